/*
 * Default behaviour for an upgrade: it keeps a name, a stack limit and a metadata value, and every
 * hook answers false, does nothing or returns null, so subclasses override only what they change.
 */
package com.dalvonix.powernodes.upgrade;

import com.dalvonix.powernodes.items.PNItems;
import com.dalvonix.powernodes.tiles.TileNodeBase;

import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class UpgradeBase {
    private String upgradeName = null;
    /**
     * Stays 1 unless a subclass constructor calls setMaxStackSize; noclip sets 10 and pump sets 8.
     */
    private int maxStackSize = 1;
    private Item item = null;
    private int metadata = 0;

    public UpgradeBase(String name, Item item, int metadata) {
        this.upgradeName = name;
        this.item = item;
        this.metadata = metadata;
    }

    /**
     * Both NBT hooks are empty, so an upgrade keeps no saved state of its own by default.
     */
    public void readFromNBT(NBTTagCompound tCompound) {
    }

    public void writeToNBT(NBTTagCompound tCompound) {
    }

    public void setMaxStackSize(int maxStackSize) {
        this.maxStackSize = maxStackSize;
    }

    public int getMaxStackSize() {
        return this.maxStackSize;
    }

    public String getUpgradeName() {
        return this.upgradeName;
    }

    /**
     * Builds a single stack of the upgrade item with this metadata. Pump gives metadata 2, which
     * getUpgradeFromItemStack maps back to pumpUpgrade.
     */
    public ItemStack getStackFromUpgrade() {
        return new ItemStack(PNItems.upgrade, 1, metadata);
    }

    public int getMetadata() {
        return metadata;
    }

    public Item getItem() {
        return PNItems.upgrade;
    }

    /**
     * Every permission check in this class answers false unless a subclass overrides it.
     */
    public boolean canTransferValue(UpgradeRegistry.UpgradeHolders holder, TileNodeBase transmitter, TileNodeBase receiver, int transferAmount) {
        return false;
    }

    public boolean canReceiveValue(UpgradeRegistry.UpgradeHolders holder, TileNodeBase receiver, TileNodeBase transmitter, int receiveAmount) {
        return false;
    }

    public boolean canSpawnBeam(UpgradeRegistry.UpgradeHolders holder, TileNodeBase transmitter, TileNodeBase receiver) {
        return false;
    }

    public boolean canAddToPowerNodeArray(UpgradeRegistry.UpgradeHolders holder, TileNodeBase transmitter, TileNodeBase receiver) {
        return false;
    }

    public boolean canTransferThroughBlocks(UpgradeRegistry.UpgradeHolders holder, TileNodeBase transmitter, TileNodeBase receiver) {
        return false;
    }


    public void updateUpgrade(UpgradeRegistry.UpgradeHolders holder, TileNodeBase node) {}

    public void onTransfer(UpgradeRegistry.UpgradeHolders holder, TileNodeBase transmitter, TileNodeBase receiver) {}

    public void onReceive(UpgradeRegistry.UpgradeHolders holder, TileNodeBase receiver, TileNodeBase Transmitter) {}

    /**
     * Returns null rather than an empty list, so callers get no list at all by default.
     */
    public List<TileNodeBase> addPowerNodeToArray(UpgradeRegistry.UpgradeHolders holder, TileNodeBase node) {
        return null;
    }

    public void validate(UpgradeRegistry.UpgradeHolders holder, TileNodeBase node) {}

    public void invalidate(UpgradeRegistry.UpgradeHolders holder, TileNodeBase node) {}

}

/*
 * Tracks whether the block gets redstone power, keeps that flag in NBT and sends it to clients.
 * The first func_145845_h call runs onTileLoaded, which reads the world's power state through
 * onBlockNeighbourChanged and checkRedstonePower. Later checks happen only when
 * onBlockNeighbourChanged is called. func_145844_m packs the tag written by func_145841_b into an
 * update packet, and onDataPacket feeds that tag back through func_145839_a, so whatever a
 * subclass saves is also what its client copy loads.
 */
package com.dalvonix.powernodes.tiles;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.util.ForgeDirection;

public class BaseTile extends TileEntity {
    private boolean isRedstonePowered;
    private int ticker = 0;

    /**
     * Calls redstoneChanged only on a change: the world powered while the flag is false gives
     * redstoneChanged(true), the reverse gives false, and matching states call nothing, so
     * overrides of redstoneChanged see transitions only.
     */
    public void checkRedstonePower() {
        boolean isIndirectlyPowered = this.func_145831_w().func_72864_z(this.field_145851_c, this.field_145848_d, this.field_145849_e);
        if(isIndirectlyPowered && !getIsRedstonePowered()) {
            redstoneChanged(true);
        } else if(getIsRedstonePowered() && !isIndirectlyPowered) {
            redstoneChanged(false);
        }
    }

    @Override
    public Packet func_145844_m() {
        NBTTagCompound nbtTag = new NBTTagCompound();
        this.func_145841_b(nbtTag);
        return new S35PacketUpdateTileEntity(this.field_145851_c, this.field_145848_d, this.field_145849_e, 0, nbtTag);
    }

    /**
     * Returns a new empty list on each call; subclasses that hold items override it.
     */
    public List<ItemStack> getDrops() {
        return new ArrayList<ItemStack>();
    }

    public ForgeDirection getFacingDirection() {
        return ForgeDirection.getOrientation(func_145832_p());
    }

    public boolean getIsRedstonePowered() {
        return isRedstonePowered;
    }

    public int getTicker() {
        return ticker;
    }

    public void onBlockNeighbourChanged() {
        checkRedstonePower();
    }

    @Override
    public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity packet) {
        this.func_145839_a(packet.func_148857_g());
    }

    /**
     * Sets the powered flag from the world on the first update instead of trusting the saved
     * value.
     */
    protected void onTileLoaded() {
        onBlockNeighbourChanged();
    }

    @Override
    public void func_145839_a(NBTTagCompound tCompound) {
        super.func_145839_a(tCompound);

        isRedstonePowered = tCompound.func_74767_n("isRedstonePowered");
    }

    protected void redstoneChanged(boolean newValue) {
        isRedstonePowered = newValue;
    }

    public void setFacing(ForgeDirection dir) {
        this.field_145850_b.func_72921_c(this.field_145851_c, this.field_145848_d, this.field_145849_e, dir.ordinal(), 0x01);
    }

    @Override
    public void func_145845_h() {
        // ticker starts at 0 and is only incremented, so onTileLoaded runs on the first call and
        // not again.
        if(ticker == 0) {
            onTileLoaded();
        }
        ticker++;

        super.func_145845_h();
    }

    @Override
    public void func_145841_b(NBTTagCompound tCompound) {
        super.func_145841_b(tCompound);

        tCompound.func_74757_a("isRedstonePowered", isRedstonePowered);
    }
}

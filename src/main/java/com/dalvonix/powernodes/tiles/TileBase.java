/*
 * Same redstone flag handling as BaseTile: the first func_145845_h call runs onTileLoaded, which
 * reads the world's power through checkRedstonePower. The flag is saved with func_145841_b, loaded
 * with func_145839_a, and sent to clients as that tag in the packet from func_145844_m, which
 * onDataPacket reads back.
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

public class TileBase extends TileEntity {
    private boolean isRedstonePowered;
    private int ticker = 0;

    /**
     * Only a difference between the world's power and the stored flag calls redstoneChanged, so an
     * override runs once per on or off switch, not on every check.
     */
    public void checkRedstonePower() {
        boolean isIndirectlyPowered = func_145831_w().func_72864_z(field_145851_c, field_145848_d, field_145849_e);
        if(isIndirectlyPowered && !getIsRedstonePowered()) {
            redstoneChanged(true);
        } else if(getIsRedstonePowered() && !isIndirectlyPowered) {
            redstoneChanged(false);
        }
    }

    @Override
    public Packet func_145844_m() {
        NBTTagCompound nbtTag = new NBTTagCompound();
        func_145841_b(nbtTag);
        return new S35PacketUpdateTileEntity(field_145851_c, field_145848_d, field_145849_e, 0, nbtTag);
    }

    /**
     * A fresh empty list per call; subclasses with contents override it.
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
        func_145839_a(packet.func_148857_g());
    }

    /**
     * Runs the power check at first update so the flag follows the world, not only the saved tag.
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
        field_145850_b.func_72921_c(field_145851_c, field_145848_d, field_145849_e, dir.ordinal(), 0x01);
    }

    @Override
    public void func_145845_h() {
        // ticker is 0 only before its first increment, so onTileLoaded runs once.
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

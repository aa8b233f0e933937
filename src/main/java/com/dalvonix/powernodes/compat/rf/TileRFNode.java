/*
 * A node tile entity that keeps Redstone Flux in a CoFH EnergyStorage with capacity 160000. It
 * exposes that storage both through IEnergyHandler and through the node value methods of
 * TileNodeBase. Each tick it offers its stored energy to adjacent energy handlers and drains what
 * they accept. Node value changes call updateClientSide, and the storage reaches clients inside
 * the NBT of the update packet.
 */
package com.dalvonix.powernodes.compat.rf;

import cofh.api.energy.EnergyStorage;
import cofh.api.energy.IEnergyHandler;

import com.dalvonix.powernodes.tiles.TileNodeBase;
import com.dalvonix.powernodes.upgrade.UpgradeRegistry;

import java.util.List;

import net.minecraft.item.ItemDye;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.util.ForgeDirection;

public class TileRFNode extends TileNodeBase implements IEnergyHandler {

    /**
     * Replaced by the object readFromNBT returns whenever NBT is read.
     */
    public EnergyStorage storage = new EnergyStorage(160000);

    public TileRFNode() {
    	super(UpgradeRegistry.UpgradeHolders.RFNODE);
    }

    @Override
	public int getCurrentValue() {
    	return this.storage.getEnergyStored();
	}

	@Override
	public Packet func_145844_m() {
		NBTTagCompound tag = new NBTTagCompound();
		this.func_145841_b(tag);
		// Carries the full NBT written by func_145841_b, at this tile's coordinates with action id
		// 1; onDataPacket reads it back.
		return new S35PacketUpdateTileEntity(this.field_145851_c, this.field_145848_d, this.field_145849_e, 1, tag);
	}

	@Override
	public int getMaxValue() {
		return this.storage.getMaxEnergyStored();
	}

	@Override
	public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity pkt) {
		// Applies the server's tag through the same read path used for saves, so the client-side
		// storage matches the server.
		this.func_145839_a(pkt.func_148857_g());
	}

    @Override
    public void func_145839_a(NBTTagCompound tCompound) {
        super.func_145839_a(tCompound);
        // super runs first so the base fields load before the stored energy.
        this.storage = this.storage.readFromNBT(tCompound);
    }

    private void sendPowerToPipeOrMachine() {
        for (ForgeDirection curr : ForgeDirection.VALID_DIRECTIONS) {
            // Visits all six neighbours in turn, and each is offered whatever is left at that
            // moment. For example, with 1000 stored, if the first accepting neighbour takes 600,
            // the next is offered 400.
            if (this.field_145850_b.func_147438_o(this.field_145851_c + curr.offsetX, this.field_145848_d + curr.offsetY, this.field_145849_e + curr.offsetZ) instanceof IEnergyHandler) {
                TileEntity tile = this.field_145850_b.func_147438_o(this.field_145851_c + curr.offsetX, this.field_145848_d + curr.offsetY, this.field_145849_e + curr.offsetZ);
                if (tile instanceof IEnergyHandler && ((IEnergyHandler) tile).canConnectEnergy(curr.getOpposite())) {
                    // A non-simulated receive returns what the neighbour actually took, and
                    // exactly that amount is removed here, so energy is moved rather than created.
                    int needed = ((IEnergyHandler) tile).receiveEnergy(curr.getOpposite(), this.storage.getEnergyStored(), false);
                    this.extractValue(null, needed, false);
                }
            }
        }
    }

    @Override
	public void func_145845_h() {
		super.func_145845_h();
        // Runs every tick, after the base update logic.
        this.sendPowerToPipeOrMachine();
	}

	@Override
    public void func_145841_b(NBTTagCompound tCompound) {
        super.func_145841_b(tCompound);
        this.storage.writeToNBT(tCompound);
    }

    @Override
    public boolean canConnectEnergy(ForgeDirection from) {
        // Every side accepts energy connections.
        return true;
    }

    @Override
    public int receiveEnergy(ForgeDirection from, int maxReceive, boolean simulate) {
    		// Unlike receiveValue, this CoFH entry point does not call updateClientSide.
    		return this.storage.receiveEnergy(maxReceive, simulate);
    }

    public int extractEnergy(ForgeDirection from, int maxExtract, boolean simulate) {
        return this.storage.extractEnergy(maxExtract, simulate);
    }

    public int getEnergyStored(ForgeDirection from) {
        return this.storage.getEnergyStored();
    }

    public int getMaxEnergyStored(ForgeDirection from) {
        return this.storage.getMaxEnergyStored();
    }

    @Override
    public int receiveValue(Object object, int amount, boolean simulate) {
    	// The object argument is ignored. The result is the amount the storage accepted, capped by
    	// its free space.
    	int received = this.storage.receiveEnergy(amount, simulate);
    	// As in TileNodeBase, a real change is sent to the clients.
    	if (!simulate) updateClientSide();
    	return received;
    }

    @Override
    public int extractValue(Object object, int amount, boolean simulate) {
    	// Returns the amount actually drained, which is at most what is stored.
    	int extracted = this.storage.extractEnergy(amount, simulate);
    	if (!simulate) updateClientSide();
    	return extracted;
    }

    @Override
    public TYPES getType() {
    	return TYPES.RF;
    }

    @Override
	public void setCurrentValue(int value) {
		this.storage.setEnergyStored(value);
	}

	@Override
	public void addInformation(List<String> list) {
		// A colorID of -1 marks an undyed node; any other value indexes the dye name array.
		if(this.colorID == -1)
			list.add("Color: None");
		else
			list.add("Color: " + ItemDye.field_150921_b[this.colorID]);

		// Produces a line such as "Energy: 500 / Capacity: 160000".
		list.add("Energy: " + this.getCurrentValue() + " / Capacity: " + this.getMaxValue());
	}
}

/*
 * Pressure node tile that stores PneumaticCraft air in an IAirHandler and exposes it through
 * TileNodeBase's value methods. The current value is the stored air, and the maximum is the
 * handler's max pressure cast to int. The handler is ticked in func_145845_h and validated in
 * onTileLoaded and func_145829_t. When field_72995_K is false, updateClientSide sends the
 * handler's pressure to every client as a MessagePressure. The tooltip shows clientPressure, which
 * is written only through setClientPressure.
 */
package com.dalvonix.powernodes.compat.pneumaticcraft;

import com.dalvonix.powernodes.handler.network.Messages.MessagePressure;
import com.dalvonix.powernodes.handler.network.NetworkHandler;
import com.dalvonix.powernodes.tiles.TileNodeBase;
import com.dalvonix.powernodes.upgrade.UpgradeRegistry;

import java.util.List;

import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.item.ItemDye;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraftforge.common.util.ForgeDirection;

import pneumaticCraft.api.tileentity.AirHandlerSupplier;
import pneumaticCraft.api.tileentity.IAirHandler;
import pneumaticCraft.api.tileentity.IPneumaticMachine;

public class TilePCNode extends TileNodeBase  implements IPneumaticMachine {
	private IAirHandler airHandler = null;
	/**
	 * Refreshed from the handler on every call to func_145845_h.
	 */
	float pressure = 0;
	private double clientPressure = 0;
	public TilePCNode() {
		super(UpgradeRegistry.UpgradeHolders.PRESSURENODE);
	}

	public void setClientPressure(double amount)
	{
		clientPressure = amount;
	}

	public IAirHandler getAirHandler() {
		// Created lazily on first access, so every method, including an NBT read that runs before
		// onTileLoaded, gets a handler. Callers must use getAirHandler rather than the field.
		if(airHandler == null) airHandler = AirHandlerSupplier.getAirHandler(Integer.MAX_VALUE,Integer.MAX_VALUE,30000);
		return airHandler;
	}

	@Override
	public Packet func_145844_m() {
		NBTTagCompound tag = new NBTTagCompound();
		this.func_145841_b(tag);
		return new S35PacketUpdateTileEntity(this.field_145851_c, this.field_145848_d, this.field_145849_e, 1, tag);
	}

	@Override
	public boolean isConnectedTo(ForgeDirection side) {
		// Accepts pneumatic connections on every side except the top.
		return !(side == ForgeDirection.UP);
	}

	@Override
	public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity pkt) {
		func_145839_a(pkt.func_148857_g());
	}

	@Override
	protected void onTileLoaded() {
		getAirHandler().validateI(this);
		super.onTileLoaded();
	}

	@Override
	public void func_145839_a(NBTTagCompound tag) {
		super.func_145839_a(tag);
		getAirHandler().readFromNBTI(tag);
	}

	@Override
	public void func_145845_h() {
		super.func_145845_h();
		getAirHandler().updateEntityI();
		pressure = getAirHandler().getPressure(ForgeDirection.UNKNOWN);
	}

	@Override
	public void func_145829_t() {
		super.func_145829_t();
		getAirHandler().validateI(this);
	}

	@Override
	public void func_145841_b(NBTTagCompound tag) {
		super.func_145841_b(tag);
		getAirHandler().writeToNBTI(tag);
	}

	@Override
	public int getCurrentValue() {
		return getAirHandler().getCurrentAir( ForgeDirection.UNKNOWN);
	}

	@Override
	public int getMaxValue() {
		return (int) getAirHandler().getMaxPressure();
	}

	@Override
	public TYPES getType() {
		return TYPES.Pressure;
	}

	@Override
	public void setCurrentValue(int value) {
		// Adds the signed difference needed to reach the target, e.g. current air 500 and value
		// 200 call addAir(-300).
		if(value > getAirHandler().getCurrentAir( ForgeDirection.UNKNOWN))
		{
			getAirHandler().addAir(value - getAirHandler().getCurrentAir( ForgeDirection.UNKNOWN) , ForgeDirection.UNKNOWN);
		}else{
			getAirHandler().addAir(value - getAirHandler().getCurrentAir( ForgeDirection.UNKNOWN), ForgeDirection.UNKNOWN);
		}
	}

	@Override
	public void addInformation(List<String> list) {
		if(colorID == -1)
			list.add("Color: None");
		else
			list.add("Color: " + ItemDye.field_150921_b[colorID]);
		list.add("Current Air: " + getCurrentValue() );
		// Shows at most the first five characters of the pressure string, e.g. 3.14159 becomes
		// 3.141.
		list.add("Current Pressure: " + (clientPressure + "").substring(0,Math.min((clientPressure +"").length(), 5) ));
	}

	@Override
	public int extractValue(Object object, int maxExtract, boolean simulate) {
		// Capped by the stored air, the max value and the request, e.g. air 1000, max 20 and
		// request 50 give 20. A simulated call changes nothing.
		int energyExtracted = Math.min(getCurrentValue(), Math.min(this.getMaxValue(), maxExtract));
		if (!simulate) {
			this.getAirHandler().addAir(-energyExtracted, ForgeDirection.UNKNOWN);
			updateClientSide();
		}
		return energyExtracted;
	}

	@Override
	public int receiveValue(Object object, int maxReceive, boolean simulate) {

		// Capped by the room left below the max value and by the request, e.g. max 20, air 15 and
		// request 50 give 5.
		int energyReceived = Math.min(getMaxValue() - getCurrentValue(), Math.min(getMaxValue(), maxReceive));
		if (!simulate) {
			this.getAirHandler().addAir(energyReceived, ForgeDirection.UNKNOWN);
			updateClientSide();
		}
		return energyReceived;
	}

	@Override
	public void transfer(TileNodeBase receiver, int transferAmount) {

		super.transfer(receiver, transferAmount);
	}

	@Override
	public void updateClientSide() {

		if(!this.field_145850_b.field_72995_K)
			NetworkHandler.INSTANCE.sendToAll(new MessagePressure(this, getAirHandler().getPressure(ForgeDirection.UNKNOWN)));
		super.updateClientSide();
	}

	@Override
	public void renderHud(ScaledResolution res) {
		// Broadcasts the pressure each time the HUD is drawn, before the base rendering.
		updateClientSide();
		super.renderHud(res);
	}

}

/*
 * Power node tile that buffers IC2 EU in an int field capped at 40000 and acts as both an IC2 sink
 * and an IC2 source. FML strips the IC2 interfaces and annotated methods when IC2 is absent, and
 * the posts of the load and unload events are also guarded by Reference.Compat.isIC2Loaded. Every
 * change IC2 makes to the buffer calls updateClientSide. The description packet carries the full
 * NBT, so clients see the same 'energy' value that the save uses.
 */
package com.dalvonix.powernodes.compat.eu;

import com.dalvonix.powernodes.reference.Reference;
import com.dalvonix.powernodes.tiles.TileNodeBase;
import com.dalvonix.powernodes.upgrade.UpgradeRegistry;

import cpw.mods.fml.common.Optional;

import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IEnergySink;
import ic2.api.energy.tile.IEnergySource;

import java.util.List;

import net.minecraft.item.ItemDye;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.ForgeDirection;

@Optional.InterfaceList(value = { @Optional.Interface(iface = "ic2.api.energy.tile.IEnergySource", modid = "IC2"), @Optional.Interface(iface = "ic2.api.energy.tile.IEnergySink", modid = "IC2") })
public class TileIC2Node extends	 TileNodeBase implements IEnergySink,IEnergySource {
	public int energy = 0;

	public TileIC2Node() {
		super(UpgradeRegistry.UpgradeHolders.EUNODE);
	}

	@Override
	@Optional.Method(modid = "IC2")
	public boolean acceptsEnergyFrom(TileEntity emitter, ForgeDirection direction)
	{
		// Refuses energy from other TileIC2Node tiles, so IC2 never moves EU directly between two
		// nodes; emitsEnergyTo applies the same rule.
		return emitter instanceof TileIC2Node ? false : true;
	}

	@Override
	@Optional.Method(modid = "IC2")
	public void drawEnergy(double amount)
	{
		energy -= amount;
		updateClientSide();
	}

	@Override
	@Optional.Method(modid = "IC2")
	public boolean emitsEnergyTo(TileEntity receiver, ForgeDirection direction)
	{
		return receiver instanceof TileIC2Node ? false : true;
	}

	@Override
	public int getCurrentValue() {
		return energy;
	}

	@Override
	@Optional.Method(modid = "IC2")
	public double getDemandedEnergy()
	{
		// Requests exactly the free space, e.g. 40000 - 35000 = 5000 EU.
		return getMaxValue() - energy;
	}

	@Override
	public Packet func_145844_m() {
		NBTTagCompound tag = new NBTTagCompound();
		this.func_145841_b(tag);
		// The tag is written by func_145841_b and read back by func_145839_a in onDataPacket, so
		// the two must stay symmetric.
		return new S35PacketUpdateTileEntity(this.field_145851_c, this.field_145848_d, this.field_145849_e, 1, tag);
	}

	@Override
	public int getMaxValue() {
		return 40000;
	}

	@Override
	@Optional.Method(modid = "IC2")
	public double getOfferedEnergy()
	{
		return Math.min(getCurrentValue(), getMaxValue());
	}

	@Override
	@Optional.Method(modid = "IC2")
	public int getSinkTier()
	{
		return 1;
	}

	@Override
	@Optional.Method(modid = "IC2")
	public int getSourceTier()
	{
		return 1;
	}

	@Override
	@Optional.Method(modid = "IC2")
	public double injectEnergy(ForgeDirection directionFrom, double amount, double voltage)
	{
		double amountUsed = 0;

		// Overflow case: with energy at 39000 and an amount of 2000, the buffer fills to 40000 and
		// 1000 is returned to IC2 as not accepted.
		if(energy + amount > getMaxValue())
		{
			// Return the part that does not fit into the buffer
			double leftover = energy + amount - getMaxValue();
			energy = getMaxValue();
			updateClientSide();
			return leftover;
		}else{
			amountUsed = amount;
		}

		energy += amount;
		updateClientSide();
		// Reached only when everything fit, so this always returns 0.
		return amount - amountUsed;
	}

	@Override
	public void func_145843_s()
	{
		// Leaving the IC2 energy net here and in onChunkUnload balances the load event posted in
		// onTileLoaded. Both are skipped when field_145850_b is null or field_72995_K is set.
		if (this.field_145850_b != null && !this.field_145850_b.field_72995_K)
			if(Reference.Compat.isIC2Loaded)
				MinecraftForge.EVENT_BUS.post(new EnergyTileUnloadEvent(this));
		super.func_145843_s();
	}

	@Override
	public void onChunkUnload()
	{
		if (this.field_145850_b != null && !this.field_145850_b.field_72995_K)
			if(Reference.Compat.isIC2Loaded)
				MinecraftForge.EVENT_BUS.post(new EnergyTileUnloadEvent(this));
		super.onChunkUnload();
	}

	@Override
	public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity pkt) {
		func_145839_a(pkt.func_148857_g());
	}

	@Override
	protected void onTileLoaded() {
		if(Reference.Compat.isIC2Loaded)
			MinecraftForge.EVENT_BUS.post(new EnergyTileLoadEvent(this));
		super.onTileLoaded();
	}

	@Override
	public void func_145839_a(NBTTagCompound tCompound) {
		super.func_145839_a(tCompound);
		// Must use the same 'energy' key as func_145841_b.
		energy = tCompound.func_74762_e("energy");
	}

	@Override
	public void func_145845_h() {
		super.func_145845_h();
	}

	@Override
	public void func_145841_b(NBTTagCompound tCompound) {
		super.func_145841_b(tCompound);
		tCompound.func_74780_a("energy", energy);
	}

	@Override
	public TYPES getType() {
		return TYPES.EU;
	}

	@Override
	public void setCurrentValue(int value) {
		energy = value;
	}

	@Override
	public void addInformation(List<String> list) {
		// A colorID of -1 means no colour; any other value indexes ItemDye.field_150921_b
		// directly, so it must lie within that array.
		if(colorID == -1)
			list.add("Color: None");
		else
			list.add("Color: " + ItemDye.field_150921_b[colorID]);
		list.add("Energy: "+getCurrentValue() +" / Capacity: " + getMaxValue() );
		super.addInformation(list);
	}





}

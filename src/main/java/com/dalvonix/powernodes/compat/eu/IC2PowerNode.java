/*
 * Node block whose tile factory returns a TileIC2Node only while Reference.Compat.isIC2Loaded is
 * set, and null otherwise.
 */
package com.dalvonix.powernodes.compat.eu;

import com.dalvonix.powernodes.blocks.BlockPowerNodeBase;
import com.dalvonix.powernodes.reference.Reference;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class IC2PowerNode extends BlockPowerNodeBase {

	@Override
	public TileEntity func_149915_a(World world, int metadata)
	{
		if(Reference.Compat.isIC2Loaded)
		{
			return new TileIC2Node();
		}
		return null;
	}


}

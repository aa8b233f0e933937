/*
 * Node block whose tile factory returns a TilePCNode only while
 * Reference.Compat.isPneumaticCraftLoaded is set, and null otherwise.
 */
package com.dalvonix.powernodes.compat.pneumaticcraft;

import com.dalvonix.powernodes.blocks.BlockPowerNodeBase;
import com.dalvonix.powernodes.reference.Reference;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class PCPowerNode extends BlockPowerNodeBase {

	@Override
	public TileEntity func_149915_a(World world, int metadata)
	{
		if(Reference.Compat.isPneumaticCraftLoaded)
		{
			return new TilePCNode();
		}
		return null;
	}


}

/*
 * Power node block whose tile entity is a TilePCNode when Reference.Compat.isPneumaticCraftLoaded
 * is set, and null otherwise.
 */
package com.dalvonix.powernodes.blocks;

import com.dalvonix.powernodes.reference.Reference;
import com.dalvonix.powernodes.tiles.TilePCNode;

import net.minecraft.block.ITileEntityProvider;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class PCPowerNode extends PowerNodeBase implements ITileEntityProvider
{
	@Override
	public TileEntity func_149915_a(World world, int metadata)
	{
		if (Reference.Compat.isPneumaticCraftLoaded)
			return new TilePCNode();
		return null;
	}
}

/*
 * Power node block that always creates a new TileRFNode, with no compatibility check, unlike
 * IC2PowerNode and PCPowerNode.
 */
package com.dalvonix.powernodes.blocks;

import com.dalvonix.powernodes.tiles.TileRFNode;

import net.minecraft.block.ITileEntityProvider;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class RFPowerNode extends PowerNodeBase implements ITileEntityProvider
{
	@Override
	public TileEntity func_149915_a(World world, int metadata)
	{
		return new TileRFNode();
	}
}

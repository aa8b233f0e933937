/*
 * A power-node block whose tile entity factory returns a new TileRFNode for any metadata value.
 */
package com.dalvonix.powernodes.compat.rf;

import com.dalvonix.powernodes.blocks.BlockPowerNodeBase;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class RFPowerNode extends BlockPowerNodeBase {

	@Override
	public TileEntity func_149915_a(World world, int metadata) {
		return new TileRFNode();
	}
}

/*
 * Block for the liquid node: it makes a TileLiquidNode for each placed block and, when the base
 * click handling declines, toggles that tile's mode.
 */
package com.dalvonix.powernodes.blocks;

import com.dalvonix.powernodes.tiles.TileLiquidNode;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * The liquid node. A right-click that the dye and upgrade handling does not take toggles the
 * tile's input and output mode.
 */
public class LQNode extends BlockPowerNodeBase {

	@Override
	public TileEntity func_149915_a(World world, int metadata) {
		return new TileLiquidNode();
	}

	@Override
	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
		// Returning here keeps a dye or upgrade click from also switching the mode.
		if (super.func_149727_a(world, x, y, z, player, side, hitX, hitY, hitZ)) {
			return true;
		}
		((TileLiquidNode) world.func_147438_o(x, y, z)).ChangeMode(player.func_70093_af());
		return true;
	}
}

/*
 * Power node block that creates a TileIC2Node only when Reference.Compat.isIC2Loaded is set, and
 * on a click has that tile send a message to the clicking player.
 */
package com.dalvonix.powernodes.blocks;

import com.dalvonix.powernodes.reference.Reference;
import com.dalvonix.powernodes.tiles.TileIC2Node;

import net.minecraft.block.ITileEntityProvider;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class IC2PowerNode extends PowerNodeBase implements ITileEntityProvider
{
	@Override
	public TileEntity func_149915_a(World world, int metadata)
	{
		if (Reference.Compat.isIC2Loaded)
			return new TileIC2Node();
		return null;
	}
	
	@Override
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ){
		TileIC2Node tile = (TileIC2Node) world.func_147438_o(x, y, z);
		
		tile.sendMessage(player);
    	// The click is always reported as handled.
    	return true;
    }
}

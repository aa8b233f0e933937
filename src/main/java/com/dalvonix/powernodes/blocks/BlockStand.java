/*
 * Stand block that stores the face it was placed against in its metadata and can be swapped in
 * place for a held BlockPowerNodeBase. Its hit shape is built by addBlockBoundingBoxToList from
 * that metadata and the surrounding blocks: a small centre cube, an arm toward each neighbouring
 * stand, and a two-plate base toward a solid supporting block. The ray test sets the block bounds
 * to each part in turn. Those bounds belong to the one Block instance that every stand shares, so
 * the test resets them to the full cube before returning.
 */
package com.dalvonix.powernodes.blocks;

import com.dalvonix.powernodes.PowerNodes;
import com.dalvonix.powernodes.tiles.TileNodeBase;
import com.dalvonix.powernodes.tiles.TileStand;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

public class BlockStand extends Block implements ITileEntityProvider
{
	protected BlockStand()
	{
		super(Material.field_151576_e);
		func_149711_c(3f);
		func_149647_a(PowerNodes.powerTab);
		func_149713_g(0);
	}
	
    @Override
    public TileEntity func_149915_a(World world, int metadata)
    {
    	return new TileStand();
    }
    
    @Override
    public int func_149660_a(World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int blockMetadata)
    {
    	// Metadata holds the ForgeDirection ordinal of the clicked face, and the same value is
    	// returned. For example, clicking the top of a block gives side 1 (UP);
    	// addBlockBoundingBoxToList turns that to DOWN and builds the base below.
    	world.func_72921_c(x, y, z, ForgeDirection.getOrientation(side).ordinal(), 2);
    	return ForgeDirection.getOrientation(side).ordinal();
    }
    
    @Override
    public int func_149701_w()
    {
    	return 0;
    }
    
    @Override
    public int func_149645_b()
    {
    	return -1;
    }
    
    @Override
    public boolean func_149662_c()
    {
    	return false;
    }
    
    protected boolean canRotateVertical()
    {
        return true;
    }
    
    @Override
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ)
    {
    	// The swap happens only when the held stack's item maps to a BlockPowerNodeBase; any other
    	// click falls through to return false.
    	if(player.func_70694_bm() != null && player.func_70694_bm().func_77973_b() != null && Block.func_149634_a(player.func_70694_bm().func_77973_b()) instanceof BlockPowerNodeBase)
    	{
    		// Metadata is read before the block is replaced, because func_147449_b resets it to 0.
    		// The stand's facing is then passed to setHasStand together with the new block's tile
    		// entity, which is cast to TileNodeBase.
    		int metadata = world.func_72805_g(x, y, z);
    		world.func_147449_b(x, y, z, Block.func_149634_a(player.func_70694_bm().func_77973_b()));
    		((BlockPowerNodeBase) world.func_147439_a(x, y, z)).setHasStand((TileNodeBase) world.func_147438_o(x, y, z), ForgeDirection.getOrientation(metadata));
    		// The node block's own placement handling then runs with this player and stack, which
    		// can rewrite the metadata.
    		Block.func_149634_a(player.func_70694_bm().func_77973_b()).func_149689_a(world, x, y, z, player, player.func_70694_bm());
    		world.func_147471_g(x, y, z);
    		// Outside creative mode, one item is taken from the selected hotbar slot.
    		if(!player.field_71075_bZ.field_75098_d)
    		{
    			player.field_71071_by.func_70298_a(player.field_71071_by.field_70461_c, 1);
    		}
    		return true;
    	}
    	return false;
    }
    
    @Override
    public boolean func_149751_l()
    {
    	return false;
    }
    
    // The block counts as hit only if the ray hits one of its part boxes.
    @Override
    public MovingObjectPosition func_149731_a(World world, int x, int y, int z, Vec3 origin, Vec3 direction)
    {
    	ForgeDirection dir = ForgeDirection.getOrientation(world.func_72805_g(x, y, z));
    	boolean isColliding = false;
        List<AxisAlignedBB> blist = new ArrayList<AxisAlignedBB>();
        addBlockBoundingBoxToList(world, x, y, z, dir, blist);
        for(AxisAlignedBB bb : blist)
        {
        	// Each part becomes the block bounds in turn and goes through the default ray test; a
        	// hit on any part sets the flag.
        	func_149676_a((float) bb.field_72340_a, (float) bb.field_72338_b, (float) bb.field_72339_c, (float) bb.field_72336_d, (float) bb.field_72337_e, (float) bb.field_72334_f);
            if(super.func_149731_a(world, x, y, z, origin, direction) != null)
            {
            	isColliding = true;
            }
        }
        // The full cube is restored here, because leaving the last part's bounds set would change
        // later bound queries for every stand.
        func_149676_a(0f, 0f, 0f, 1f, 1f, 1f);
        // On a hit, the result is computed again against the full cube. The reported hit point and
        // face therefore come from the whole block, not from the part that was struck.
        return isColliding ? super.func_149731_a(world, x, y, z, origin, direction) : null;
    }
    
    public void addBlockBoundingBoxToList(World world, int x, int y, int z, ForgeDirection blockdir, List<AxisAlignedBB> list)
    {
    	// dir points from the stand toward the block it was placed against.
    	ForgeDirection dir = blockdir.getOpposite();
    	
    	AxisAlignedBB bb = AxisAlignedBB.func_72330_a(0.36, 0.36, 0.36, 0.64, 0.64, 0.64);
    	// Each part starts from a copy, so bb keeps its base size for the arms below. For the
    	// centre cube, y 0.36–0.64 narrows by 0.003 at each end to 0.363–0.637, then rises 0.015
    	// to 0.378–0.652.
    	list.add(bb.func_72329_c().func_72314_b(0, -0.003, 0).func_72317_d(0, 0.015, 0));
		
    	// An arm grows by 0.04 along its axis and shifts toward the neighbouring stand. Upward,
    	// 0.32–0.68 moves by 0.34 to 0.66–1.02, reaching just past the top face.
    	if(world.func_147439_a(x + ForgeDirection.UP.offsetX, y + ForgeDirection.UP.offsetY, z + ForgeDirection.UP.offsetZ) instanceof BlockStand)
		{
			list.add(bb.func_72329_c().func_72314_b(0, 0.04, 0).func_72317_d(0, 0.34, 0));
		}
		if(world.func_147439_a(x + ForgeDirection.DOWN.offsetX, y + ForgeDirection.DOWN.offsetY, z + ForgeDirection.DOWN.offsetZ) instanceof BlockStand)
		{
			list.add(bb.func_72329_c().func_72314_b(0, 0.04, 0).func_72317_d(0, -0.30, 0));
		}
		if(world.func_147439_a(x + ForgeDirection.EAST.offsetX, y + ForgeDirection.EAST.offsetY, z + ForgeDirection.EAST.offsetZ) instanceof BlockStand)
		{
			// Horizontal arms are also lifted 0.02; toward the east, x 0.32–0.68 moves to
			// 0.64–1.00.
			list.add(bb.func_72329_c().func_72314_b(0.04, 0, 0).func_72317_d(0.32, 0.02, 0));
		}
		if(world.func_147439_a(x + ForgeDirection.WEST.offsetX, y + ForgeDirection.WEST.offsetY, z + ForgeDirection.WEST.offsetZ) instanceof BlockStand)
		{
			list.add(bb.func_72329_c().func_72314_b(0.04, 0, 0).func_72317_d(-0.32, 0.02, 0));
		}
		if(world.func_147439_a(x + ForgeDirection.SOUTH.offsetX, y + ForgeDirection.SOUTH.offsetY, z + ForgeDirection.SOUTH.offsetZ) instanceof BlockStand)
		{
			list.add(bb.func_72329_c().func_72314_b(0, 0, 0.04).func_72317_d(0, 0.02, 0.32));
		}
		if(world.func_147439_a(x + ForgeDirection.NORTH.offsetX, y + ForgeDirection.NORTH.offsetY, z + ForgeDirection.NORTH.offsetZ) instanceof BlockStand)
		{
			list.add(bb.func_72329_c().func_72314_b(0, 0, 0.04).func_72317_d(0, 0.02, -0.32));
		}
		
		AxisAlignedBB bbStand = AxisAlignedBB.func_72330_a(0.4, 0.4, 0.4, 0.6, 0.6, 0.6);
		
		// The base is added only when the support-side block is neither a stand nor a
		// BlockPowerNodeBase and has a solid face turned toward this stand.
		boolean isolid = !(world.func_147439_a(x + dir.offsetX, y + dir.offsetY, z + dir.offsetZ) instanceof BlockStand) &&  !(world.func_147439_a(x + dir.offsetX, y + dir.offsetY, z + dir.offsetZ) instanceof BlockPowerNodeBase) && world.func_147439_a(x + dir.offsetX, y + dir.offsetY, z + dir.offsetZ).isSideSolid(world, x + dir.offsetX, y + dir.offsetY, z + dir.offsetZ, dir.getOpposite());
		
		if(isolid)
		{
			switch(dir)
			{
				case DOWN:
					// Each direction adds a narrow plate nearer the centre and a wide plate at the
					// face. For DOWN, x and z 0.4–0.6 widen to 0.22–0.78 while y 0.435–0.565
					// shifts to 0.145–0.275. The wide plate spans 0.08–0.92 with y 0.43–0.57
					// shifted to 0.0–0.14, so it sits flush with the floor.
					list.add(bbStand.func_72329_c().func_72314_b(0.18, -0.035, 0.18).func_72317_d(0.00, -0.29, 0.00));
					list.add(bbStand.func_72329_c().func_72314_b(0.32, -0.03, 0.32).func_72317_d(0.00, -0.43, 0.00));
					break;
				case UP:
					list.add(bbStand.func_72329_c().func_72314_b(0.18, -0.035, 0.18).func_72317_d(0.00, 0.29, 0.00));
					list.add(bbStand.func_72329_c().func_72314_b(0.32, -0.03, 0.32).func_72317_d(0.00, 0.43, 0.00));
					break;
				case EAST:
					list.add(bbStand.func_72329_c().func_72314_b(-0.035, 0.18, 0.18).func_72317_d(0.29, 0.015, 0.00));
					list.add(bbStand.func_72329_c().func_72314_b(-0.03, 0.32, 0.32).func_72317_d(0.43, 0.015, 0.00));
					break;
				case WEST:
					list.add(bbStand.func_72329_c().func_72314_b(-0.035, 0.18, 0.18).func_72317_d(-0.29, 0.015, 0.00));
					list.add(bbStand.func_72329_c().func_72314_b(-0.03, 0.32, 0.32).func_72317_d(-0.43, 0.015, 0.00));
					break;
				case NORTH:
					list.add(bbStand.func_72329_c().func_72314_b(0.18, 0.18, -0.035).func_72317_d(0.00, 0.015, -0.29));
					list.add(bbStand.func_72329_c().func_72314_b(0.32, 0.32, -0.03).func_72317_d(0.00, 0.015, -0.43));
					break;
				case SOUTH:
					list.add(bbStand.func_72329_c().func_72314_b(0.18, 0.18, -0.035).func_72317_d(0.00, 0.015, 0.29));
					list.add(bbStand.func_72329_c().func_72314_b(0.32, 0.32, -0.03).func_72317_d(0.00, 0.015, 0.43));
					break;
			}
		}
    }
    
    @Override
    public void func_149651_a(IIconRegister register)
    {
	    field_149761_L = register.func_94245_a("powernodes:stand");
    }
}

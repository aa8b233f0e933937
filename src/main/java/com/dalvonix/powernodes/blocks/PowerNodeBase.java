/*
 * Base for power node blocks. It is a block of metal material with bounds set to a centred cube
 * from 0.3 to 0.7. Its ray test can be switched off through ratrace. Its placement handling writes
 * a metadata value from 0 to 5, chosen from two angle fields of the placing entity and sent with
 * flag 2.
 */
package com.dalvonix.powernodes.blocks;

import com.dalvonix.powernodes.PowerNodes;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.MathHelper;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public class PowerNodeBase extends Block
{
	/**
	 * While true, every ray test on this block returns null. The flag lives on the one Block
	 * instance, so it affects all placed copies of that block at once.
	 */
	public boolean ratrace = false;
	
	protected PowerNodeBase()
	{
		super(Material.field_151573_f);
		func_149711_c(3f);
		func_149647_a(PowerNodes.powerTab);
		func_149676_a(0.3F, 0.3F, 0.3F, 0.7F, 0.7F, 0.7F);
	}
	
	protected boolean canRotateVertical()
    {
        return true;
    }
	
	@Override
	public MovingObjectPosition func_149731_a(World world, int x, int y, int z, Vec3 origin, Vec3 direction)
	{
		if(ratrace){
			return null;
		}
		return super.func_149731_a(world, x, y, z, origin, direction);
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
    
    @Override
    public void func_149689_a(World world, int x, int y, int z, EntityLivingBase player, ItemStack iStack)
    {
        int sideToPlace;
        // A field_70125_A above 45 or below -45 selects the vertical cases 4 and 5. Otherwise
        // field_70177_z divided by 90 is rounded to the nearest step and masked to 0–3. So 100
        // gives floor(1.61) = 1, and -90 gives floor(-0.5) = -1, which masks to 3.
        if (this.canRotateVertical() && player.field_70125_A > 45.0F)
        {
        	sideToPlace = 4;
        }
        else if (this.canRotateVertical() && player.field_70125_A < -45.0F)
        {
        	sideToPlace = 5;
        }
        else
        {
        	sideToPlace = (MathHelper.func_76128_c((double)(player.field_70177_z / 90.0F) + 0.5D) & 3);
        }
        int metaDataToSet = 0;
        // Every path sets sideToPlace to a value from 0 to 5, so a case always matches. For
        // example, 1 writes metadata 5 and 3 writes 4.
        switch (sideToPlace)
        {
            case 0:
            	metaDataToSet = 2;
                break;
            case 1:
            	metaDataToSet = 5;
                break;
            case 2:
            	metaDataToSet = 3;
                break;
            case 3:
            	metaDataToSet = 4;
                break;
            case 4:
            	metaDataToSet = 1;
                break;
            case 5:
            	metaDataToSet = 0;
                break;
        }
        world.func_72921_c(x, y, z, metaDataToSet, 2);
    }
    
	@Override
    public void func_149651_a(IIconRegister register)
    {
	    field_149761_L = register.func_94245_a("powernodes:laser");
    }
	
	@Override
	public boolean func_149686_d()
	{
		return false;
	}
}

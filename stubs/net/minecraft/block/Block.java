// Stand-in for Minecraft's Block, with Forge's additions the code overrides: an opaque full cube
// by default, solid on every side, dropping itself.
package net.minecraft.block;

import java.util.ArrayList;

import net.minecraft.block.material.Material;
import net.minecraft.client.particle.EffectRenderer;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.IIcon;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

public class Block {
    public final Material material;
    public String unlocalizedName;
    public float hardness;
    /**
     * Fixed at 255 here; Minecraft's constructor sets 255 only when isOpaqueCube is true, else 0.
     */
    public int lightOpacity = 255;
    public CreativeTabs creativeTab;
    protected IIcon field_149761_L;
    protected double minX, minY, minZ, maxX = 1, maxY = 1, maxZ = 1;

    public Block(Material material) {
        this.material = material;
    }

    public Block func_149663_c(String name) {
        unlocalizedName = name;
        return this;
    }

    public Block func_149711_c(float hardness) {
        this.hardness = hardness;
        return this;
    }

    public Block func_149647_a(CreativeTabs tab) {
        creativeTab = tab;
        return this;
    }

    public Block func_149713_g(int opacity) {
        lightOpacity = opacity;
        return this;
    }

    public final void func_149676_a(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    /** The hit of the segment on the block's current bounds, or null. */
    public MovingObjectPosition func_149731_a(World world, int x, int y, int z, Vec3 from, Vec3 to) {
        // Uses the bounds as last set; Minecraft first calls setBlockBoundsBasedOnState for this
        // position.
        Vec3 hit = AxisAlignedBB.func_72330_a(x + minX, y + minY, z + minZ, x + maxX, y + maxY, z + maxZ).calculateIntercept(from, to);
        return hit == null ? null : new MovingObjectPosition(x, y, z, hit);
    }

    public int func_149701_w() {
        return 0;
    }

    public int func_149645_b() {
        return 0;
    }

    public boolean func_149662_c() {
        return true;
    }

    public boolean func_149686_d() {
        return true;
    }

    public boolean func_149751_l() {
        return true;
    }

    public void func_149651_a(IIconRegister register) {
    }

    public int func_149660_a(World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta) {
        return meta;
    }

    public void func_149689_a(World world, int x, int y, int z, EntityLivingBase placer, ItemStack stack) {
    }

    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
        return false;
    }

    public boolean func_149742_c(World world, int x, int y, int z) {
        // Only an empty spot is accepted here; Minecraft accepts any block whose material is
        // replaceable.
        return world.func_147437_c(x, y, z);
    }

    public void func_149695_a(World world, int x, int y, int z, Block neighbour) {
    }

    public void func_149664_b(World world, int x, int y, int z, int meta) {
    }

    public static Block func_149634_a(Item item) {
        return item instanceof ItemBlock ? ((ItemBlock) item).field_150939_a : null;
    }

    public ArrayList<ItemStack> getDrops(World world, int x, int y, int z, int metadata, int fortune) {
        // Always one of this block, ignoring metadata and fortune; Minecraft asks getItemDropped,
        // quantityDropped and damageDropped.
        ArrayList<ItemStack> drops = new ArrayList<ItemStack>();
        if (Item.func_150898_a(this) != null) {
            drops.add(new ItemStack(this, 1));
        }
        return drops;
    }

    public ItemStack getPickBlock(MovingObjectPosition target, World world, int x, int y, int z, EntityPlayer player) {
        return new ItemStack(this, 1);
    }

    public boolean addDestroyEffects(World world, int x, int y, int z, int meta, EffectRenderer effectRenderer) {
        return false;
    }

    public boolean isSideSolid(World world, int x, int y, int z, ForgeDirection side) {
        return true;
    }
}

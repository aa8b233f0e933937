/*
 * Abstract block shared by every power node type: a small cube pushed 0.2 toward the facing stored
 * in metadata, resting on a stand on the side behind it. Ray tracing and pick-block split the
 * space into node and stand boxes, so a player can target either one, and the shared block bounds
 * are reset to the full cube after each trace. Right-clicking with a dye recolours the node tile
 * and refreshes its links, while an upgrade item is handed to the tile. Breaking the node, or
 * losing the block behind it, yields one stand and one node item.
 */
package com.dalvonix.powernodes.blocks;

import com.dalvonix.powernodes.PowerNodes;
import com.dalvonix.powernodes.items.ItemPowerNodeUpgrade;
import com.dalvonix.powernodes.tiles.TileBase;
import com.dalvonix.powernodes.tiles.TileNodeBase;
import com.dalvonix.powernodes.upgrade.UpgradeBase;
import com.dalvonix.powernodes.upgrade.UpgradeRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.material.Material;
import net.minecraft.client.particle.EffectRenderer;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemDye;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

public abstract class BlockPowerNodeBase extends Block implements ITileEntityProvider {
    /**
     * When true, func_149731_a ignores hits on the node cube and reports only the stand boxes.
     */
    public boolean ratrace = false;
    public List<UpgradeBase> upgrades = new ArrayList<UpgradeBase>();

    protected BlockPowerNodeBase() {
        super(Material.field_151573_f);
        this.func_149711_c(3.0F);
        this.func_149647_a(PowerNodes.powerTab);
        // Full-cube bounds are the resting state; func_149731_a changes them for each box and puts
        // this value back before it returns.
        this.func_149676_a(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    protected boolean canRotateVertical() {
        return true;
    }

    /**
     * The block bounds are shared by every placed node. Each box is tested by setting the bounds
     * to it, and the bounds must be reset to the full cube before returning. The nearest hit on
     * a sub-box is reported, so its point lies on the box that was actually struck.
     */
    @Override
    public MovingObjectPosition func_149731_a(World world, int x, int y, int z, Vec3 origin, Vec3 direction) {
        // Metadata holds the facing as a ForgeDirection ordinal; the stand boxes lie on the
        // opposite side.
        ForgeDirection dir = ForgeDirection.getOrientation(world.func_72805_g(x, y, z));
        MovingObjectPosition nearest = null;
        List<AxisAlignedBB> blist = new ArrayList<>();
        this.addBlockBoundingBoxToList(world, x, y, z, dir, blist);
        for (AxisAlignedBB bb : blist) {
            this.func_149676_a((float) bb.field_72340_a, (float) bb.field_72338_b, (float) bb.field_72339_c, (float) bb.field_72336_d, (float) bb.field_72337_e, (float) bb.field_72334_f);
            MovingObjectPosition hit = super.func_149731_a(world, x, y, z, origin, direction);
            if (hit == null) continue;
            // Keeps whichever hit point is closer to the ray origin, so overlapping boxes report
            // the front one.
            if (nearest == null || hit.field_72307_f.func_72438_d(origin) < nearest.field_72307_f.func_72438_d(origin)) nearest = hit;
        }
        // Tests the node cube last, using min and max corners from getOffset for this facing.
        this.func_149676_a(this.getOffset(dir, true, false)[0], this.getOffset(dir, true, false)[1], this.getOffset(dir, true, false)[2], this.getOffset(dir, true, true)[0], this.getOffset(dir, true, true)[1], this.getOffset(dir, true, true)[2]);
        MovingObjectPosition hit = super.func_149731_a(world, x, y, z, origin, direction);
        // A node hit replaces a stand hit only if it is strictly closer and ratrace is false.
        if (hit != null && !this.ratrace && (nearest == null || hit.field_72307_f.func_72438_d(origin) < nearest.field_72307_f.func_72438_d(origin))) {
            nearest = hit;
        }
        this.func_149676_a(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        return nearest;
    }

    /**
     * Returns one corner of the node cube: the centred box 0.3 to 0.7 shifted 0.2 along the
     * facing. For UP the min corner is {0.3, 0.5, 0.3} and the max is {0.7, 0.9, 0.7}. With
     * isNodeBoundingBox false it returns {0, 0, 0}.
     */
    public float[] getOffset(ForgeDirection dir, boolean isNodeBoundingBox, boolean isMaxBounding) {
        AxisAlignedBB box = null;
        AxisAlignedBB powerNode = AxisAlignedBB.func_72330_a(0.3, 0.3, 0.3, 0.7, 0.7, 0.7);
        if (isNodeBoundingBox) {
            box = powerNode.func_72317_d(0.2 * dir.offsetX, 0.2 * dir.offsetY, 0.2 * dir.offsetZ);
        }
        if (box == null) {
            return new float[]{0.0f, 0.0f, 0.0f};
        }
        return new float[]{(float) (isMaxBounding ? box.field_72336_d : box.field_72340_a), (float) (isMaxBounding ? box.field_72337_e : box.field_72338_b), (float) (isMaxBounding ? box.field_72334_f : box.field_72339_c)};
    }

    public void addBlockBoundingBoxToList(World world, int x, int y, int z, ForgeDirection blockdir, List<AxisAlignedBB> list) {
        // The stand sits on the block behind the node, opposite the facing.
        ForgeDirection dir = blockdir.getOpposite();
        AxisAlignedBB bbStand = AxisAlignedBB.func_72330_a(0.4, 0.4, 0.4, 0.6, 0.6, 0.6);
        // Stand boxes are added only if the block behind is a BlockStand, or is not another node
        // and has a solid face toward this node; otherwise the list is left unchanged.
        if (world.func_147439_a(x + dir.offsetX, y + dir.offsetY, z + dir.offsetZ) instanceof BlockStand || !(world.func_147439_a(x + dir.offsetX, y + dir.offsetY, z + dir.offsetZ) instanceof BlockPowerNodeBase) && world.func_147439_a(x + dir.offsetX, y + dir.offsetY, z + dir.offsetZ).isSideSolid(world, x + dir.offsetX, y + dir.offsetY, z + dir.offsetZ, dir.getOpposite()))
            switch (dir) {
                case DOWN: {
                    // Each box is copied before expanding, so bbStand keeps its 0.4 to 0.6 size.
                    // For DOWN the first box spans y 0.145 to 0.275 and x, z 0.22 to 0.78; the
                    // second, the base plate, spans y 0.0 to 0.14 and x, z 0.08 to 0.92.
                    list.add(bbStand.func_72329_c().func_72314_b(0.18, -0.035, 0.18).func_72317_d(0.0, -0.29, 0.0));
                    list.add(bbStand.func_72329_c().func_72314_b(0.32, -0.03, 0.32).func_72317_d(0.0, -0.43, 0.0));
                    break;
                }
                case UP: {
                    list.add(bbStand.func_72329_c().func_72314_b(0.18, -0.035, 0.18).func_72317_d(0.0, 0.29, 0.0));
                    list.add(bbStand.func_72329_c().func_72314_b(0.32, -0.03, 0.32).func_72317_d(0.0, 0.43, 0.0));
                    break;
                }
                case EAST: {
                    // Side-mounted stands are also raised 0.015 in y, unlike the vertical cases.
                    list.add(bbStand.func_72329_c().func_72314_b(-0.035, 0.18, 0.18).func_72317_d(0.29, 0.015, 0.0));
                    list.add(bbStand.func_72329_c().func_72314_b(-0.03, 0.32, 0.32).func_72317_d(0.43, 0.015, 0.0));
                    break;
                }
                case WEST: {
                    list.add(bbStand.func_72329_c().func_72314_b(-0.035, 0.18, 0.18).func_72317_d(-0.29, 0.015, 0.0));
                    list.add(bbStand.func_72329_c().func_72314_b(-0.03, 0.32, 0.32).func_72317_d(-0.43, 0.015, 0.0));
                    break;
                }
                case NORTH: {
                    list.add(bbStand.func_72329_c().func_72314_b(0.18, 0.18, -0.035).func_72317_d(0.0, 0.015, -0.29));
                    list.add(bbStand.func_72329_c().func_72314_b(0.32, 0.32, -0.03).func_72317_d(0.0, 0.015, -0.43));
                    break;
                }
                case SOUTH: {
                    list.add(bbStand.func_72329_c().func_72314_b(0.18, 0.18, -0.035).func_72317_d(0.0, 0.015, 0.29));
                    list.add(bbStand.func_72329_c().func_72314_b(0.32, 0.32, -0.03).func_72317_d(0.0, 0.015, 0.43));
                }
            }
    }

    @Override
    public int func_149701_w() {
        return 0;
    }

    @Override
    public int func_149645_b() {
        // Render type -1 means the standard block renderer draws nothing for this block.
        return -1;
    }

    @Override
    public boolean func_149662_c() {
        // Not opaque, so the faces of neighbouring blocks next to the node are still drawn.
        return false;
    }

    @Override
    public void func_149651_a(IIconRegister iconRegister) {
        this.field_149761_L = iconRegister.func_94245_a("powernodes:powernode");
    }

    @Override
    public boolean func_149686_d() {
        return false;
    }

    @Override
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
        // Requires the tile at this position to be a TileNodeBase.
        TileNodeBase tile = (TileNodeBase) world.func_147438_o(x, y, z);
        if (player.func_70694_bm() != null && player.func_70694_bm().func_77973_b() != null) {
            if (player.func_70694_bm().func_77973_b() instanceof ItemDye) {
                ItemDye item = (ItemDye) player.func_70694_bm().func_77973_b();
                // Nothing happens for a dye that matches the current colorID, so the dye is kept
                // and the method returns false.
                if (item.getDamage(player.func_70694_bm()) != tile.colorID) {
                    tile.setColorID(item.getDamage(player.func_70694_bm()));
                    // Rebuilds this node's link list under the new colour, then each linked node's
                    // list, so both ends reflect the change.
                    tile.updateNodeArray();
                    if (!tile.powerNodesArray.isEmpty()) {
                        for (TileNodeBase receiver : tile.powerNodesArray) {
                            receiver.updateNodeArray();
                        }
                    }
                    // Creative players keep the item; otherwise one is removed from the selected
                    // hotbar slot.
                    if (!player.field_71075_bZ.field_75098_d) {
                        player.field_71071_by.func_70298_a(player.field_71071_by.field_70461_c, 1);
                    }
                    return true;
                }
            } else if (player.func_70694_bm().func_77973_b() instanceof ItemPowerNodeUpgrade) {
                System.out.println(UpgradeRegistry.getUpgradeFromItemStack(player.func_70694_bm()).getUpgradeName());
                // The upgrade item is used up only when the tile accepts it.
                if (tile.addUpgradeToList(UpgradeRegistry.getUpgradeFromItemStack(player.func_70694_bm()))) {
                    if (!player.field_71075_bZ.field_75098_d) {
                        player.field_71071_by.func_70298_a(player.field_71071_by.field_70461_c, 1);
                    }
                    return true;
                }
            }
        }
        // Returns false for an empty hand, any other item, or a dye or upgrade that was not
        // applied.
        return false;
    }

    @Override
    public abstract TileEntity func_149915_a(World world, int meta);

    public void setHasStand(TileNodeBase tile, ForgeDirection dir) {
        tile.setHasStand(dir);
    }

    /**
     * Placement is allowed only onto a position that currently holds a BlockStand.
     */
    public boolean func_149742_c(World world, int x, int y, int z) {
        if (world.func_147439_a(x, y, z) instanceof BlockStand) {
            return true;
        }
        return false;
    }

    @Override
    public ArrayList<ItemStack> getDrops(World world, int x, int y, int z, int metadata, int fortune) {
        ArrayList<ItemStack> ret = new ArrayList<ItemStack>();
        ret.add(new ItemStack(Item.func_150898_a(PNBlocks.Stand), 1));
        ret.add(new ItemStack(Item.func_150898_a(this), 1));
        return ret;
    }

    @Override
    public ItemStack getPickBlock(MovingObjectPosition target, World world, int x, int y, int z, EntityPlayer player) {
        // Rebuilds the same node cube as getOffset for this facing. The hit vector is in world
        // coordinates, so the block position is subtracted first. For an UP node at y 64, a hit at
        // y 64.6 gives 0.6, which is inside 0.5 to 0.9, so the node is picked.
        ForgeDirection dir = ForgeDirection.getOrientation(world.func_72805_g(x, y, z));
        AxisAlignedBB powerNode = AxisAlignedBB.func_72330_a(0.3, 0.3, 0.3, 0.7, 0.7, 0.7);
        AxisAlignedBB box = powerNode.func_72317_d(0.2 * dir.offsetX, 0.2 * dir.offsetY, 0.2 * dir.offsetZ);
        // Hit point inside the node box picks the node, otherwise the stand
        if (target != null && target.field_72307_f.field_72450_a - x >= box.field_72340_a && target.field_72307_f.field_72450_a - x <= box.field_72336_d && target.field_72307_f.field_72449_c - z >= box.field_72339_c && target.field_72307_f.field_72449_c - z <= box.field_72334_f && target.field_72307_f.field_72448_b - y >= box.field_72338_b && target.field_72307_f.field_72448_b - y <= box.field_72337_e) {
            return new ItemStack(Item.func_150898_a(this), 1);
        }
        return new ItemStack(Item.func_150898_a(PNBlocks.Stand), 1);
    }

    @Override
    public void func_149689_a(World world, int x, int y, int z, EntityLivingBase player, ItemStack stack) {
        // Only a stack whose NBT has a color key sets the tile colour; placing a plain stack
        // leaves the tile untouched.
        if (!(stack == null || stack.func_77973_b() == null || !stack.func_77942_o() || !stack.func_77978_p().func_74764_b("color"))) {
            TileNodeBase tile = (TileNodeBase) world.func_147438_o(x, y, z);
            tile.setColorID(stack.func_77978_p().func_74762_e("color"));
        }
    }

    @Override
    public void func_149695_a(World world, int x, int y, int z, Block block) {
        // The tile checks its redstone power on every neighbour change.
        if (world.func_147438_o(x, y, z) instanceof TileBase) {
            ((TileBase) world.func_147438_o(x, y, z)).onBlockNeighbourChanged();
        }
        // If the supporting block behind the node has become air, the tile is told about the
        // break, and the node and its tile are removed. A stand and a node item are then spawned
        // at the block's centre.
        ForgeDirection orientation = ForgeDirection.getOrientation(world.func_72805_g(x, y, z)).getOpposite();
        // func_147437_c is true only for air; a support replaced by any other block leaves the
        // node in place.
        if (world.func_147437_c(x + orientation.offsetX, y + orientation.offsetY, z + orientation.offsetZ)) {
            // The break hook runs first, while the tile still exists, because func_149664_b looks
            // the tile up by position and does nothing once it is gone.
            this.func_149664_b(world, x, y, z, world.func_72805_g(x, y, z));
            world.func_147468_f(x, y, z);
            world.func_147475_p(x, y, z);
            EntityItem itemStand = new EntityItem(world);
            EntityItem itemPowerNode = new EntityItem(world);
            itemStand.func_92058_a(new ItemStack(PNBlocks.Stand, 1));
            itemStand.func_70107_b(x + 0.5, y + 0.5, z + 0.5);
            world.func_72838_d(itemStand);
            itemPowerNode.func_92058_a(new ItemStack(this, 1));
            itemPowerNode.func_70107_b(x + 0.5, y + 0.5, z + 0.5);
            world.func_72838_d(itemPowerNode);
        }
    }

    @Override
    public boolean addDestroyEffects(World world, int x, int y, int z, int meta, EffectRenderer effectRenderer) {
        // Break particles use the stand block's texture; returning false leaves the default
        // destroy effects in place as well.
        effectRenderer.func_147215_a(x, y, z, PNBlocks.Stand, meta);
        return false;
    }

    @Override
    public void func_149664_b(World world, int x, int y, int z, int metadata) {
        // Only a TileNodeBase is told of the break; the inherited breakBlock is not called.
        if (world.func_147438_o(x, y, z) instanceof TileNodeBase) {
            ((TileNodeBase) world.func_147438_o(x, y, z)).onBlockBreak();
        }
    }
}

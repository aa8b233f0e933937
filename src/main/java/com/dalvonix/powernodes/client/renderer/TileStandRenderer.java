/*
 * Draws a stand and the stand parts under a power node: a base toward a supporting block, tube
 * cables to neighbouring stands and nodes, and a centre piece. renderStand is static so that
 * TileNodeRenderer can call it directly. It draws nothing while either static model is null, and
 * both stay null until a constructor has assigned them. renderStandBase and renderCable work
 * inside the matrix that renderStand has already moved to the block. Each of them wraps its
 * changes in a push and pop, so later parts start from the same frame.
 */
package com.dalvonix.powernodes.client.renderer;

import com.dalvonix.powernodes.blocks.BlockPowerNodeBase;
import com.dalvonix.powernodes.blocks.BlockStand;
import com.dalvonix.powernodes.reference.Reference;
import com.dalvonix.powernodes.tiles.TileBase;
import com.dalvonix.powernodes.tiles.TileLiquidNode;

import net.minecraft.block.BlockAir;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.IModelCustom;
import net.minecraftforge.common.util.ForgeDirection;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class TileStandRenderer extends TileEntitySpecialRenderer {

    private static IModelCustom MODEL_STAND;
    private static ResourceLocation TEXTURELOC_STAND = Reference.Render.TEXTURELOC_STAND;
    private static ResourceLocation TEXTURELOC_STAND_INPUT = Reference.Render.TEXTURELOC_STAND_INPUT;
    private static ResourceLocation TEXTURELOC_STAND_OUTPUT = Reference.Render.TEXTURELOC_STAND_OUTPUT;
    private static IModelCustom MODEL_GRAVITYBALL;

    public TileStandRenderer() {
        Reference.Render.registerRenders();
        MODEL_STAND = Reference.Render.MODEL_STAND;
        MODEL_GRAVITYBALL = Reference.Render.MODEL_GRAVITYBALL;
    }

    @Override
    public void func_147500_a(TileEntity tile, double x, double y, double z, float partialTick) {
        // Any tile bound to this renderer must be a TileBase, or this cast throws
        // ClassCastException.
        renderStand(((TileBase) tile), x, y, z, partialTick);
    }

    public static void renderStand(TileBase tile, double x, double y, double z, float partialTick) {
        if (!(MODEL_STAND == null || MODEL_GRAVITYBALL == null)) {

            ForgeDirection blockDirection = ForgeDirection.getOrientation(tile.func_145832_p());

            Minecraft.func_71410_x().field_71446_o.func_110577_a(TEXTURELOC_STAND);

            // For liquid nodes, the plain stand texture bound above is replaced by the output or
            // input variant, chosen by outputNode.
            if (tile instanceof TileLiquidNode) {
                if (((TileLiquidNode) tile).outputNode) {
                    Minecraft.func_71410_x().field_71446_o.func_110577_a(TEXTURELOC_STAND_OUTPUT);
                } else {
                    Minecraft.func_71410_x().field_71446_o.func_110577_a(TEXTURELOC_STAND_INPUT);
                }
            }

            GL11.glPushMatrix();
            GL11.glTranslated(x, y, z);
            // Every part below is placed relative to this point, which is 0.5 in on X and Z and
            // 0.2 up.
            GL11.glTranslated(0.5, 0.2, 0.5);
            GL11.glEnable(GL11.GL_BLEND);

            // A base is drawn when the block opposite field_145847_g's direction is not a node,
            // stand or air, and the block opposite blockDirection has a solid face toward
            // blockDirection.
            if (!(tile.func_145831_w().func_147439_a(tile.field_145851_c + ForgeDirection.getOrientation(tile.field_145847_g).getOpposite().offsetX, tile.field_145848_d + ForgeDirection.getOrientation(tile.field_145847_g).getOpposite().offsetY, tile.field_145849_e + ForgeDirection.getOrientation(tile.field_145847_g).getOpposite().offsetZ) instanceof BlockPowerNodeBase)
                    && !(tile.func_145831_w().func_147439_a(tile.field_145851_c + ForgeDirection.getOrientation(tile.field_145847_g).getOpposite().offsetX, tile.field_145848_d + ForgeDirection.getOrientation(tile.field_145847_g).getOpposite().offsetY, tile.field_145849_e + ForgeDirection.getOrientation(tile.field_145847_g).getOpposite().offsetZ) instanceof BlockStand)
                    && !(tile.func_145831_w().func_147439_a(tile.field_145851_c + ForgeDirection.getOrientation(tile.field_145847_g).getOpposite().offsetX, tile.field_145848_d + ForgeDirection.getOrientation(tile.field_145847_g).getOpposite().offsetY, tile.field_145849_e + ForgeDirection.getOrientation(tile.field_145847_g).getOpposite().offsetZ) instanceof BlockAir)
                    && (tile.func_145831_w().func_147439_a(tile.field_145851_c + blockDirection.getOpposite().offsetX, tile.field_145848_d + blockDirection.getOpposite().offsetY, tile.field_145849_e + blockDirection.getOpposite().offsetZ).isSideSolid(tile.func_145831_w(), tile.field_145851_c + blockDirection.getOpposite().offsetX, tile.field_145848_d + blockDirection.getOpposite().offsetY, tile.field_145849_e + blockDirection.getOpposite().offsetZ, blockDirection))
                    ) {
                renderStandBase(tile, x, y, z, partialTick, blockDirection);
            }
            // A second base case: this tile's own block is a BlockPowerNodeBase, and the block
            // opposite blockDirection is a BlockStand.
            if (tile.func_145831_w().func_147439_a(tile.field_145851_c, tile.field_145848_d, tile.field_145849_e) instanceof BlockPowerNodeBase
                    && tile.func_145831_w().func_147439_a(tile.field_145851_c + blockDirection.getOpposite().offsetX, tile.field_145848_d + blockDirection.getOpposite().offsetY, tile.field_145849_e + blockDirection.getOpposite().offsetZ) instanceof BlockStand) {
                renderStandBase(tile, x, y, z, partialTick, blockDirection);
            }

            // Each side whose neighbour is a stand or node can get a cable. No cable is drawn when
            // this tile's own block is a node. Toward a node neighbour, a cable is drawn only when
            // the ordinal of that node's func_72805_g direction equals dir's ordinal.
            for (ForgeDirection dir : ForgeDirection.VALID_DIRECTIONS) {
                if ((tile.func_145831_w().func_147439_a(tile.field_145851_c + dir.offsetX, tile.field_145848_d + dir.offsetY, tile.field_145849_e + dir.offsetZ) instanceof BlockStand) ||
                        (tile.func_145831_w().func_147439_a(tile.field_145851_c + dir.offsetX, tile.field_145848_d + dir.offsetY, tile.field_145849_e + dir.offsetZ) instanceof BlockPowerNodeBase)) {
                    boolean shouldrender = true;
                    if ((tile.func_145831_w().func_147439_a(tile.field_145851_c, tile.field_145848_d, tile.field_145849_e) instanceof BlockPowerNodeBase)) {
                        shouldrender = false;
                    }
                    if (tile.func_145831_w().func_147439_a(tile.field_145851_c + dir.offsetX, tile.field_145848_d + dir.offsetY, tile.field_145849_e + dir.offsetZ) instanceof BlockPowerNodeBase) {
                        ForgeDirection partnerdir = ForgeDirection.getOrientation(tile.func_145831_w().func_72805_g(tile.field_145851_c + dir.offsetX, tile.field_145848_d + dir.offsetY, tile.field_145849_e + dir.offsetZ));
                        if (dir.ordinal() != partnerdir.ordinal()) {
                            shouldrender = false;
                        }
                    }

                    if (shouldrender) {
                        renderCable(tile, x, y, z, partialTick, dir);
                    }
                }
            }

            // The centre piece is skipped when this tile's own block is a node.
            if (!(tile.func_145831_w().func_147439_a(tile.field_145851_c, tile.field_145848_d, tile.field_145849_e) instanceof BlockPowerNodeBase)) {

                GL11.glPushMatrix();
                GL11.glTranslated(0,0.32,0);
                GL11.glScaled(0.7,0.7,0.7);
                MODEL_STAND.renderOnly("center");
                GL11.glPopMatrix();
            }

            GL11.glColor4f(1, 1, 1, 1);
            GL11.glDisable(GL12.GL_RESCALE_NORMAL);
            // The matrix pop does not restore colour, depth mask, blend or culling, so those are
            // reset here for whatever renders next.
            GL11.glDepthMask(true);
            GL11.glDisable(GL11.GL_BLEND);
            GL11.glEnable(GL11.GL_CULL_FACE);
            GL11.glDisable(GL11.GL_BLEND);
            GL11.glPopMatrix();
        }
    }

    private static void renderStandBase(TileBase tile, double x, double y, double z, float partialTick, ForgeDirection dir) {

        GL11.glPushMatrix();
        GL11.glScaled(0.7, 0.7, 0.7);
        // The angle is -90, +90 or +90 per unit offset on X, Y or Z, and the axis swaps X and Z.
        // So EAST turns -90 about Z, NORTH -90 about X, UP 90 about Y, and DOWN -90 about Y before
        // the extra 180 about Z.
        GL11.glRotated(dir.offsetX * -90 + dir.offsetY * 90 + dir.offsetZ * 90, (dir.offsetZ == 1 ? 1 : dir.offsetZ == -1 ? 1 : 0), (dir.offsetY == 1 ? 1 : dir.offsetY == -1 ? 1 : 0), (dir.offsetX == 1 ? 1 : dir.offsetX == -1 ? 1 : 0));
        if (dir == ForgeDirection.DOWN) {
            GL11.glRotated(180, 0, 0, 1);
        }
        if (dir == ForgeDirection.NORTH || dir == ForgeDirection.SOUTH || dir == ForgeDirection.EAST || dir == ForgeDirection.WEST) {
            // These shifts are in the rotated, 0.7-scaled frame. For example, EAST gives (-0.45,
            // -0.521, 0).
            GL11.glTranslated(dir == ForgeDirection.NORTH || dir == ForgeDirection.SOUTH ? 0 : dir.offsetX * -0.45, -0.521, dir == ForgeDirection.NORTH || dir == ForgeDirection.SOUTH ? dir.offsetZ * -0.45 : 0);
        }
        if (dir == ForgeDirection.DOWN || dir == ForgeDirection.UP) {
            GL11.glTranslated(0, dir == ForgeDirection.DOWN ? -0.946 : -0.09, 0);
        }
        MODEL_STAND.renderOnly("stand");
        GL11.glPopMatrix();

        GL11.glPushMatrix();
        renderCable(tile, x, y, z, partialTick, dir.getOpposite());
        GL11.glPopMatrix();
    }

    /**
     * Each call pushes and pops its own matrix, so cables drawn in renderStand's loop do not stack
     * their rotations.
     */
    private static void renderCable(TileBase tile, double x, double y, double z, float partialTick, ForgeDirection dir) {

        GL11.glPushMatrix();
        // The angle is 90 times the sum of the offsets, about the same swapped axis as
        // renderStandBase. For example, WEST turns -90 about Z, UP 90 about Y and DOWN -90 about
        // Y.
        GL11.glRotated(dir.offsetX * 90 + dir.offsetY * 90 + dir.offsetZ * 90, (dir.offsetZ == 1 ? 1 : dir.offsetZ == -1 ? 1 : 0), (dir.offsetY == 1 ? 1 : dir.offsetY == -1 ? 1 : 0), (dir.offsetX == 1 ? 1 : dir.offsetX == -1 ? 1 : 0));

        if (dir.offsetX != 0) {
            // For example, WEST shifts by (-0.32, -0.32, 0). For NORTH and SOUTH, offsetX is zero,
            // so the shift below reduces to (0, 0.32, -0.32 * offsetZ).
            GL11.glTranslated(0.32 * dir.offsetX, -0.32, 0);
        }

        if (dir.offsetY == 1) {
            GL11.glTranslated(0, 0.64, 0);
        }
        if (dir.offsetZ != 0) {
            GL11.glTranslated(0.32 * dir.offsetX, 0.32, -0.32 * dir.offsetZ);
        }
        GL11.glScaled(0.7, 0.46, 0.7);
        MODEL_STAND.renderOnly("tube");
        GL11.glPopMatrix();
    }
}

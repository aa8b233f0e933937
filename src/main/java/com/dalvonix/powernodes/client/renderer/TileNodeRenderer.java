/*
 * Draws the power node block in the world each frame: an optional stand first, then the node
 * model, tinted, spun and moved 0.2 when a neighbouring block is not air. The model and texture
 * are static and are set by the constructor after Reference.Render.registerRenders(). The render
 * entry skips all drawing while the model is null. The spin angle is the tile's clientTick plus
 * the partial tick, so it advances smoothly between ticks.
 */
package com.dalvonix.powernodes.client.renderer;

import com.dalvonix.powernodes.reference.Reference;
import com.dalvonix.powernodes.tiles.TileNodeBase;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.block.BlockAir;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.IModelCustom;
import net.minecraftforge.common.util.ForgeDirection;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

@SideOnly(Side.CLIENT)
public class TileNodeRenderer extends TileEntitySpecialRenderer {

    private static IModelCustom MODEL;
    private static ResourceLocation TEXTURE;

    private int renderTick;

    public TileNodeRenderer() {
        Reference.Render.registerRenders();
        MODEL = Reference.Render.MODEL_POWERNODE;
        TEXTURE = Reference.Render.TEXTURELOC_POWERNODE;
    }

    @Override
    public void func_147500_a(TileEntity tileEntity, double x, double y, double z, float partialTick) {
        if (MODEL != null) {
            renderNode(tileEntity, x, y, z, partialTick);
        }
    }

    public void renderNode(TileEntity tileEntity, double x, double y, double z, float partialTick) {

        // Here the direction is reversed, while TileStandRenderer.renderStand uses the same value
        // unreversed.
        ForgeDirection blockDirection = ForgeDirection.getOrientation(tileEntity.func_145832_p()).getOpposite();

        // Any tile entity bound to this renderer must be a TileNodeBase, or this cast throws
        // ClassCastException.
        TileNodeBase tile = ((TileNodeBase) tileEntity);

        renderTick = tile.clientTick;

        if(tile.hasStand) {
            // The stand pushes and pops its own matrix, so the node transforms below still start
            // from the caller's frame.
            TileStandRenderer.renderStand( tile, x, y, z, partialTick);
        }

        GL11.glPushMatrix();
        GL11.glTranslated(x, y, z);
        GL11.glTranslated(0.5, 0.5, 0.5);

        // Pull the node towards the block it is attached to
        if (!(tileEntity.func_145831_w().func_147439_a(tile.field_145851_c + blockDirection.offsetX, tile.field_145848_d + blockDirection.offsetY, tile.field_145849_e + blockDirection.offsetZ) instanceof BlockAir)) {
            // This is applied before the 0.5 scale, so it moves a full 0.2 block. For example,
            // blockDirection UP with a non-air block above gives (0, -0.2, 0).
            GL11.glTranslated(blockDirection.offsetX * -0.2, blockDirection.offsetY * -0.2, blockDirection.offsetZ * -0.2);
        }
        GL11.glScaled(0.5, 0.5, 0.5);
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glEnable(GL11.GL_BLEND);
        // A colorID of -1 gives plain white. Any other value must index Reference.color_reversed,
        // and that result must index EntitySheep.field_70898_d. The first three entries of that
        // row become the RGB, with alpha 0.9.
        GL11.glColor4d(tile.colorID == -1 ? 1 : EntitySheep.field_70898_d[Reference.color_reversed[tile.colorID]][0],
                tile.colorID == -1 ? 1 : EntitySheep.field_70898_d[Reference.color_reversed[tile.colorID]][1],
                tile.colorID == -1 ? 1 : EntitySheep.field_70898_d[Reference.color_reversed[tile.colorID]][2],
                0.9f);
        // OpenGL normalises each axis, so these are rotations by the same angle about the unit X,
        // Y and Z axes. For example, renderTick 10 with partialTick 0.5 turns 10.5 degrees about
        // each axis in turn.
        GL11.glRotated(renderTick + partialTick, Math.PI / 2, 0, 0);
        GL11.glRotated(renderTick + partialTick, 0, Math.PI / 2, 0);
        GL11.glRotated(renderTick + partialTick, 0, 0, Math.PI / 2);

        GL11.glTranslated(0, -1, 0);
        Minecraft.func_71410_x().field_71446_o.func_110577_a(TEXTURE); //Texture
        MODEL.renderAll();
        GL11.glColor4f(1, 1, 1, 1);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        GL11.glPopMatrix();
    }
}

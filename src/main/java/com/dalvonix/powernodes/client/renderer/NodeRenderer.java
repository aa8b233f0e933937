/*
 * Draws a power node model as a held, dropped or inventory item, with each NodeRenderer loading
 * its own copy of the model in the constructor. renderItem picks an offset and, for the inventory,
 * an extra 1.5x scale, then hands off to renderNode, which sets up its own matrix and GL state,
 * binds the texture and draws the whole model.
 */
package com.dalvonix.powernodes.client.renderer;

import com.dalvonix.powernodes.reference.Reference;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.model.AdvancedModelLoader;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

/**
 * Item renderer for the model at Reference.Render.MODELLOC_POWERNODE. It is drawn at 0.6 alpha with depth writes
 * off.
 */
@SideOnly(Side.CLIENT)
public class NodeRenderer implements IItemRenderer {
    IModelCustom node;
    private ResourceLocation modelLoc = Reference.Render.MODELLOC_POWERNODE;
    private ResourceLocation textureLoc = Reference.Render.TEXTURELOC_POWERNODE;

    double tick;

    public NodeRenderer() {
        super();
        // This runs after the field initializers, so modelLoc is already set when the model is
        // loaded.
        node = AdvancedModelLoader.loadModel(modelLoc);
    }

    @Override
    public boolean handleRenderType(ItemStack item, ItemRenderType type) {
        return true;
    }

    @Override
    public void renderItem(ItemRenderType type, ItemStack item, Object... data) {
        // Any render type without a case here draws nothing.
        switch (type) {
            case EQUIPPED: {
                renderNode(0, 0, 0);
                break;
            }
            case ENTITY: {
                renderNode(0, 0, 0);
                break;
            }
            case INVENTORY: {
                GL11.glPushMatrix();
                // The -0.15 offset is applied inside this 1.5x scale, so it lowers the model by
                // 0.225 of a block.
                GL11.glScaled(1.5, 1.5, 1.5);
                renderNode(0, -0.15F, 0);
                GL11.glPopMatrix();
                break;
            }
            case EQUIPPED_FIRST_PERSON: {
                renderNode(0, 0, 0);
                break;
            }
        }
    }

    @Override
    public boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item, ItemRendererHelper helper) {
        return true;
    }

    public void renderNode(double x, double y, double z) {
        tick=tick+0.2;

        GL11.glPushMatrix();
        GL11.glTranslated(x, y, z);
        // Together with the later 0.75 scale and the -1 shift, this puts the model origin at
        // (x+0.5, y-0.15, z+0.5), since 0.6 - 1 * 0.75 = -0.15.
        GL11.glTranslated(0.5, 0.6, 0.5);
        GL11.glScaled(0.75, 0.75, 0.75);
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        // The glPopMatrix at the end does not restore the depth mask, so depth writes must be
        // turned back on explicitly before it.
        GL11.glDepthMask(false);
        GL11.glColor4f(1,1,1,0.6f);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glTranslated(0, -1, 0);
        FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(textureLoc); //Texture
        node.renderAll();
        GL11.glColor4f(1, 1, 1, 0.5f);
        GL11.glScaled(0.8, 0.8, 0.8);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glDepthMask(true);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glPopMatrix();
    }
}

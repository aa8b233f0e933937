package com.dalvonix.powernodes.client.renderer;

import com.dalvonix.powernodes.reference.Reference;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

/**
 * Client-only item renderer for the power node model. The model is tinted by the stack's "color"
 * entry when one is present.
 */
@SideOnly(Side.CLIENT)
public class ItemNodeRenderer implements IItemRenderer {

    IModelCustom MODEL;

    private ResourceLocation TEXTURE;

    /**
     * registerRenders runs before the fields are read. MODEL and TEXTURE are assigned only here,
     * so whatever Reference.Render holds at this point is used by every later render.
     */
    public ItemNodeRenderer() {
        Reference.Render.registerRenders();
        MODEL = Reference.Render.MODEL_POWERNODE;
        TEXTURE = Reference.Render.TEXTURELOC_POWERNODE;
    }

    /**
     * Does this IItemRenderer handle this type of render?
     *
     * @param item The itemstack to be rendered
     * @param type The context for this render
     * @return True if this IItemRenderer handles the render for this type.
     */
    @Override
    public boolean handleRenderType(ItemStack item, ItemRenderType type) {
        // Every type is claimed, but renderItem draws only in the four listed contexts. Any other
        // type draws nothing.
        return true;
    }

    /**
     * Called to do the actual rendering.
     * Only use the parameters in the ForgeHooksClient* functions
     * for whatever data is necessary to render the item, as the itemstack
     * can be null in certain contexts.
     *
     * Data index usage per type:
     * EQUIPPED & EQUIPPED_FIRST_PERSON:
     * data[0] = EntityLivingBase - The entity holding the item
     * INVENTORY:
     * data[0] = RenderBlocks - The RendereBlocks instance being used
     * EntityItem:
     * data[0] = EntityItem - The EntityItem object.
     * data[1] = RenderBlocks - if type == ItemRenderType.ENTITY,
     *                          null if type == ItemRenderType.INVENTORY
     * data[2] = Float - The bobbing rotation depending on worldtime, 0 if INVENTORY
     *
     * @param type The context for the render
     * @param item The ItemStack to render
     * @param data Usage depends on ItemRenderType
     */
    @Override
    public void renderItem(ItemRenderType type, ItemStack item, Object... data) {
        switch (type) {
            case EQUIPPED: {
                renderItemPowerNode(0, 0, 0, item);
                break;
            }
            case ENTITY: {
                renderItemPowerNode(0, 0, 0, item);
                break;
            }
            case INVENTORY: {
                // The push/pop keeps the 1.5x scale out of the caller's matrix. The -0.15 offset
                // is applied inside that scale, so the model moves 0.225 down in slot units.
                GL11.glPushMatrix();
                GL11.glScaled(1.5, 1.5, 1.5);
                renderItemPowerNode(0, -0.15F, 0, item);
                GL11.glPopMatrix();
                break;
            }
            case EQUIPPED_FIRST_PERSON: {
                renderItemPowerNode(0, 0, 0, item);
                break;
            }
        }
    }

    /**
     * A null stack, or one that fails either "color" check, leaves colorID at -1 and renders
     * untinted.
     */
    public void renderItemPowerNode(double x, double y, double z, ItemStack stack) {

        int colorID = -1;
        if (stack != null && stack.func_77942_o() && stack.func_77978_p().func_74764_b("color")) {
            colorID = stack.func_77978_p().func_74762_e("color");
        }

        // With no model, nothing is drawn and the texture is not bound.
        if (MODEL != null) {
            FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(TEXTURE); //Texture

            GL11.glPushMatrix();
            GL11.glTranslated(x, y, z);
            GL11.glTranslated(0.5, 0.6, 0.5);
            GL11.glScaled(0.75, 0.75, 0.75);
            GL11.glEnable(GL12.GL_RESCALE_NORMAL);
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            // When colorID is -1 each channel is 1. Otherwise colorID indexes
            // Reference.color_reversed, and that value picks a row of EntitySheep.field_70898_d,
            // so colorID must be a valid index into both. Alpha 0.9 with the blend function above
            // makes the model slightly translucent.
            GL11.glColor4d(colorID == -1 ? 1 : EntitySheep.field_70898_d[Reference.color_reversed[colorID]][0], colorID == -1 ? 1 : EntitySheep.field_70898_d[Reference.color_reversed[colorID]][1], colorID == -1 ? 1 : EntitySheep.field_70898_d[Reference.color_reversed[colorID]][2], 0.9f);
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glTranslated(0, -1, 0);
            MODEL.renderAll();
            GL11.glColor4f(1, 1, 1, 1f);
            GL11.glScaled(0.8, 0.8, 0.8);
            GL11.glDisable(GL11.GL_BLEND);
            GL11.glEnable(GL11.GL_CULL_FACE);
            GL11.glDisable(GL11.GL_BLEND);
            GL11.glPopMatrix();
        }
    }

    /**
     * Allows re-using built-in rendering code.
     *
     * Override this to enable the built-in code used in vanilla blocks which may improve general compatibility.
     *
     * In a case where your IItemRenderer needs to render an item the same way as it looked in the inventory.
     * @param type The context for the render
     * @param item The ItemStack to render
     * @param helper Which helper function to try to use
     * @return If true, you should call helper function inside your renderer
     */
    @Override
    public boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item, ItemRendererHelper helper) {
        return true;
    }
}

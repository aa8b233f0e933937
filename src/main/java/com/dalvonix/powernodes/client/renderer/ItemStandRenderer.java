package com.dalvonix.powernodes.client.renderer;

import com.dalvonix.powernodes.reference.Reference;

import cpw.mods.fml.client.FMLClientHandler;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

/**
 * Item renderer for the stand. It draws only the "stand" and "center" parts and looks the same for
 * every stack.
 */
public class ItemStandRenderer implements IItemRenderer {

    IModelCustom MODEL;

    private ResourceLocation TEXTURE;

    /**
     * registerRenders runs before MODEL and TEXTURE are read, since they are assigned only here.
     */
    public ItemStandRenderer() {
        Reference.Render.registerRenders();
        MODEL = Reference.Render.MODEL_STAND;
        TEXTURE = Reference.Render.TEXTURELOC_STAND;
    }

    /**
     * Does this IItemRenderer handle this type of render?
     * @param item The itemstack to be rendered
     * @param type The context for this render
     * @return True if this IItemRenderer handles the render for this type.
     */
    @Override
    public boolean handleRenderType(ItemStack item, ItemRenderType type) {
        return true;
    }

    /**
     * Called to do the actual rendering.
     * Only use the parameters in the ForgeHooksClient* functions
     * for whatever data is necessary to render the item, as the itemstack
     * can be null in certain contexts.
     * <p/>
     * Data index usage per type:
     * EQUIPPED & EQUIPPED_FIRST_PERSON:
     * data[0] = EntityLivingBase - The entity holding the item
     * INVENTORY:
     * data[0] = RenderBlocks - The RendereBlocks instance being used
     * EntityItem:
     * data[0] = EntityItem - The EntityItem object.
     * data[1] = RenderBlocks - if type == ItemRenderType.ENTITY,
     * null if type == ItemRenderType.INVENTORY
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
                // Each context gets its own vertical lift: 0.65 when held or dropped, 0.7 in first
                // person, and 0.4 in the inventory.
                RenderItemStand(0,0.65F,0,item);
                break;
            }
            case ENTITY: {
                RenderItemStand(0,0.65F,0,item);
                break;
            }
            case INVENTORY: {
                GL11.glPushMatrix();
                // The y scale is larger than x and z, so the inventory icon is stretched
                // vertically. The 0.4 lift becomes 0.52 after this scale.
                GL11.glScaled(1.2, 1.3, 1.2);
                RenderItemStand(0,0.4F,0,item);
                GL11.glPopMatrix();
                break;
            }
            case EQUIPPED_FIRST_PERSON: {
                RenderItemStand(0,0.7F,0,item);
                break;
            }
        }
    }

    /**
     * Allows re-using built-in rendering code.
     * <p/>
     * Override this to enable the built-in code used in vanilla blocks which may improve general compatibility.
     * <p/>
     * In a case where your IItemRenderer needs to render an item the same way as it looked in the inventory.
     *
     * @param type   The context for the render
     * @param item   The ItemStack to render
     * @param helper Which helper function to try to use
     * @return If true, you should call helper function inside your renderer
     */
    @Override
    public boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item, ItemRendererHelper helper) {
        return true;
    }

    /**
     * The stack is not read. The 0.6 lift followed by -1 under a 0.75 scale puts the "stand"
     * origin at y - 0.15 in block units.
     */
    public void RenderItemStand(double x, double y, double z, ItemStack stack) {
        if (MODEL != null) {
            FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(TEXTURE); //Texture

            GL11.glPushMatrix();
            GL11.glTranslated(x, y, z);
            GL11.glTranslated(0.5, 0.6, 0.5);
            GL11.glScaled(0.75, 0.75, 0.75);
            GL11.glEnable(GL12.GL_RESCALE_NORMAL);
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glColor4f(1,1,1,1);
            GL11.glTranslated(0, -1, 0);
            MODEL.renderPart("stand");
            // Lifts "center" 0.2 model units above "stand", which is 0.15 block units after the
            // 0.75 scale. It must stay after the "stand" call, or both parts move.
            GL11.glTranslated(0,0.2,0);
            MODEL.renderPart("center");
            GL11.glColor4f(1, 1, 1, 1f);
            GL11.glScaled(0.8, 0.8, 0.8);
            GL11.glDisable(GL11.GL_BLEND);
            GL11.glEnable(GL11.GL_CULL_FACE);
            GL11.glDisable(GL11.GL_BLEND);
            GL11.glPopMatrix();
        }
    }
}

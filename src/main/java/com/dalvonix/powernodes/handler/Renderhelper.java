/*
 * Draws a textured rectangle on screen through the shared Tessellator.
 */
package com.dalvonix.powernodes.handler;

import net.minecraft.client.renderer.Tessellator;

public class Renderhelper {
	public static void drawTexturedModalRect(int x, int y, int textureX, int textureY, int width, int height)
    {
            // 0.00390625 is 1/256, which maps pixel positions into a 256×256 texture. For example,
            // textureX 16 with width 32 gives u from 0.0625 to 0.1875.
            float uScale = 0.00390625F;
            float vScale = 0.00390625F;
            Tessellator tessellator = Tessellator.field_78398_a;
            tessellator.func_78382_b();
            // Adds four corners in order bottom-left, bottom-right, top-right, top-left, all at
            // depth 1, between the batch start above and the draw call below.
            tessellator.func_78374_a((x + 0), (y + height), 1, ((textureX + 0) * uScale), ((textureY + height) * vScale));
            tessellator.func_78374_a((x + width), (y + height), 1, ((textureX + width) * uScale), ((textureY + height) * vScale));
            tessellator.func_78374_a((x + width), (y + 0), 1, ((textureX + width) * uScale), ((textureY + 0) * vScale));
            tessellator.func_78374_a((x + 0), (y + 0), 1, ((textureX + 0) * uScale), ((textureY + 0) * vScale));
            tessellator.func_78381_a();
    }
}

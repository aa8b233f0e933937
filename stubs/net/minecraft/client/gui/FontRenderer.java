// Stand-in for Minecraft's FontRenderer: draws a line of text through a texture made with AWT's
// monospaced font, 6 pixels a character and 8 high.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.texture.TextureManager;

import org.lwjgl.opengl.GL11;

public class FontRenderer {
    /** Every line drawn, in order. */
    public final List<String> drawn = new ArrayList<String>();

    public int func_85187_a(String text, int x, int y, int color, boolean shadow) {
        drawn.add(text);
        int width = Math.max(1, text.length() * 6);
        BufferedImage image = new BufferedImage(width, 8, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 9));
        // Alpha is always forced opaque; Minecraft does so only when the colour's alpha bits are
        // zero.
        g.setColor(new Color(color | 0xFF000000, true));
        // The shadow flag is ignored; Minecraft also draws a darker copy one pixel down and right.
        g.drawString(text, 0, 7);
        g.dispose();
        int texture = TextureManager.upload(image);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glColor4f(1, 1, 1, 1);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2f(0, 0);
        GL11.glVertex2f(x, y);
        GL11.glTexCoord2f(0, 1);
        GL11.glVertex2f(x, y + 8);
        GL11.glTexCoord2f(1, 1);
        GL11.glVertex2f(x + width, y + 8);
        GL11.glTexCoord2f(1, 0);
        GL11.glVertex2f(x + width, y);
        GL11.glEnd();
        GL11.glDeleteTextures(texture);
        return x + width;
    }
}

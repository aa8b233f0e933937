// Stand-in for Minecraft's ScaledResolution: the window size divided by the largest GUI scale
// that still leaves 320 x 240.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution {
    private final int width, height;

    public ScaledResolution(Minecraft mc, int displayWidth, int displayHeight) {
        int scale = 1;
        // Ignores the GUI scale setting; Minecraft also caps by it and rounds the scaled size up.
        while (displayWidth / (scale + 1) >= 320 && displayHeight / (scale + 1) >= 240) {
            scale++;
        }
        width = displayWidth / scale;
        height = displayHeight / scale;
    }

    public int func_78326_a() {
        return width;
    }

    public int func_78328_b() {
        return height;
    }
}

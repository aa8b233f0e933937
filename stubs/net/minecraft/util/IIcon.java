// Stand-in for Minecraft's IIcon: a registered sprite, known here by its name.
package net.minecraft.util;

public interface IIcon {
    String func_94215_i();
}

// Stand-in for Minecraft's GameSettings: the two settings the code reads.
package net.minecraft.client.settings;

public class GameSettings {
    public boolean field_74347_j = true;
    public int field_74362_aa = 0;
}

// Stand-in for Minecraft's MovingObjectPosition: the block a ray hit and the point it hit.
package net.minecraft.util;

public class MovingObjectPosition {
    public int field_72311_b, field_72312_c, field_72309_d;
    public Vec3 field_72307_f;

    /**
     * Unlike Minecraft's, keeps no hit side.
     */
    public MovingObjectPosition(int x, int y, int z, Vec3 hit) {
        field_72311_b = x;
        field_72312_c = y;
        field_72309_d = z;
        field_72307_f = hit;
    }
}

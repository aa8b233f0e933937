// Stand-in for Minecraft's Vec3.
package net.minecraft.util;

public class Vec3 {
    public double field_72450_a, field_72448_b, field_72449_c;

    protected Vec3(double x, double y, double z) {
        field_72450_a = x;
        field_72448_b = y;
        field_72449_c = z;
    }

    public static Vec3 func_72443_a(double x, double y, double z) {
        return new Vec3(x, y, z);
    }

    /** Distance to the other point. */
    public double func_72438_d(Vec3 o) {
        return Math.sqrt((o.field_72450_a - field_72450_a) * (o.field_72450_a - field_72450_a) + (o.field_72448_b - field_72448_b) * (o.field_72448_b - field_72448_b) + (o.field_72449_c - field_72449_c) * (o.field_72449_c - field_72449_c));
    }
}

// Stand-in for Minecraft's AxisAlignedBB.
package net.minecraft.util;

public class AxisAlignedBB {
    public double field_72340_a, field_72338_b, field_72339_c, field_72336_d, field_72337_e, field_72334_f;

    protected AxisAlignedBB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        func_72324_b(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public static AxisAlignedBB func_72330_a(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new AxisAlignedBB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public AxisAlignedBB func_72324_b(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        field_72340_a = minX;
        field_72338_b = minY;
        field_72339_c = minZ;
        field_72336_d = maxX;
        field_72337_e = maxY;
        field_72334_f = maxZ;
        return this;
    }

    public AxisAlignedBB func_72329_c() {
        return func_72330_a(field_72340_a, field_72338_b, field_72339_c, field_72336_d, field_72337_e, field_72334_f);
    }

    public AxisAlignedBB func_72314_b(double x, double y, double z) {
        return func_72330_a(field_72340_a - x, field_72338_b - y, field_72339_c - z, field_72336_d + x, field_72337_e + y, field_72334_f + z);
    }

    public AxisAlignedBB func_72317_d(double x, double y, double z) {
        return func_72324_b(field_72340_a + x, field_72338_b + y, field_72339_c + z, field_72336_d + x, field_72337_e + y, field_72334_f + z);
    }

    /** Whether the two boxes overlap, each read from its min to its max corner. */
    public boolean intersects(AxisAlignedBB o) {
        // Boxes that only touch at a face count as overlapping here; Minecraft's intersectsWith
        // needs strict overlap.
        return field_72336_d >= o.field_72340_a && field_72340_a <= o.field_72336_d
            && field_72337_e >= o.field_72338_b && field_72338_b <= o.field_72337_e
            && field_72334_f >= o.field_72339_c && field_72339_c <= o.field_72334_f;
    }

    /** The first point where the segment from a to b enters this box, or null (slab test). */
    public Vec3 calculateIntercept(Vec3 a, Vec3 b) {
        double[] from = {a.field_72450_a, a.field_72448_b, a.field_72449_c};
        double[] d = {b.field_72450_a - from[0], b.field_72448_b - from[1], b.field_72449_c - from[2]};
        double[] min = {field_72340_a, field_72338_b, field_72339_c};
        double[] max = {field_72336_d, field_72337_e, field_72334_f};
        double enter = 0, exit = 1;
        for (int i = 0; i < 3; i++) {
            if (d[i] == 0) {
                if (from[i] < min[i] || from[i] > max[i]) return null;
                continue;
            }
            double t1 = (min[i] - from[i]) / d[i], t2 = (max[i] - from[i]) / d[i];
            enter = Math.max(enter, Math.min(t1, t2));
            exit = Math.min(exit, Math.max(t1, t2));
            if (enter > exit) return null;
        }
        // A start inside the box returns the start itself here; Minecraft returns a face crossing,
        // with its side, as a MovingObjectPosition.
        return Vec3.func_72443_a(from[0] + d[0] * enter, from[1] + d[1] * enter, from[2] + d[2] * enter);
    }
}

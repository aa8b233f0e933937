// Stand-in for Minecraft's Entity: position, motion, rotation and a box in a world.
package net.minecraft.entity;

import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public abstract class Entity {
    public World field_70170_p;
    public double field_70165_t, field_70163_u, field_70161_v;
    public double field_70169_q, field_70167_r, field_70166_s;
    public double field_70159_w, field_70181_x, field_70179_y;
    public float field_70177_z, field_70125_A;
    public boolean field_70145_X;
    public boolean field_70128_L;
    public float field_70130_N = 0.6F, field_70131_O = 1.8F;
    public final AxisAlignedBB field_70121_D = AxisAlignedBB.func_72330_a(0, 0, 0, 0, 0, 0);
    protected boolean sneaking;

    public Entity(World world) {
        field_70170_p = world;
    }

    public void func_70105_a(float width, float height) {
        field_70130_N = width;
        field_70131_O = height;
        func_70107_b(field_70165_t, field_70163_u, field_70161_v);
    }

    public void func_70107_b(double x, double y, double z) {
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
        double half = field_70130_N / 2;
        // The box starts at the position's y here; Minecraft subtracts the entity's yOffset and
        // adds ySize first.
        field_70121_D.func_72324_b(x - half, y, z - half, x + half, y + field_70131_O, z + half);
    }

    public void func_70106_y() {
        field_70128_L = true;
    }

    public double func_70011_f(double x, double y, double z) {
        double dx = field_70165_t - x, dy = field_70163_u - y, dz = field_70161_v - z;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public void func_70071_h_() {
    }

    public boolean func_70093_af() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean func_70097_a(DamageSource source, float amount) {
        return false;
    }
}

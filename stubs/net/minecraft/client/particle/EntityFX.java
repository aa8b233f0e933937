// Stand-in for Minecraft's EntityFX: a particle with colour and age; the camera position is
// kept in the interpPos fields while particles draw.
package net.minecraft.client.particle;

import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityFX extends Entity {
    public static double field_70556_an, field_70554_ao, field_70555_ap;
    protected float field_70552_h = 1, field_70553_i = 1, field_70551_j = 1;
    protected int field_70546_d, field_70547_e = 20;

    public EntityFX(World world, double x, double y, double z, double motionX, double motionY, double motionZ) {
        super(world);
        func_70105_a(0.2F, 0.2F);
        func_70107_b(x, y, z);
        field_70169_q = x;
        field_70167_r = y;
        field_70166_s = z;
        // Motion is kept as given and max age fixed at 20; Minecraft randomises both.
        field_70159_w = motionX;
        field_70181_x = motionY;
        field_70179_y = motionZ;
    }

    @Override
    public void func_70071_h_() {
        // Only ages here; Minecraft's particles also move, fall and slow each tick.
        if (field_70546_d++ >= field_70547_e) {
            func_70106_y();
        }
    }

    public void func_70539_a(Tessellator tessellator, float partialTicks, float rotationX, float rotationXZ, float rotationZ, float rotationYZ, float rotationXY) {
    }

    public int func_70537_b() {
        return 0;
    }

    public float getRed() {
        return field_70552_h;
    }

    public float getGreen() {
        return field_70553_i;
    }

    public float getBlue() {
        return field_70551_j;
    }
}

// Stand-in for Minecraft's EffectRenderer: keeps added particles, ticks them, drops dead ones and
// draws them with the camera at interpPos.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.Tessellator;

public class EffectRenderer {
    public final List<EntityFX> particles = new ArrayList<EntityFX>();

    public void func_78873_a(EntityFX particle) {
        particles.add(particle);
    }

    /** Block break particles are not drawn by this host. */
    public void func_147215_a(int x, int y, int z, Block block, int meta) {
    }

    public void func_78868_a() {
        for (EntityFX particle : new ArrayList<EntityFX>(particles)) {
            if (!particle.field_70128_L) {
                particle.func_70071_h_();
            }
        }
        particles.removeIf(p -> p.field_70128_L);
    }

    public void func_78874_a(float partialTicks, double cameraX, double cameraY, double cameraZ) {
        EntityFX.field_70556_an = cameraX;
        EntityFX.field_70554_ao = cameraY;
        EntityFX.field_70555_ap = cameraZ;
        Tessellator tessellator = Tessellator.field_78398_a;
        for (EntityFX particle : new ArrayList<EntityFX>(particles)) {
            tessellator.func_78382_b();
            // Rotation arguments are fixed here, where Minecraft derives them from the camera;
            // Minecraft also groups particles by func_70537_b layer with that layer's texture.
            particle.func_70539_a(tessellator, partialTicks, 1, 0, 0, 0, 0);
            tessellator.func_78381_a();
        }
    }
}

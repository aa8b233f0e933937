/*
 * Default proxy, also loaded on a dedicated server, whose three rendering hooks do nothing, so
 * shared code can call them on either side; the client proxy overrides the beam-entity hook.
 */
package com.dalvonix.powernodes;

import com.dalvonix.powernodes.particles.BeamFX;
import com.dalvonix.powernodes.vector.Vector3;

import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class CommonProxy {

    public void renderBeam(World world, Vector3 position, Vector3 target, float red, float green, float blue, int age) {

    }

    public void renderSplash(ResourceLocation texture, World par1World, double par2, double par4, double par6, double par8, double par10, double par12) {

    }

    public void renderBeam(BeamFX entity) {

    }
}

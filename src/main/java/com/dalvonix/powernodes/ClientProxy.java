/*
 * Client half of the proxy pair: overrides only the beam-entity hook, so each given beam is added
 * to the running client's effect renderer.
 */
package com.dalvonix.powernodes;

import com.dalvonix.powernodes.particles.BeamFX;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

public class ClientProxy extends CommonProxy {

    @Override
    @SideOnly(Side.CLIENT)
    public void renderBeam(BeamFX entity) {
        FMLClientHandler.instance().getClient().field_71452_i.func_78873_a(entity);
    }
}

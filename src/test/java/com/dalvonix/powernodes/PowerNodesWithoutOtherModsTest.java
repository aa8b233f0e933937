/*
 * Starts the mod with no other mod names given. It checks that the RF node is still registered
 * while the IC2 and PneumaticCraft nodes are left out entirely.
 */
package com.dalvonix.powernodes;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.registry.GameRegistry;

import org.junit.jupiter.api.Test;

class PowerNodesWithoutOtherModsTest {

    @Test
    void withoutIc2OrPneumaticCraftTheirNodesAreNotRegistered() throws Exception {
        Loader.startMod(PowerNodes.class);
        assertTrue(GameRegistry.blocks.containsKey("powernodes:node:redstoneflux"));
        assertFalse(GameRegistry.blocks.containsKey("powernodes:node:industrialcraft"));
        assertFalse(GameRegistry.blocks.containsKey("powernodes:node:pneumaticcraft"));
    }
}

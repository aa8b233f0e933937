/*
 * Checks that Compat creates a compatibility module only for a mod id that Loader reports as
 * loaded, creates it only once per id, and passes it each FML phase in order. Module records its
 * constructor and phase calls in the shared static list calls, so a single list comparison shows
 * both how many were created and the call order. The test depends on the loaded set in Loader
 * holding IC2 but not Waila or a blank id.
 */
package com.dalvonix.powernodes.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.dalvonix.powernodes.PowerNodes;
import com.dalvonix.powernodes.compat.Compat;
import com.dalvonix.powernodes.compat.CompatModuleSpeciel;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class CompatModuleTest {
    /**
     * Static so that the module instances Compat creates by reflection can write to it; only
     * Module adds to it.
     */
    static final List<String> calls = new ArrayList<String>();

    public static class Module implements CompatModuleSpeciel {
        public Module() {
            calls.add("created");
        }

        public void preInitialization(FMLPreInitializationEvent event) {
            calls.add("pre");
        }

        public void initialization(FMLInitializationEvent event) {
            calls.add("init");
        }

        public void postInitialization(FMLPostInitializationEvent event) {
            calls.add("post");
        }
    }

    @Test
    void aModuleForALoadedModIsCreatedOnceAndGetsEachPhase() throws Exception {
        Loader.startMod(PowerNodes.class, "IC2");
        // Registering IC2 twice, plus a blank id and Waila, which no test marks as loaded, must
        // still leave only the single "created" entry.
        Compat.registerModule("IC2", Module.class);
        Compat.registerModule("IC2", Module.class);
        Compat.registerModule(" ", Module.class);
        Compat.registerModule("Waila", Module.class);
        assertEquals(List.of("created"), calls);
        assertNull(Compat.getModuleByModID("Waila"));
        // The IC2 module is the first in Compat's list and is the same object that the lookup by
        // id returns.
        assertSame(Compat.getModules().get(0), Compat.getModuleByModID("IC2"));

        // Each Compat phase call must reach the one module once, giving pre, init and post after
        // created.
        Compat.preInitialization(new FMLPreInitializationEvent("powernodes"));
        Compat.initialization(new FMLInitializationEvent());
        Compat.postInitialization(new FMLPostInitializationEvent());
        assertEquals(List.of("created", "pre", "init", "post"), calls);
    }
}

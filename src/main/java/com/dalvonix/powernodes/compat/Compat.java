/*
 * Keeps a registry of optional compatibility modules, keyed by mod ID, and forwards the three
 * startup phases to them. registerModule adds a module only when that mod is loaded, and it
 * creates the module from the given class by reflection. Each phase method walks a snapshot of the
 * registered modules. Pre-initialization then always runs the RF setup, and runs the EU and
 * PneumaticCraft setups only when their flags in Reference.Compat are set. A module must be
 * registered before preInitialization to receive every phase.
 */
package com.dalvonix.powernodes.compat;

import com.dalvonix.powernodes.compat.eu.CompatEU;
import com.dalvonix.powernodes.compat.pneumaticcraft.CompatPneumaticcraft;
import com.dalvonix.powernodes.compat.rf.CompatRF;
import com.dalvonix.powernodes.reference.Reference;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Compat {

	/**
	 * A HashMap, so the order in which modules receive phase calls is not defined.
	 */
	private static Map<String, CompatModuleSpeciel> modulesLoaded = new HashMap<String, CompatModuleSpeciel>();

	public static void registerModule(String modid,
			Class<? extends CompatModuleSpeciel> module) {
		// Null or blank IDs, a null class and an already registered ID are ignored, so the first
		// registration for an ID wins.
		if (modid == null || modid == "" || modid.trim().isEmpty()
				|| module == null || modulesLoaded.containsKey(modid))
			return;
		if (Loader.isModLoaded(modid))
			try {
				Class<?> c = Class.forName(module.getName());
				if (!CompatModuleSpeciel.class.isAssignableFrom(c))
					return;
				modulesLoaded.put(modid, (CompatModuleSpeciel) c.newInstance());

			} catch (Exception e) {
				e.printStackTrace();

			}
	}

	public static List<CompatModuleSpeciel> getModules() {
		return Collections.unmodifiableList(new ArrayList<CompatModuleSpeciel>(
				modulesLoaded.values()));
	}

	public static CompatModuleSpeciel getModuleByModID(String modid) {
		try {
			return modulesLoaded.get(modid);
		} catch (Exception ex) {
			return null;
		}
	}

	public static void preInitialization(FMLPreInitializationEvent event) {
		for (CompatModuleSpeciel module : Compat.getModules()) {
			module.preInitialization(event);
		}

		CompatRF.Initialization();
		if (Reference.Compat.isIC2Loaded) {CompatEU.Initialization();}
		if (Reference.Compat.isPneumaticCraftLoaded) {CompatPneumaticcraft.Initialization();}
	}

	public static void initialization(FMLInitializationEvent event) {
		for (CompatModuleSpeciel module : Compat.getModules()) {
			module.initialization(event);
		}
	}

	public static void postInitialization(FMLPostInitializationEvent event) {
		for (CompatModuleSpeciel module : Compat.getModules()) {
			module.postInitialization(event);
		}
	}
}

package com.dalvonix.powernodes.compat;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

/**
 * Compat creates implementations by reflection and calls each phase in turn on every module.
 */
public interface CompatModuleSpeciel {

	/** Called to inform the module the mod is pre starting **/
	public void preInitialization(FMLPreInitializationEvent event);

	/** Called to inform the module the mod is starting **/
	public void initialization(FMLInitializationEvent event);

	/** Called to inform the module the mod is post starting **/
	public void postInitialization(FMLPostInitializationEvent event);
}

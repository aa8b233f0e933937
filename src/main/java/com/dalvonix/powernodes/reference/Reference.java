/*
 * Holds the mod's shared constants: its id and name strings, model and texture locations,
 * compatibility flags, block references and the creative tab. Nested classes group these values.
 * Render's models load lazily when registerRenders is called. The Compat flags and the Blocks
 * fields are read once, when each nested class is first initialized.
 */
package com.dalvonix.powernodes.reference;

import com.dalvonix.powernodes.blocks.PNBlocks;
import com.dalvonix.powernodes.compat.eu.CompatEU;
import com.dalvonix.powernodes.compat.pneumaticcraft.CompatPneumaticcraft;

import cpw.mods.fml.common.Loader;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;
import net.minecraftforge.client.model.IModelCustom;

public class Reference
{
	public static final String MODID = "powernodes";
	public static final String VERSION = "1.5";
	public static final String NAME = "PowerNodes";
	
    @Deprecated
	public static final String RFNODE = "node:redstoneflux";
    @Deprecated
	public static final String IC2NODE = "node:industrialcraft";
    @Deprecated
	public static final String AE2NODE = "node:appliedEnergistics";
    @Deprecated
	public static final String PCNODE = "node:pneumaticcraft";
    @Deprecated
	public static final String LQNODE = "node:liquid";
	public static final String STAND = "stand";
	public static final int MAXNODEDIAMETER = 12;
    
    /**
     * Prefixes MODID and a colon, so stand becomes powernodes:stand.
     */
    public static String getUnlocalizedName(String powerNodeName)
    {
    	return MODID + ":" + powerNodeName;
    }

	/**
	 * Maps each index i from 0 to 15 to 15 minus i; for example, index 3 gives 12.
	 */
	public static int[] color_reversed = new int[] { 15, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0 };
	
	public static class Render {
		/**
		 * All of these locations use the MODID domain.
		 */
		public static ResourceLocation MODELLOC_POWERNODE = new ResourceLocation(MODID, "models/powernode.obj");
		public static ResourceLocation TEXTURELOC_POWERNODE = new ResourceLocation(MODID, "textures/models/powernode.png");
		
		public static ResourceLocation MODELLOC_STAND = new ResourceLocation(MODID, "models/stand.obj");
		public static ResourceLocation TEXTURELOC_STAND = new ResourceLocation(MODID, "textures/models/stand.png");
		public static ResourceLocation TEXTURELOC_STAND_INPUT = new ResourceLocation(MODID, "textures/models/stand_input.png");
		public static ResourceLocation TEXTURELOC_STAND_OUTPUT = new ResourceLocation(MODID, "textures/models/stand_output.png");
		
		public static ResourceLocation MODELLOC_GRAVITYBALL = new ResourceLocation(MODID, "models/gravityball.obj");
		
		public static ResourceLocation TEXTURELOC_POWERNODEHUD = new ResourceLocation(MODID, "textures/powernodehud.png");

		public static IModelCustom MODEL_POWERNODE;
		public static IModelCustom MODEL_STAND;
		public static IModelCustom MODEL_GRAVITYBALL;
		
		/**
		 * Each model loads only while its field is still null, so repeat calls keep the models
		 * loaded first.
		 */
		public static void registerRenders()
		{
			if (MODEL_POWERNODE == null) MODEL_POWERNODE = AdvancedModelLoader.loadModel(MODELLOC_POWERNODE);
			if (MODEL_STAND == null) MODEL_STAND = AdvancedModelLoader.loadModel(MODELLOC_STAND);
			if (MODEL_GRAVITYBALL == null) MODEL_GRAVITYBALL = AdvancedModelLoader.loadModel(MODELLOC_GRAVITYBALL);
		}
	}
	
	public static class Compat {
		public static final String Compat_EU = "IC2";
		/**
		 * Evaluated once through Loader.isModLoaded when Compat is first initialized; later
		 * changes in which mods are loaded are not seen.
		 */
		public static boolean isIC2Loaded = isModLoaded(Compat_EU);
		public static final String Compat_PneumaticCraft = "PneumaticCraft";
		public static boolean isPneumaticCraftLoaded = isModLoaded(Compat_PneumaticCraft);

		public static boolean isModLoaded(String modID) {
			return Loader.isModLoaded(modID);
	    }
	}
	
	public static class Blocks {
		/**
		 * Copies the current values of these static fields when Blocks is first initialized; later
		 * reassignment of the source fields is not reflected here.
		 */
		public static Block IC2Node = CompatEU.IC2_PowerNode;
		public static Block PCNODE = CompatPneumaticcraft.PC_PowerNode;
		public static Block LIQUID = PNBlocks.LIQUID_Node;
	}
	
	public static class Items {
		public static final String ITEMUPGRADE = "upgrade";
    }
	
	public static class CompatModules {
		public static final String FMP = "ForgeMultipart";
		public static final String WAILA = "Waila";
	}

	/**
	 * Takes the next free tab id and the label Power Nodes; its icon comes from Item.func_150898_a
	 * applied to Reference.Blocks.LIQUID, which triggers Blocks initialization if it has not
	 * happened yet.
	 */
	public static CreativeTabs PowerTab = new CreativeTabs(CreativeTabs.getNextID(),"Power Nodes")
	{
		public Item func_78016_d()
		{
			return Item.func_150898_a(Reference.Blocks.LIQUID);
		}
	};
}

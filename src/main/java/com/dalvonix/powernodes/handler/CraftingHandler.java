/*
 * Builds dye recipes for every node block gathered in list. Crafting a node with a dye yields that
 * node carrying the dye index under the NBT key "color". Blocks must be added to list before
 * Initialization runs, because recipes are made once from its contents at that moment.
 */
package com.dalvonix.powernodes.handler;

import com.dalvonix.powernodes.blocks.BlockPowerNodeBase;

import cpw.mods.fml.common.registry.GameRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.init.Items;
import net.minecraft.item.ItemDye;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class CraftingHandler {
	public static List<BlockPowerNodeBase> list;
	static {
		list = new ArrayList<BlockPowerNodeBase>();
	}

	public static void Initialization() {
		InitializeColorRecipe();
	}

	private static void InitializeColorRecipe() {
		for(BlockPowerNodeBase block : list) {
		    // Adds one recipe per dye index for each block, so two blocks give twice the dye
		    // array's length.
		    for (int colorID = 0; colorID < ItemDye.field_150923_a.length; colorID++) {
		    	ItemStack stack = new ItemStack(block);
		    	NBTTagCompound tag = new NBTTagCompound();

				tag.func_74768_a("color", colorID);

				stack.func_77982_d(tag);
		        // The dye stack's damage value equals colorID, so each dye maps to the same index
		        // stored in the tag.
		        GameRegistry.addShapelessRecipe(stack, new Object[] {new ItemStack(block), new ItemStack(Items.field_151100_aR, 1, colorID)});
		    }
		}
	}
}

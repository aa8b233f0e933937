/*
 * Creates and registers the EU power node block, its tile entity, its renderers and a crafting
 * recipe, then records the block in CraftingHandler.list. FML strips Initialization when IC2 is
 * absent, and Compat.preInitialization calls it only when Reference.Compat.isIC2Loaded is set.
 */
package com.dalvonix.powernodes.compat.eu;

import com.dalvonix.powernodes.client.renderer.ItemNodeRenderer;
import com.dalvonix.powernodes.client.renderer.TileNodeRenderer;
import com.dalvonix.powernodes.handler.CraftingHandler;
import com.dalvonix.powernodes.reference.Reference;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.Optional;
import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.MinecraftForgeClient;

public class CompatEU {


	public static IC2PowerNode IC2_PowerNode;
	@Optional.Method(modid = "IC2")
	public static void Initialization()
	{
		IC2_PowerNode = (IC2PowerNode) new IC2PowerNode().func_149663_c(Reference.getUnlocalizedName("node:industrialcraft"));
		GameRegistry.registerBlock(IC2_PowerNode, Reference.getUnlocalizedName("node:industrialcraft"));
		GameRegistry.registerTileEntity(TileIC2Node.class, Reference.getUnlocalizedName("node:industrialcraft"));
		ClientRegistry.bindTileEntitySpecialRenderer(TileIC2Node.class,new TileNodeRenderer());
		MinecraftForgeClient.registerItemRenderer(Item.func_150898_a(IC2_PowerNode),	new ItemNodeRenderer());
		// Shaped 3x3 recipe that yields two nodes, with X in the corners, Y on the edges and J in
		// the centre. Only the centre block differs from the PneumaticCraft node's recipe.
		GameRegistry.addShapedRecipe(new ItemStack(IC2_PowerNode,2), "XYX","YJY","XYX", 'X', Items.field_151045_i, 'Y', Blocks.field_150359_w, 'J', Blocks.field_150339_S);
		CraftingHandler.list.add(IC2_PowerNode);
	}


}

/*
 * Creates and registers the PneumaticCraft pressure node block, its tile entity, its renderers and
 * a shaped recipe, then adds the block to CraftingHandler.list. FML strips Initialization when
 * PneumaticCraft is absent, and Compat.preInitialization calls it only when
 * Reference.Compat.isPneumaticCraftLoaded is set.
 */
package com.dalvonix.powernodes.compat.pneumaticcraft;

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

public class CompatPneumaticcraft {


	public static  PCPowerNode PC_PowerNode;
	@Optional.Method(modid = "PneumaticCraft")
	public static void Initialization()
	{
		PC_PowerNode = (PCPowerNode) new PCPowerNode().func_149663_c(Reference.getUnlocalizedName("node:pneumaticcraft"));
		GameRegistry.registerBlock(PC_PowerNode, Reference.getUnlocalizedName("node:pneumaticcraft"));
		GameRegistry.registerTileEntity(TilePCNode.class, Reference.getUnlocalizedName("node:pneumaticcraft"));
		ClientRegistry.bindTileEntitySpecialRenderer(TilePCNode.class,new TileNodeRenderer());
		MinecraftForgeClient.registerItemRenderer(Item.func_150898_a(PC_PowerNode),	new ItemNodeRenderer());
		// Same 3x3 layout and two-node yield as the EU node's recipe; only the centre block J
		// differs, which keeps the two recipes distinct.
		GameRegistry.addShapedRecipe(new ItemStack(PC_PowerNode,2), "XYX","YJY","XYX", 'X', Items.field_151045_i, 'Y', Blocks.field_150359_w, 'J', Blocks.field_150343_Z);
		CraftingHandler.list.add(PC_PowerNode);
	}


}

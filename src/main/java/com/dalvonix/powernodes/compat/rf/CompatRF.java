/*
 * Sets up the Redstone Flux node. It creates and names the block, registers it with its tile
 * entity and both renderers, and adds its crafting recipe. It then queues the block in
 * CraftingHandler.list so dye recipes are made for it later. Initialization must run before
 * CraftingHandler.Initialization, or the node gets no color recipes.
 */
package com.dalvonix.powernodes.compat.rf;

import com.dalvonix.powernodes.client.renderer.ItemNodeRenderer;
import com.dalvonix.powernodes.client.renderer.TileNodeRenderer;
import com.dalvonix.powernodes.handler.CraftingHandler;
import com.dalvonix.powernodes.reference.Reference;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.MinecraftForgeClient;

public class CompatRF {


	/**
	 * Set only by Initialization; null until then.
	 */
	public static RFPowerNode RedstoneFluxNode;

	public static void Initialization()
	{
		// The name setter returns the base block type, so the result is cast back to RFPowerNode.
		// The same unlocalized name keys both the block and the tile entity registration.
		RedstoneFluxNode = (RFPowerNode) new RFPowerNode().func_149663_c(Reference.getUnlocalizedName("node:redstoneflux"));
		GameRegistry.registerBlock(RedstoneFluxNode, Reference.getUnlocalizedName("node:redstoneflux"));
        GameRegistry.registerTileEntity(TileRFNode.class, Reference.getUnlocalizedName("node:redstoneflux"));
        ClientRegistry.bindTileEntitySpecialRenderer(TileRFNode.class, new TileNodeRenderer());
        MinecraftForgeClient.registerItemRenderer(Item.func_150898_a(RedstoneFluxNode), new ItemNodeRenderer());

        // Yields two nodes from a 3×3 grid, with X in the corners, Y on the edges and J in the
        // centre.
        GameRegistry.addShapedRecipe(new ItemStack(RedstoneFluxNode, 2), new Object[]{
            "XYX",
            "YJY",
            "XYX", 
            'X', Items.field_151045_i, 
            'Y', Blocks.field_150359_w, 
            'J', Blocks.field_150451_bX});
        
        CraftingHandler.list.add(RedstoneFluxNode);
	}
}

/*
 * Static holder for the mod's block instances and their setup. Initialization runs the liquid node
 * setup first and the stand setup second. Each setup names its block through
 * Reference.getUnlocalizedName and registers the block and its tile entity under that same name.
 * It then binds a tile renderer and an item renderer, adds a shaped recipe and appends to
 * CraftingHandler.list. LIQUID_Node and Stand stay null until their setup method runs.
 */
package com.dalvonix.powernodes.blocks;

import com.dalvonix.powernodes.client.renderer.ItemNodeRenderer;
import com.dalvonix.powernodes.client.renderer.ItemStandRenderer;
import com.dalvonix.powernodes.client.renderer.TileNodeRenderer;
import com.dalvonix.powernodes.client.renderer.TileStandRenderer;
import com.dalvonix.powernodes.handler.CraftingHandler;
import com.dalvonix.powernodes.reference.Reference;
import com.dalvonix.powernodes.tiles.TileLiquidNode;
import com.dalvonix.powernodes.tiles.TileStand;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.MinecraftForgeClient;

public class PNBlocks
{
    public static LQNode LIQUID_Node;
    public static Block ITEM_Node;
    
    public static Block Stand;

    public static void Initialization()
    {
    	LiquidNodeInitialization();
    	StandInitialization();
    }
    
    public static void LiquidNodeInitialization()
    {
    	// The naming call returns a plain Block, so the result is cast back to LQNode for the
    	// typed field.
    	LIQUID_Node = (LQNode) new LQNode().func_149663_c(Reference.getUnlocalizedName("node:liquid"));
    	GameRegistry.registerBlock(LIQUID_Node, Reference.getUnlocalizedName("node:liquid"));
        GameRegistry.registerTileEntity(TileLiquidNode.class, Reference.getUnlocalizedName("node:liquid"));
        
        ClientRegistry.bindTileEntitySpecialRenderer(TileLiquidNode.class, new TileNodeRenderer());
    	MinecraftForgeClient.registerItemRenderer(Item.func_150898_a(LIQUID_Node), new ItemNodeRenderer());

    	// Makes two nodes, with X at the corners, Y on the edges and J in the centre of a 3×3
    	// grid.
    	GameRegistry.addShapedRecipe(new ItemStack(LIQUID_Node, 2), new Object[] {"XYX", "YJY", "XYX", 'X', Items.field_151045_i, 'Y', Blocks.field_150359_w, 'J', Blocks.field_150368_y});
    	CraftingHandler.list.add(LIQUID_Node);
    }
    
    private static void StandInitialization()
    {
    	Stand = new BlockStand().func_149663_c(Reference.getUnlocalizedName("stand"));
    	GameRegistry.registerBlock(Stand, Reference.getUnlocalizedName("stand"));
        GameRegistry.registerTileEntity(TileStand.class, Reference.getUnlocalizedName("stand"));
        ClientRegistry.bindTileEntitySpecialRenderer(TileStand.class, new TileStandRenderer());
        MinecraftForgeClient.registerItemRenderer(Item.func_150898_a(Stand), new ItemStandRenderer());
    	
        // Makes four stands; Y fills the top middle, the centre and the whole bottom row, with X
        // at both ends of the middle row.
        GameRegistry.addShapedRecipe(new ItemStack(Stand, 4), " Y ", "XYX", "YYY", 'X', Items.field_151042_j, 'Y', Blocks.field_150348_b);
		CraftingHandler.list.add(LIQUID_Node);
    }

}

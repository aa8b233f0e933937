/*
 * Starts the mod as if IC2 and PneumaticCraft were present and checks what it leaves in the
 * registries: the mod instance, proxy and log, and each node's block, tile and renderer under one
 * shared name. It also checks the upgrade item, recipes, network messages, event listeners and the
 * creative tab icon. Everything is read back from static registries that Loader.startMod fills, so
 * every assertion depends on that call having run first.
 */
package com.dalvonix.powernodes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalvonix.powernodes.blocks.BlockStand;
import com.dalvonix.powernodes.blocks.LQNode;
import com.dalvonix.powernodes.blocks.PNBlocks;
import com.dalvonix.powernodes.client.renderer.TileNodeRenderer;
import com.dalvonix.powernodes.client.renderer.TileStandRenderer;
import com.dalvonix.powernodes.compat.eu.IC2PowerNode;
import com.dalvonix.powernodes.compat.eu.TileIC2Node;
import com.dalvonix.powernodes.compat.pneumaticcraft.PCPowerNode;
import com.dalvonix.powernodes.compat.pneumaticcraft.TilePCNode;
import com.dalvonix.powernodes.compat.rf.CompatRF;
import com.dalvonix.powernodes.compat.rf.RFPowerNode;
import com.dalvonix.powernodes.compat.rf.TileRFNode;
import com.dalvonix.powernodes.handler.EventHandler;
import com.dalvonix.powernodes.handler.network.Messages.MessageChangeMode;
import com.dalvonix.powernodes.handler.network.Messages.MessageColor;
import com.dalvonix.powernodes.handler.network.Messages.MessageEnergy;
import com.dalvonix.powernodes.handler.network.Messages.MessageFluid;
import com.dalvonix.powernodes.handler.network.Messages.MessagePressure;
import com.dalvonix.powernodes.items.ItemPowerNodeUpgrade;
import com.dalvonix.powernodes.tiles.TileLiquidNode;
import com.dalvonix.powernodes.tiles.TileStand;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.GameRegistry;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.Test;

class PowerNodesStartTest {

    @Test
    void startsWithIc2AndPneumaticCraftAndRegistersEverything() throws Exception {
        Object mod = Loader.startMod(PowerNodes.class, "IC2", "PneumaticCraft");
        assertSame(mod, PowerNodes.instance);
        assertInstanceOf(ClientProxy.class, PowerNodes.proxy);
        assertNotNull(((PowerNodes) mod).log);

        // Each row holds the registry name, the block class expected under it and the tile class
        // registered under the same name.
        Object[][] nodes = {
            {"powernodes:node:liquid", LQNode.class, TileLiquidNode.class},
            {"powernodes:stand", BlockStand.class, TileStand.class},
            {"powernodes:node:redstoneflux", RFPowerNode.class, TileRFNode.class},
            {"powernodes:node:industrialcraft", IC2PowerNode.class, TileIC2Node.class},
            {"powernodes:node:pneumaticcraft", PCPowerNode.class, TilePCNode.class}};
        for (Object[] node : nodes) {
            assertInstanceOf((Class<?>) node[1], GameRegistry.blocks.get(node[0]));
            assertSame(node[2], GameRegistry.tileEntities.get(node[0]));
            // Checking against TileNodeRenderer's superclass lets every node tile pass with any
            // renderer built on that base; the RF tile alone is pinned to TileNodeRenderer itself
            // below.
            assertInstanceOf(TileNodeRenderer.class.getSuperclass(), ClientRegistry.renderers.get(node[2]));
        }
        assertInstanceOf(TileStandRenderer.class, ClientRegistry.renderers.get(TileStand.class));
        assertInstanceOf(TileNodeRenderer.class, ClientRegistry.renderers.get(TileRFNode.class));
        assertInstanceOf(ItemPowerNodeUpgrade.class, GameRegistry.items.get("powernodes:upgrade"));

        // Two nodes or four stands a craft, and node + red dye gives a red node.
        assertEquals(2, recipeFor(Item.func_150898_a(CompatRF.RedstoneFluxNode), true).get(0).output.field_77994_a);
        assertEquals(4, recipeFor(Item.func_150898_a(PNBlocks.Stand), true).get(0).output.field_77994_a);
        // The shapeless recipes are the dyeing ones. The list keeps registration order, so index 1
        // must carry colour 1 in its output tag and a dye of damage 1 as its second input.
        List<GameRegistry.Recipe> dyed = recipeFor(Item.func_150898_a(CompatRF.RedstoneFluxNode), false);
        assertEquals(16, dyed.size());
        GameRegistry.Recipe red = dyed.get(1);
        assertEquals(1, red.output.func_77978_p().func_74762_e("color"));
        ItemStack dye = (ItemStack) red.inputs.get(1);
        assertSame(Items.field_151100_aR, dye.func_77973_b());
        assertEquals(1, dye.func_77960_j());

        // The comparison is by list order, so adding, dropping or reordering a message on the
        // powernodes channel breaks it.
        assertEquals(Arrays.asList(MessageEnergy.class, MessagePressure.class, MessageColor.class, MessageFluid.class, MessageChangeMode.class),
            NetworkRegistry.INSTANCE.channels.get("powernodes").messages.values().stream().collect(Collectors.toList()));
        // The EventHandler must be on both the Forge bus and FML's bus.
        assertTrue(MinecraftForge.EVENT_BUS.listeners.stream().anyMatch(l -> l instanceof EventHandler));
        assertTrue(FMLCommonHandler.instance().bus().listeners.stream().anyMatch(l -> l instanceof EventHandler));

        assertSame(Item.func_150898_a(PNBlocks.LIQUID_Node), PowerNodes.powerTab.func_78016_d());
    }

    private static List<GameRegistry.Recipe> recipeFor(Item output, boolean shaped) {
        // Matches by item identity and the shaped flag only, ignoring counts, damage and tags.
        return GameRegistry.recipes.stream().filter(r -> r.output.func_77973_b() == output && r.shaped == shaped).collect(Collectors.toList());
    }
}

/*
 * Checks that a node's client-side tile follows the server tile through two paths: description
 * updates sent when the block is marked for update, and network messages sent to all players. One
 * server world and one joined client world hold an RF node, a liquid node and a pressure node,
 * placed on stands at x=0, 2 and 4. The test then changes each server tile, or sends a message
 * about it, and reads the matching client tile. It ends by checking that messages about a node
 * whose block has been removed leave the client value unchanged.
 */
package com.dalvonix.powernodes.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalvonix.powernodes.PowerNodes;
import com.dalvonix.powernodes.blocks.PNBlocks;
import com.dalvonix.powernodes.compat.pneumaticcraft.CompatPneumaticcraft;
import com.dalvonix.powernodes.compat.pneumaticcraft.TilePCNode;
import com.dalvonix.powernodes.compat.rf.CompatRF;
import com.dalvonix.powernodes.compat.rf.TileRFNode;
import com.dalvonix.powernodes.handler.network.Messages.MessageChangeMode;
import com.dalvonix.powernodes.handler.network.Messages.MessageColor;
import com.dalvonix.powernodes.handler.network.Messages.MessageEnergy;
import com.dalvonix.powernodes.handler.network.Messages.MessageFluid;
import com.dalvonix.powernodes.handler.network.Messages.MessagePressure;
import com.dalvonix.powernodes.handler.network.NetworkHandler;
import com.dalvonix.powernodes.items.PNItems;
import com.dalvonix.powernodes.tiles.TileLiquidNode;

import cpw.mods.fml.common.Loader;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.server.management.ItemInWorldManager;
import net.minecraft.world.World;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;

import org.junit.jupiter.api.Test;

class ClientSyncTest {

    @Test
    void theClientsTilesFollowTheServerThroughDescriptionsAndMessages() throws Exception {
        // Loader.startMod marks IC2 and PneumaticCraft as loaded, so isModLoaded is true for them
        // during setup; the loaded set is static and is never cleared between tests.
        Loader.startMod(PowerNodes.class, "IC2", "PneumaticCraft");
        World server = new World(false);
        EntityPlayer player = new EntityPlayer(server);
        World client = Minecraft.func_71410_x().joinWorld(server, player);
        ItemInWorldManager hands = new ItemInWorldManager(server, player);
        Block[] nodes = {CompatRF.RedstoneFluxNode, PNBlocks.LIQUID_Node, CompatPneumaticcraft.PC_PowerNode};
        // Each pass lays stone at y=0, right-clicks its top face (side 1) with a stand, and then
        // right-clicks the stand with a node item, so nodes sit at y=1 two blocks apart.
        for (int i = 0; i < nodes.length; i++) {
            server.func_147449_b(i * 2, 0, 0, Blocks.field_150348_b);
            player.field_71071_by.field_70462_a[0] = new ItemStack(PNBlocks.Stand);
            hands.rightClickBlock(i * 2, 0, 0, 1, 0.5F, 1, 0.5F);
            player.field_71071_by.field_70462_a[0] = new ItemStack(nodes[i]);
            hands.rightClickBlock(i * 2, 1, 0, 1, 0.5F, 0.5F, 0.5F);
        }
        TileRFNode rf = (TileRFNode) server.func_147438_o(0, 1, 0);
        rf.setCurrentValue(700);
        rf.setColorID(3);
        // An upgrade item with damage 2 is applied by right-clicking the node; the client later
        // reports exactly one upgrade.
        player.field_71071_by.field_70462_a[0] = new ItemStack(PNItems.upgrade, 1, 2);
        hands.rightClickBlock(0, 1, 0, 1, 0.5F, 0.5F, 0.5F);
        // After this update, the client tile is expected to carry the value 700, colour 3, the
        // stand flag and the upgrade, with no message sent.
        server.func_147471_g(0, 1, 0);

        TileRFNode rfClient = (TileRFNode) client.func_147438_o(0, 1, 0);
        assertNotSame(rf, rfClient);
        // The metadata is 1 because the stand was placed by clicking side 1, and the node kept it.
        assertEquals(1, client.func_72805_g(0, 1, 0));
        assertEquals(700, rfClient.getCurrentValue());
        assertEquals(3, rfClient.colorID);
        assertTrue(rfClient.hasStand);
        assertEquals(1, rfClient.getUpgrades().size());

        NetworkHandler.INSTANCE.sendToAll(new MessageEnergy(rf, 900));
        NetworkHandler.INSTANCE.sendToAll(new MessageColor(rf, 11));
        // The server tile is still at 700 here; only the client tile was changed, by the messages.
        assertEquals(900, rfClient.getCurrentValue());
        assertEquals(11, rfClient.colorID);
        // The server goes from 700 to 600, and the client shows 600 right away, not the 900 from
        // the message, so an extraction pushes the new value to the client by itself.
        rf.extractValue(null, 100, false);
        assertEquals(600, rfClient.getCurrentValue());

        TileLiquidNode liquid = (TileLiquidNode) server.func_147438_o(2, 1, 0);
        TileLiquidNode liquidClient = (TileLiquidNode) client.func_147438_o(2, 1, 0);
        // The server tank gets 1000 of water; message 250 then sets the client tank below that,
        // and MessageChangeMode puts the client node into output mode.
        liquid.fill(null, new FluidStack(FluidRegistry.WATER, 1000), true);
        server.func_147471_g(2, 1, 0);
        NetworkHandler.INSTANCE.sendToAll(new MessageFluid(liquid, 250));
        NetworkHandler.INSTANCE.sendToAll(new MessageChangeMode(liquid, true));
        assertEquals(250, liquidClient.nodeTank.getFluidAmount());
        assertTrue(liquidClient.outputNode);
        // setCurrentValue on a liquid node sets the tank amount, on both the server and the
        // client.
        liquid.setCurrentValue(400);
        assertEquals(400, liquid.nodeTank.getFluidAmount());
        assertEquals(400, liquidClient.nodeTank.getFluidAmount());

        TilePCNode pressure = (TilePCNode) server.func_147438_o(4, 1, 0);
        NetworkHandler.INSTANCE.sendToAll(new MessagePressure(pressure, 1.5));
        List<String> hud = new ArrayList<String>();
        ((TilePCNode) client.func_147438_o(4, 1, 0)).addInformation(hud);
        // The pressure shows on the third line of the HUD list, at index 2, as sent to the client.
        assertEquals("Current Pressure: 1.5", hud.get(2));

        // Once the server block is cleared, messages naming that tile are not applied to the
        // client tile, which stays at 600.
        server.func_147468_f(0, 1, 0);
        NetworkHandler.INSTANCE.sendToAll(new MessageEnergy(rf, 5));
        NetworkHandler.INSTANCE.sendToAll(new MessageColor(rf, 5));
        assertEquals(600, rfClient.getCurrentValue());
    }
}

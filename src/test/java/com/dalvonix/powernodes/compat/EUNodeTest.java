/*
 * Exercises both IC2 node tiles. The first test listens for IC2's load and unload events, places
 * two linked nodes and checks their EU buffer, what the energy net may connect to, levelling over
 * the beam and the unload on breaking. The second drives the tiles package's TileIC2Node directly,
 * placing its block without stands.
 */
package com.dalvonix.powernodes.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalvonix.powernodes.compat.eu.CompatEU;
import com.dalvonix.powernodes.compat.eu.TileIC2Node;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IEnergyTile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.ForgeDirection;

import org.junit.jupiter.api.Test;

class EUNodeTest extends NodeWorld {

    /** IC2's energy net, as far as it listens on the Forge bus. */
    public static class EnergyNet {
        /**
         * Events are appended in arrival order, so the list assertions also check the order in
         * which nodes join.
         */
        final List<IEnergyTile> joined = new ArrayList<>(), left = new ArrayList<>();

        @SubscribeEvent
        public void load(EnergyTileLoadEvent event) {
            joined.add(event.energyTile);
        }

        @SubscribeEvent
        public void unload(EnergyTileUnloadEvent event) {
            left.add(event.energyTile);
        }
    }

    @Test
    void theEnergyNetInjectsAndDrawsEuAndHearsTheNodeLoadAndUnload() {
        EnergyNet net = new EnergyNet();
        MinecraftForge.EVENT_BUS.register(net);
        TileIC2Node node = node(CompatEU.IC2_PowerNode, 0, 0), other = node(CompatEU.IC2_PowerNode, 4, 0);
        // Placing does not announce the node; it joins on the first world tick, in placement
        // order.
        assertEquals(List.of(), net.joined);
        world.tick();
        assertEquals(List.of(node, other), net.joined);

        assertEquals(0, node.injectEnergy(ForgeDirection.UP, 39000, 128));
        // Capacity is 40000, so after 39000 only 1000 more fits and 1500 of the 2500 comes back.
        assertEquals(1500, node.injectEnergy(ForgeDirection.UP, 2500, 128));
        assertEquals(40000, node.getCurrentValue());
        assertEquals(0, node.getDemandedEnergy());
        assertEquals(40000, node.getOfferedEnergy());
        node.drawEnergy(10000);
        assertEquals(30000, node.getOfferedEnergy());
        // Offered is the stored EU and demanded is the room left, so drawing 10000 leaves 30000
        // offered and 10000 demanded.
        assertEquals(10000, node.getDemandedEnergy());

        TileEntity cable = new TileEntity();
        assertTrue(node.acceptsEnergyFrom(cable, ForgeDirection.EAST) && node.emitsEnergyTo(cable, ForgeDirection.EAST));
        // A plain tile may connect on IC2's net but another node may not, so node-to-node transfer
        // goes only through beams.
        assertFalse(node.acceptsEnergyFrom(other, ForgeDirection.EAST) || node.emitsEnergyTo(other, ForgeDirection.EAST));

        // Linked through the mod's own beam, the two nodes level their EU.
        world.tick();
        // 30000 and 0 level to 15000 each in one tick.
        assertEquals(15000, node.getCurrentValue());
        assertEquals(15000, other.getCurrentValue());

        hands.breakBlock(0, 1, 0);
        assertEquals(List.of(node), net.left);
    }

    @Test
    void theOlderEuTileKeepsItsEnergyInBoundsGivesOnlyToEmptierNodesAndDropsUnloadedOnes() {
        var loose = new com.dalvonix.powernodes.tiles.TileIC2Node();
        // This tile holds 3000: 2500 fits, then only 500 of the 1000, and extracting 5000 returns
        // all 3000.
        assertEquals(2500, loose.receiveEnergy(2500, false));
        assertEquals(500, loose.receiveEnergy(1000, false));
        assertEquals(3000, loose.extractEnergy(5000, false));
        assertEquals(0, loose.getCurrentEnergy());

        // Its block is registered nowhere: one instance stands for all, as a registered block does.
        var block = new com.dalvonix.powernodes.blocks.IC2PowerNode();
        com.dalvonix.powernodes.tiles.TileIC2Node[] nodes = new com.dalvonix.powernodes.tiles.TileIC2Node[3];
        for (int i = 0; i < 3; i++) {
            world.func_147449_b(i * 2, 1, 0, block);
            nodes[i] = (com.dalvonix.powernodes.tiles.TileIC2Node) world.func_147438_o(i * 2, 1, 0);
        }
        nodes[1].injectEnergy(ForgeDirection.UP, 2000, 32);
        nodes[2].injectEnergy(ForgeDirection.UP, 3000, 32);
        nodes[1].func_145845_h();
        // One update of the middle node levels its 2000 with the empty node to 1000 each and
        // leaves the fuller 3000 node alone.
        assertEquals(1000, nodes[0].getCurrentEnergy());
        assertEquals(1000, nodes[1].getCurrentEnergy());
        assertEquals(3000, nodes[2].getCurrentEnergy());

        nodes[2].onChunkUnload();
        assertFalse(nodes[1].powerNodesArray.contains(nodes[2]));
    }
}

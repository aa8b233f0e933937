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
        assertEquals(List.of(), net.joined);
        world.tick();
        assertEquals(List.of(node, other), net.joined);

        assertEquals(0, node.injectEnergy(ForgeDirection.UP, 39000, 128));
        assertEquals(1500, node.injectEnergy(ForgeDirection.UP, 2500, 128));
        assertEquals(40000, node.getCurrentValue());
        assertEquals(0, node.getDemandedEnergy());
        assertEquals(40000, node.getOfferedEnergy());
        node.drawEnergy(10000);
        assertEquals(30000, node.getOfferedEnergy());
        assertEquals(10000, node.getDemandedEnergy());

        TileEntity cable = new TileEntity();
        assertTrue(node.acceptsEnergyFrom(cable, ForgeDirection.EAST) && node.emitsEnergyTo(cable, ForgeDirection.EAST));
        assertFalse(node.acceptsEnergyFrom(other, ForgeDirection.EAST) || node.emitsEnergyTo(other, ForgeDirection.EAST));

        // Linked through the mod's own beam, the two nodes level their EU.
        world.tick();
        assertEquals(15000, node.getCurrentValue());
        assertEquals(15000, other.getCurrentValue());

        hands.breakBlock(0, 1, 0);
        assertEquals(List.of(node), net.left);
    }
}

/*
 * Checks the PneumaticCraft node's air: levelling between linked nodes, the pressure and HUD lines
 * the client copy shows, and keeping air through save and load. It also checks sharing with a
 * machine beside the node but not with one above it.
 */
package com.dalvonix.powernodes.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dalvonix.powernodes.compat.pneumaticcraft.CompatPneumaticcraft;
import com.dalvonix.powernodes.compat.pneumaticcraft.TilePCNode;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.util.ForgeDirection;

import org.junit.jupiter.api.Test;

import pneumaticCraft.api.tileentity.AirHandlerSupplier;
import pneumaticCraft.api.tileentity.IAirHandler;
import pneumaticCraft.api.tileentity.IPneumaticMachine;

class PressureNodeTest extends NodeWorld {

    /** A PneumaticCraft machine of volume 10000, connected on every side. */
    static class PneumaticMachine extends TileEntity implements IPneumaticMachine {
        /**
         * The handler comes from PneumaticCraft's own supplier, 10000 is the volume, and
         * isConnectedTo answers true for every side.
         */
        final IAirHandler air = AirHandlerSupplier.getAirHandler(5, 7, 10000);

        public IAirHandler getAirHandler() {
            return air;
        }

        public boolean isConnectedTo(ForgeDirection side) {
            return true;
        }
    }

    @Test
    void linkedNodesLevelTheirAirAndTheClientShowsThePressure() {
        TilePCNode full = node(CompatPneumaticcraft.PC_PowerNode, 0, 0), empty = node(CompatPneumaticcraft.PC_PowerNode, 4, 0);
        full.setCurrentValue(30000);

        world.tick();
        // 30000 and 0 level to 15000 each, which the node reports as a pressure of 0.5.
        assertEquals(15000, full.getCurrentValue());
        assertEquals(15000, empty.getCurrentValue());
        assertEquals(0.5F, empty.getAirHandler().getPressure(ForgeDirection.UNKNOWN));
        List<String> hud = new ArrayList<String>();
        ((TilePCNode) client.func_147438_o(4, 1, 0)).addInformation(hud);
        // The HUD is read from the client world's tile, so these values must have been sent
        // across.
        assertEquals(List.of("Color: None", "Current Air: 15000", "Current Pressure: 0.5"), hud);

        NBTTagCompound saved = new NBTTagCompound();
        // Writing to NBT and reading into a fresh tile must carry the 15000 over.
        full.func_145841_b(saved);
        TilePCNode loaded = new TilePCNode();
        loaded.func_145839_a(saved);
        assertEquals(15000, loaded.getCurrentValue());
    }

    @Test
    void aMachineBesideTheNodeSharesItsAirButNotOneOnTop() {
        TilePCNode node = node(CompatPneumaticcraft.PC_PowerNode, 0, 0);
        PneumaticMachine beside = machine(1, 1, 0, PneumaticMachine::new);
        PneumaticMachine onTop = machine(0, 2, 0, PneumaticMachine::new);
        node.setCurrentValue(30000);

        world.tick();
        // The node and the side machine end with 22500 + 7500 = 30000, so no air is lost, and the
        // machine on top receives none.
        assertEquals(22500, node.getCurrentValue());
        assertEquals(7500, beside.air.getCurrentAir(ForgeDirection.UNKNOWN));
        assertEquals(0, onTop.air.getCurrentAir(ForgeDirection.UNKNOWN));
    }
}

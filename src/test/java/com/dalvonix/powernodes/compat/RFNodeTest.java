/*
 * Checks that the RF node accepts RF from a generator only up to 160000, and that one world tick
 * passes RF only to a neighbour whose connecting side faces the node. RFMachine sends every
 * IEnergyHandler call to one 1000 RF EnergyStorage and uses the side only in canConnectEnergy.
 * NodeWorld supplies the node, machine and world helpers.
 */
package com.dalvonix.powernodes.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import cofh.api.energy.EnergyStorage;
import cofh.api.energy.IEnergyHandler;

import com.dalvonix.powernodes.compat.rf.CompatRF;
import com.dalvonix.powernodes.compat.rf.TileRFNode;

import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.util.ForgeDirection;

import org.junit.jupiter.api.Test;

class RFNodeTest extends NodeWorld {

    /** An RF machine holding 1000 RF that connects on one side only. */
    static class RFMachine extends TileEntity implements IEnergyHandler {
        /**
         * Capacity 1000 with no separate per-call limit, so one tick can fill the machine; that is
         * why the facing machine ends at exactly 1000.
         */
        final EnergyStorage storage = new EnergyStorage(1000);
        final ForgeDirection side;

        RFMachine(ForgeDirection side) {
            this.side = side;
        }

        public boolean canConnectEnergy(ForgeDirection from) {
            return from == side;
        }

        public int receiveEnergy(ForgeDirection from, int maxReceive, boolean simulate) {
            return storage.receiveEnergy(maxReceive, simulate);
        }

        public int extractEnergy(ForgeDirection from, int maxExtract, boolean simulate) {
            return storage.extractEnergy(maxExtract, simulate);
        }

        public int getEnergyStored(ForgeDirection from) {
            return storage.getEnergyStored();
        }

        public int getMaxEnergyStored(ForgeDirection from) {
            return storage.getMaxEnergyStored();
        }
    }

    @Test
    void rfIsPushedInUpTo160000AndOutIntoMachinesThatConnect() {
        TileRFNode node = node(CompatRF.RedstoneFluxNode, 0, 0);
        // With the node at x=0, the node lies west of this machine, on its one connecting side;
        // the machine at x=-1 has the node to its east, so it never connects.
        RFMachine facing = machine(1, 1, 0, () -> new RFMachine(ForgeDirection.WEST));
        RFMachine turnedAway = machine(-1, 1, 0, () -> new RFMachine(ForgeDirection.WEST));

        // A generator beside the node pushes RF in.
        assertEquals(100000, node.receiveEnergy(ForgeDirection.EAST, 100000, false));
        // The first 100000 all fits; of the second 100000 only 60000 fits before the 160000 cap,
        // and the return value is the part accepted.
        assertEquals(60000, node.receiveEnergy(ForgeDirection.EAST, 100000, false));
        assertEquals(160000, node.getEnergyStored(ForgeDirection.UNKNOWN));

        world.tick();
        assertEquals(1000, facing.storage.getEnergyStored());
        assertEquals(0, turnedAway.storage.getEnergyStored());
        // 160000 less the 1000 that filled the facing machine.
        assertEquals(159000, node.getCurrentValue());
    }
}

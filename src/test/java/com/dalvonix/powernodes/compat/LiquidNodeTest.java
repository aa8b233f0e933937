/*
 * Tests the liquid node through Forge's fluid handler calls. In input mode it checks the 8000 mB
 * capacity and drain matching; it also checks the right-click mode toggle and its copy on the
 * client, output into a neighbouring tank, and levelling between linked nodes with the beam tinted
 * by the fluid. Tank only accepts fluid and reports its contents, so whatever it holds came from
 * the node.
 */
package com.dalvonix.powernodes.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalvonix.powernodes.blocks.PNBlocks;
import com.dalvonix.powernodes.particles.BeamFX;
import com.dalvonix.powernodes.tiles.TileLiquidNode;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.util.ForgeDirection;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;
import net.minecraftforge.fluids.FluidTankInfo;
import net.minecraftforge.fluids.IFluidHandler;

import org.junit.jupiter.api.Test;

class LiquidNodeTest extends NodeWorld {

    /** Another mod's 1000 mB tank, filled from any side. */
    static class Tank extends TileEntity implements IFluidHandler {
        /**
         * A null first fluid leaves the tank empty, so it accepts any fluid up to 1000 mB.
         */
        final FluidTank tank = new FluidTank(null, 1000);

        public int fill(ForgeDirection from, FluidStack resource, boolean doFill) {
            return tank.fill(resource, doFill);
        }

        public FluidStack drain(ForgeDirection from, FluidStack resource, boolean doDrain) {
            return null;
        }

        public FluidStack drain(ForgeDirection from, int maxDrain, boolean doDrain) {
            return null;
        }

        public boolean canFill(ForgeDirection from, Fluid fluid) {
            return true;
        }

        public boolean canDrain(ForgeDirection from, Fluid fluid) {
            return false;
        }

        public FluidTankInfo[] getTankInfo(ForgeDirection from) {
            return new FluidTankInfo[] {tank.getInfo()};
        }
    }

    static FluidStack water(int amount) {
        return new FluidStack(FluidRegistry.WATER, amount);
    }

    @Test
    void inInputModePipesFillItUpTo8000AndDrainOnlyTheFluidAndAmountAsked() {
        TileLiquidNode node = node(PNBlocks.LIQUID_Node, 0, 0);
        for (int i = 0; i < 8; i++) {
            assertEquals(1000, node.fill(ForgeDirection.DOWN, water(1000), true));
        }
        // The ninth 1000 mB finds the node full at 8000 and is refused entirely.
        assertEquals(0, node.fill(ForgeDirection.DOWN, water(1000), true));
        assertEquals(8000, node.getCurrentValue());
        // A drain naming a different fluid gets null and takes none of the water.
        assertNull(node.drain(ForgeDirection.DOWN, new FluidStack(FluidRegistry.LAVA, 500), true));
        assertEquals(500, node.drain(ForgeDirection.DOWN, water(500), true).amount);
        assertEquals(7500, node.getCurrentValue());
    }

    @Test
    void aRightClickTogglesTheModeAndInOutputModeItFillsTanksButNotNodes() {
        // The node at x 0 has the other node at x 1 and the tank at z 1 beside it.
        TileLiquidNode node = node(PNBlocks.LIQUID_Node, 0, 0), neighbour = node(PNBlocks.LIQUID_Node, 1, 0);
        Tank tank = machine(0, 1, 1, Tank::new);
        node.fill(ForgeDirection.DOWN, water(3000), true);
        // Red and blue: the two nodes don't link, so only the output can reach the neighbour.
        hold(new ItemStack(Items.field_151100_aR, 1, 1));
        hands.rightClickBlock(0, 1, 0, 1, 0.5F, 0.5F, 0.5F);
        hold(new ItemStack(Items.field_151100_aR, 1, 4));
        hands.rightClickBlock(1, 1, 0, 1, 0.5F, 0.5F, 0.5F);
        // A dyed click is taken by the base block and never reaches the mode toggle.
        assertFalse(node.outputNode, "a dye only recolours");

        hold(null);
        hands.rightClickBlock(0, 1, 0, 1, 0.5F, 0.5F, 0.5F);
        assertTrue(node.outputNode);
        assertTrue(((TileLiquidNode) client.func_147438_o(0, 1, 0)).outputNode);
        // In output mode, pipes can no longer fill the node.
        assertEquals(0, node.fill(ForgeDirection.DOWN, water(1000), true));

        world.tick();
        // One tick moves 1000 mB into the tank, all it can hold, and none to the unlinked
        // neighbour, so the node drops from 3000 to 2000.
        assertEquals(1000, tank.tank.getFluidAmount());
        assertEquals(0, neighbour.getCurrentValue());
        assertEquals(2000, node.getCurrentValue());

        hands.rightClickBlock(0, 1, 0, 1, 0.5F, 0.5F, 0.5F);
        assertFalse(node.outputNode);
        assertFalse(((TileLiquidNode) client.func_147438_o(0, 1, 0)).outputNode);
    }

    @Test
    void linkedNodesMoveFluidFromTheFullerAndTheBeamTakesItsColour() {
        TileLiquidNode full = node(PNBlocks.LIQUID_Node, 0, 0), empty = node(PNBlocks.LIQUID_Node, 4, 0);
        full.fill(ForgeDirection.DOWN, new FluidStack(FluidRegistry.LAVA, 4000), true);

        world.tick();
        assertEquals(2000, full.getCurrentValue());
        assertEquals(2000, empty.getCurrentValue());
        // The empty node takes on the lava along with half of the 4000.
        assertEquals(FluidRegistry.LAVA, empty.nodeTank.getFluid().getFluid());

        BeamFX beam = full.beamEntities.get(0).getBeamFX();
        Minecraft.func_71410_x().field_71452_i.func_78868_a();
        Color lava = new Color(FluidRegistry.LAVA.getColor());
        // Color unpacks the fluid's 0xRRGGBB value, and the beam stores each channel divided by
        // 255, so 255 becomes 1.0.
        assertEquals(lava.getRed() / 255F, beam.getRed());
        assertEquals(lava.getGreen() / 255F, beam.getGreen());
        assertEquals(lava.getBlue() / 255F, beam.getBlue());
    }
}

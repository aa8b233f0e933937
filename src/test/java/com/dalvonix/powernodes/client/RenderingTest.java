/*
 * Draws scenes into a real window and checks them by reading pixels back and by recording which
 * textures are bound and which strings the font draws. All tests share one world, player and
 * display set up once in start(), so the tests that place stands use their own x, around 0 for the
 * scene and 100 for the HUD, to keep them apart. at() maps a world point to a screen pixel, and
 * lit() and red() classify the colour read there.
 */
package com.dalvonix.powernodes.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalvonix.powernodes.PowerNodes;
import com.dalvonix.powernodes.blocks.PNBlocks;
import com.dalvonix.powernodes.compat.rf.CompatRF;
import com.dalvonix.powernodes.compat.rf.TileRFNode;

import cpw.mods.fml.common.Loader;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.management.ItemInWorldManager;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.client.IItemRenderer.ItemRenderType;
import net.minecraftforge.common.util.ForgeDirection;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 13 and 14: the mod's renderers and HUD drawn in a GL window, read back by pixel. */
class RenderingTest {
    static final int W = 854, H = 480;
    static World world;
    static EntityPlayer player;
    static ItemInWorldManager hand;
    static Minecraft mc = Minecraft.func_71410_x();

    @BeforeAll
    static void start() throws Exception {
        Loader.startMod(PowerNodes.class, "IC2", "PneumaticCraft");
        world = new World(false);
        player = new EntityPlayer(world);
        mc.joinWorld(world, player);
        hand = new ItemInWorldManager(world, player);
        mc.createDisplay(W, H);
    }

    /** A stand placed on top of a stone block at (x, 63, z), then right-clicked with each item in turn. */
    static TileEntity stand(int x, int z, ItemStack... clicks) {
        world.func_147449_b(x, 63, z, Blocks.field_150348_b);
        player.field_71071_by.field_70462_a[0] = new ItemStack(PNBlocks.Stand);
        // The stand is placed by clicking the top face of the stone below, and later clicks go to
        // the stand's own block at y 64.
        hand.rightClickBlock(x, 63, z, 1, 0.5F, 1, 0.5F);
        for (ItemStack click : clicks) {
            player.field_71071_by.field_70462_a[0] = click;
            hand.rightClickBlock(x, 64, z, 1, 0.5F, 0.5F, 0.5F);
        }
        // After a node item is used, the tile at the stand's position is the node's, which is why
        // the HUD test casts the result to TileRFNode.
        return world.func_147438_o(x, 64, z);
    }

    /** One tick of the server and the client, then a frame. */
    static void frame() {
        world.tick();
        mc.runTick();
        mc.updateObjectMouseOver();
        mc.renderFrame(0);
    }

    /** The pixel where a world point appears to the player looking straight along +z. */
    static int[] at(double x, double y, double z) {
        // f is the pixel offset per unit at depth 1 for a 70 degree vertical view, 240 / tan(35°)
        // ≈ 342.8. It holds only with yaw and pitch 0 and the point ahead (d > 0). For example, a
        // point 1 block toward +x at depth 3.5 lands at column 427 - 1 / 3.5 * 342.8 ≈ 329, and
        // since rows count downward, higher y gives a smaller row.
        double f = H / 2 / Math.tan(Math.toRadians(35)), d = z - player.field_70161_v;
        return mc.readPixel((int) Math.round(W / 2 - (x - player.field_70165_t) / d * f), (int) Math.round(H / 2 - (y - player.field_70163_u - player.eyeHeight()) / d * f));
    }

    /** The pixels over the top of the node at x, clear of its beam. */
    static int[] nodeTop(double x) {
        // A 41 by 41 grid at 3 ints per pixel, 5043 in all. Columns step 0.01 across x ± 0.2 and
        // rows step 0.005 across y 64.88 ± 0.1, all in the plane z = 0.5.
        int[] out = new int[3 * 41 * 41];
        for (int i = 0; i < 41 * 41; i++) {
            System.arraycopy(at(x + (i % 41 - 20) * 0.01, 64.88 + (i / 41 - 20) * 0.005, 0.5), 0, out, 3 * i, 3);
        }
        return out;
    }

    static boolean lit(int[] rgb) {
        // Bright means an average channel above 150; for example, (160, 160, 140) sums to 460 and
        // counts.
        return rgb[0] + rgb[1] + rgb[2] > 450;
    }

    static boolean red(int[] rgb) {
        // Red needs R above 100 and more than twice each other channel: (200, 90, 90) passes, but
        // (200, 100, 90) fails because 200 is not above 200.
        return rgb[0] > 100 && rgb[0] > 2 * rgb[1] && rgb[0] > 2 * rgb[2];
    }

    @Test
    void nodesStandsAndBeamsAreDrawnInTheWorld() {
        stand(0, 0, new ItemStack(CompatRF.RedstoneFluxNode), new ItemStack(Items.field_151100_aR, 1, 1));
        stand(2, 0, new ItemStack(CompatRF.RedstoneFluxNode));
        stand(-2, 0);
        stand(-3, 0);
        stand(4, 3, new ItemStack(PNBlocks.LIQUID_Node));
        player.func_70107_b(0.5, 64, -3);
        player.field_70125_A = 0;
        player.setSneaking(false);
        // Cleared so that the contains checks below see only the textures bound during this one
        // frame.
        mc.field_71446_o.bound.clear();
        frame();

        // The red node floats above its stand's base, the uncoloured one beside it is white.
        assertTrue(red(at(0.5, 64.7, 0.5)), Arrays.toString(at(0.5, 64.7, 0.5)));
        assertTrue(at(2.5, 64.7, 0.5)[2] > 200);
        assertTrue(lit(at(0.85, 64.07, 0.08)));
        // The two linked nodes have a beam between them, half-way along.
        assertTrue(lit(at(1.5, 64.65, 0.5)));
        // The plain stand at x = -2: its base, its centre, a tube toward its neighbour at x = -3, none the other way.
        assertTrue(lit(at(-1.15, 64.07, 0.08)));
        assertTrue(lit(at(-1.5, 64.52, 0.36)));
        assertTrue(lit(at(-1.85, 64.52, 0.43)));
        assertFalse(lit(at(-1.15, 64.52, 0.43)));
        // The liquid node's stand shows the input texture until a right-click turns it to output.
        assertTrue(mc.field_71446_o.bound.contains("powernodes:textures/models/stand_input.png"));
        assertFalse(mc.field_71446_o.bound.contains("powernodes:textures/models/stand_output.png"));

        // Sampled before the next tick, so the comparison at the end sees the node's motion
        // between two frames.
        int[] before = nodeTop(0.5);
        // An empty hand means the click is neither a dye nor an upgrade, so it reaches the liquid
        // node's mode toggle.
        player.field_71071_by.field_70462_a[0] = null;
        hand.rightClickBlock(4, 64, 3, 1, 0.5F, 0.5F, 0.5F);
        mc.field_71446_o.bound.clear();
        frame();
        assertTrue(mc.field_71446_o.bound.contains("powernodes:textures/models/stand_output.png"));
        assertFalse(mc.field_71446_o.bound.contains("powernodes:textures/models/stand_input.png"));
        // The node has turned since the last tick.
        assertFalse(Arrays.equals(before, nodeTop(0.5)));
    }

    @Test
    void itemRenderersDrawTheTintedNodeAndTheStand() {
        ItemStack node = new ItemStack(CompatRF.RedstoneFluxNode);
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74768_a("color", 1);
        node.func_77982_d(tag);
        mc.renderItem(node, ItemRenderType.EQUIPPED);
        assertTrue(red(mc.readPixel(W / 2, H / 2)));

        mc.renderItem(new ItemStack(PNBlocks.Stand), ItemRenderType.ENTITY);
        assertTrue(lit(mc.readPixel(W / 2, H / 2 - 22)), "centre");
        assertTrue(lit(mc.readPixel(W / 2 + 60, H / 2 + 12)), "base");
    }

    @Test
    void sneakingAtANodeShowsItsHudBesideTheCrosshair() {
        TileRFNode node = (TileRFNode) stand(100, 0, new ItemStack(CompatRF.RedstoneFluxNode));
        // An RF handler beside it pushes 500 RF in.
        assertEquals(500, node.receiveEnergy(ForgeDirection.DOWN, 500, false));
        player.func_70107_b(100.5, 64, -3);
        player.field_70125_A = 17.7F; // looking down at the node
        player.setSneaking(true);
        List<String> drawn = mc.field_71466_p.drawn;
        drawn.clear();
        frame();
        assertEquals(Arrays.asList("Color: None", "Energy: 500 / Capacity: 160000"), drawn);
        // The box's corner, 20 scaled pixels right of and above the crosshair (GUI scale 2 here).
        assertTrue(lit(mc.readPixel(W / 2 + 44, H / 2 - 36)));

        player.setSneaking(false);
        drawn.clear();
        frame();
        // Without sneaking the font draws nothing and the box's corner pixel stays black.
        assertEquals(Arrays.asList(), drawn);
        assertArrayEquals(new int[] {0, 0, 0}, mc.readPixel(W / 2 + 44, H / 2 - 36));
    }
}

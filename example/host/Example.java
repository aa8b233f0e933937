/*
 * Sets up a world with a player, a client and a window, lays a stone floor, then replays a fixed
 * list of right-clicks through ItemInWorldManager to place stands, put nodes on them and dye one.
 * It then feeds RF into the red node, runs the tick and draw loop, and finally prints the HUD
 * lines of every node tile Minecraft has loaded.
 */
package host;

import com.dalvonix.powernodes.PowerNodes;
import com.dalvonix.powernodes.blocks.PNBlocks;
import com.dalvonix.powernodes.compat.rf.CompatRF;
import com.dalvonix.powernodes.compat.rf.TileRFNode;
import com.dalvonix.powernodes.tiles.TileNodeBase;

import cpw.mods.fml.common.Loader;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.server.management.ItemInWorldManager;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

/**
 * Does the host's part: starts the mod through the stand-in loader with IC2 and PneumaticCraft
 * listed, then plays a short scene as a player would and draws it in a window for the number of
 * ticks given as the first argument (40 if none). Three stands on a stone floor become a red RF
 * node, a plain RF node and a liquid node; RF pushed into the red node flows to the other along a
 * beam while the player sneaks and looks at it. At the end it prints each node's HUD lines.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 40;
        Loader.startMod(PowerNodes.class, "IC2", "PneumaticCraft");
        World world = new World(false);
        EntityPlayer player = new EntityPlayer(world);
        Minecraft mc = Minecraft.func_71410_x();
        mc.joinWorld(world, player);
        mc.createDisplay(854, 480);
        ItemInWorldManager hand = new ItemInWorldManager(world, player);
        // A 9 by 7 floor, x from -3 to 5 and z from -3 to 3, at height 63 under every stand placed
        // below.
        for (int x = -3; x <= 5; x++) {
            for (int z = -3; z <= 3; z++) {
                world.func_147449_b(x, 63, z, Blocks.field_150348_b);
            }
        }

        // Each right-click on a face with an item in hand, as the player does it.
        int[][] clicks = {{0, 63, 0, 1}, {3, 63, 0, 1}, {1, 63, 3, 1}, {0, 64, 0, 1}, {3, 64, 0, 1}, {0, 64, 0, 1}, {1, 64, 3, 1}};
        // Entries pair with clicks by index, and a null leaves slot 0 as it is. So the three
        // stands serve clicks 0 to 2 and the two RF nodes serve clicks 3 and 4, while click 5 dyes
        // the node at (0, 64, 0) with damage 1.
        ItemStack[] held = {new ItemStack(PNBlocks.Stand, 3), null, null, new ItemStack(CompatRF.RedstoneFluxNode, 2), null,
            new ItemStack(Items.field_151100_aR, 1, 1), new ItemStack(PNBlocks.LIQUID_Node)};
        for (int i = 0; i < clicks.length; i++) {
            if (held[i] != null) {
                player.field_71071_by.field_70462_a[0] = held[i];
            }
            hand.rightClickBlock(clicks[i][0], clicks[i][1], clicks[i][2], clicks[i][3], 0.5F, 0.5F, 0.5F);
        }
        // An RF handler under the red node pushes RF into it.
        ((TileRFNode) world.func_147438_o(0, 64, 0)).receiveEnergy(ForgeDirection.DOWN, 100000, false);

        // The player stands back, sneaks and looks at the plain RF node.
        player.func_70107_b(1.5, 64, -3.5);
        // The yaw of -26.6 degrees is atan(2 / 4) turned toward +x: the plain node's centre at x
        // 3.5, z 0.5 lies 2 blocks across and 4 ahead of the player at x 1.5, z -3.5.
        player.field_70177_z = -26.6F;
        player.field_70125_A = 11.6F;
        player.setSneaking(true);
        // The world ticks first, then the client and the frame. Sleeping 50 ms makes about 20
        // ticks a second, so the default 40 last about two seconds.
        for (int tick = 0; tick < ticks; tick++) {
            world.tick();
            mc.runTick();
            mc.updateObjectMouseOver();
            mc.renderFrame(0);
            mc.swapBuffers();
            Thread.sleep(50);
        }

        for (TileEntity tile : mc.field_71441_e.loadedTiles()) {
            // Only TileNodeBase has addInformation, so the check passes over every other loaded
            // tile.
            if (tile instanceof TileNodeBase) {
                List<String> lines = new ArrayList<String>();
                ((TileNodeBase) tile).addInformation(lines);
                System.out.println("Node at " + tile.field_145851_c + "," + tile.field_145848_d + "," + tile.field_145849_e + ": " + String.join("; ", lines));
            }
        }
    }
}

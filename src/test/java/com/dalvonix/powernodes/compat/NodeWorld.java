/*
 * Base for the compat tests: the mod starts once per test class, and each test gets a fresh server
 * world, player and client world. Each test also gets a stone floor at y 0 spanning x -2 to 6 and
 * z -2 to 2. node() and machine() put things on it and return their tiles with an unchecked cast,
 * so a wrong target type fails with ClassCastException where the caller assigns it.
 */
package com.dalvonix.powernodes.compat;

import com.dalvonix.powernodes.PowerNodes;
import com.dalvonix.powernodes.blocks.PNBlocks;

import cpw.mods.fml.common.Loader;

import java.util.function.Supplier;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.material.Material;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.server.management.ItemInWorldManager;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/** A stone floor played by a player with a client, where nodes go on stands and other mods' machines beside them. */
abstract class NodeWorld {
    World world, client;
    EntityPlayer player;
    ItemInWorldManager hands;

    @BeforeAll
    static void start() throws Exception {
        Loader.startMod(PowerNodes.class, "IC2", "PneumaticCraft");
    }

    @BeforeEach
    void floor() {
        world = new World(false);
        player = new EntityPlayer(world);
        client = Minecraft.func_71410_x().joinWorld(world, player);
        hands = new ItemInWorldManager(world, player);
        for (int x = -2; x <= 6; x++) {
            for (int z = -2; z <= 2; z++) {
                world.func_147449_b(x, 0, z, Blocks.field_150348_b);
            }
        }
    }

    void hold(ItemStack stack) {
        // Slot 0 is the slot every click in these tests relies on.
        player.field_71071_by.field_70462_a[0] = stack;
    }

    /** A stand placed on the stone at (x, 1, z), then right-clicked with the node's item. */
    @SuppressWarnings("unchecked")
    <T> T node(Block node, int x, int z) {
        hold(new ItemStack(PNBlocks.Stand));
        // Clicking the stone's top face puts the stand at y 1. The second click uses the node's
        // item on the stand, and the tile then found at y 1 is the node's.
        hands.rightClickBlock(x, 0, z, 1, 0.5F, 1, 0.5F);
        hold(new ItemStack(node));
        hands.rightClickBlock(x, 1, z, 1, 0.5F, 0.5F, 0.5F);
        return (T) world.func_147438_o(x, 1, z);
    }

    /** Another mod's machine: a block whose tiles the supplier makes. */
    @SuppressWarnings("unchecked")
    <T extends TileEntity> T machine(int x, int y, int z, Supplier<T> tile) {
        // A local class lets each block capture the supplier passed here, and a new block per call
        // keeps machines independent.
        class Machine extends Block implements ITileEntityProvider {
            Machine() {
                super(Material.field_151573_f);
            }

            public TileEntity func_149915_a(World world, int meta) {
                return tile.get();
            }
        }
        world.func_147449_b(x, y, z, new Machine());
        return (T) world.func_147438_o(x, y, z);
    }
}

/*
 * Checks the main behaviour of the nodes in a small world: how stands are placed and shaped, how a
 * node item turns a stand into a node, which nodes link by distance and colour, how values level
 * along beams, and how upgrades, saving, drops, pick-block and redstone sensing work. Each test
 * gets a fresh world with a stone floor, a player and an ItemInWorldManager. hold, stand and node
 * then act as the player does, by right-clicking. Effects over time are driven by world.tick() and
 * by updating the shared Minecraft particle manager.
 */
package com.dalvonix.powernodes.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalvonix.powernodes.PowerNodes;
import com.dalvonix.powernodes.blocks.BlockStand;
import com.dalvonix.powernodes.blocks.PNBlocks;
import com.dalvonix.powernodes.compat.rf.CompatRF;
import com.dalvonix.powernodes.compat.rf.RFPowerNode;
import com.dalvonix.powernodes.compat.rf.TileRFNode;
import com.dalvonix.powernodes.items.PNItems;
import com.dalvonix.powernodes.particles.BeamFX;
import com.dalvonix.powernodes.tiles.TileNodeBase;
import com.dalvonix.powernodes.upgrade.UpgradeBlockBreaking;
import com.dalvonix.powernodes.upgrade.UpgradeNoclip;
import com.dalvonix.powernodes.upgrade.UpgradePump;

import cpw.mods.fml.common.Loader;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.management.ItemInWorldManager;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class NodeNetworkTest {
    World world;
    EntityPlayer player;
    ItemInWorldManager hands;

    /**
     * The mod is started once for the class; the Minecraft particle list and the set of loaded
     * mods are static and stay from one test to the next.
     */
    @BeforeAll
    static void start() throws Exception {
        Loader.startMod(PowerNodes.class, "IC2", "PneumaticCraft");
    }

    @BeforeEach
    void floor() {
        world = new World(false);
        player = new EntityPlayer(world);
        hands = new ItemInWorldManager(world, player);
        // A stone floor at y=0 over x and z from -2 to 10 covers every position the tests use, so
        // each stand has a block to sit on.
        for (int x = -2; x <= 10; x++) {
            for (int z = -2; z <= 10; z++) {
                world.func_147449_b(x, 0, z, Blocks.field_150348_b);
            }
        }
    }

    void hold(ItemStack stack) {
        player.field_71071_by.field_70462_a[0] = stack;
    }

    /**
     * Clicks the top face (side 1) of the floor block with a stand, which places the stand at y=1
     * above (x, z).
     */
    void stand(int x, int z) {
        hold(new ItemStack(PNBlocks.Stand));
        hands.rightClickBlock(x, 0, z, 1, 0.5F, 1, 0.5F);
    }

    /**
     * A node always sits on a stand: the node item is used on the stand's own block at y=1, and
     * that block becomes the node.
     */
    TileRFNode node(int x, int z) {
        stand(x, z);
        hold(new ItemStack(CompatRF.RedstoneFluxNode));
        hands.rightClickBlock(x, 1, z, 1, 0.5F, 0.5F, 0.5F);
        return (TileRFNode) world.func_147438_o(x, 1, z);
    }

    /**
     * Traces a ray along z, from 1.5 before the point to 1.5 after it, at a fixed x and y. The
     * result is non-null when any hit box lies on that line; for example, hits(0.5, 1.5, 0.5) runs
     * from z=-1 to z=2 through the middle of block (0,1,0).
     */
    boolean hits(double x, double y, double z) {
        return world.func_72933_a(Vec3.func_72443_a(x, y, z - 1.5), Vec3.func_72443_a(x, y, z + 1.5)) != null;
    }

    /**
     * Lists the items of the item entities in the order the world holds them, so the tests can
     * compare both the kinds and the order of drops.
     */
    List<Item> droppedItems() {
        return world.entities.stream().filter(e -> e instanceof EntityItem).map(e -> ((EntityItem) e).func_92059_d().func_77973_b()).collect(Collectors.toList());
    }

    @Test
    void standStoresItsSideAndItsHitBoxesFollowItsNeighbours() {
        stand(0, 0);
        assertInstanceOf(BlockStand.class, world.func_147439_a(0, 1, 0));
        // Metadata 1 is the side that was clicked, the top face.
        assertEquals(1, world.func_72805_g(0, 1, 0));
        assertTrue(hits(0.5, 1.5, 0.5), "hub");
        assertTrue(hits(0.5, 1.05, 0.5), "base plate on the stone");
        assertFalse(hits(0.1, 1.9, 0.5), "empty corner");
        // At x=0.85 only an arm toward +x would be hit, and that arm appears only once a stand
        // exists at x=1.
        assertFalse(hits(0.85, 1.5, 0.5), "no arm without a neighbour");
        stand(1, 0);
        assertTrue(hits(0.85, 1.5, 0.5), "arm toward the new stand");
    }

    @Test
    void rightClickingAStandWithANodeItemTurnsItIntoThatNode() {
        stand(0, 0);
        hold(new ItemStack(CompatRF.RedstoneFluxNode, 2));
        hands.rightClickBlock(0, 1, 0, 1, 0.5F, 0.5F, 0.5F);
        assertInstanceOf(RFPowerNode.class, world.func_147439_a(0, 1, 0));
        assertEquals(1, world.func_72805_g(0, 1, 0));
        assertTrue(((TileNodeBase) world.func_147438_o(0, 1, 0)).hasStand);
        // A stack of 2 drops to 1: placing the node used up one item.
        assertEquals(1, player.func_70694_bm().field_77994_a);

        stand(2, 0);
        hold(new ItemStack(CompatRF.RedstoneFluxNode));
        // In creative mode the held node item is not used up, so the count stays at 1.
        player.field_71075_bZ.field_75098_d = true;
        hands.rightClickBlock(2, 1, 0, 1, 0.5F, 0.5F, 0.5F);
        assertInstanceOf(RFPowerNode.class, world.func_147439_a(2, 1, 0));
        assertEquals(1, player.func_70694_bm().field_77994_a);

        stand(4, 0);
        hold(new ItemStack(Blocks.field_150348_b, 5));
        // A plain block used on a stand leaves it a stand.
        hands.rightClickBlock(4, 1, 0, 2, 0.5F, 0.5F, 0.5F);
        assertInstanceOf(BlockStand.class, world.func_147439_a(4, 1, 0));

        hold(new ItemStack(CompatRF.RedstoneFluxNode));
        // Used on bare stone, a node item places nothing: the click returns false and the space
        // above stays air.
        assertFalse(hands.rightClickBlock(6, 0, 0, 1, 0.5F, 1, 0.5F));
        assertTrue(world.func_147437_c(6, 1, 0));
    }

    @Test
    void nodesLinkByTypeDistanceAndColour() {
        // a and b are 4 blocks apart and link; far is 8 blocks from a and does not, so the link
        // range falls between those distances.
        TileRFNode a = node(0, 0), b = node(4, 0), far = node(0, 8);
        world.tick();
        assertTrue(a.powerNodesArray.contains(b) && b.powerNodesArray.contains(a));
        assertFalse(a.powerNodesArray.contains(far) || far.powerNodesArray.contains(a));
        b.onChunkUnload();
        assertFalse(a.powerNodesArray.contains(b), "a node whose chunk unloads is dropped");
        // Rebuilding a's list finds b again, which the colour checks below depend on.
        a.updateNodeArray();

        // Dye with damage 1 gives colour 1 and uses up one dye from the stack of 3; b is still
        // uncoloured, so the pair stays linked.
        hold(new ItemStack(Items.field_151100_aR, 3, 1));
        hands.rightClickBlock(0, 1, 0, 1, 0.5F, 0.5F, 0.5F);
        assertEquals(1, a.colorID);
        assertEquals(2, player.func_70694_bm().field_77994_a);
        assertTrue(a.powerNodesArray.contains(b), "uncoloured links with red");
        hold(new ItemStack(Items.field_151100_aR, 1, 4));
        hands.rightClickBlock(4, 1, 0, 1, 0.5F, 0.5F, 0.5F);
        assertEquals(4, b.colorID);
        // Once b has dye damage 4, the two nodes have different colours, and the link is dropped
        // on both sides.
        assertFalse(a.powerNodesArray.contains(b) || b.powerNodesArray.contains(a), "red and blue unlinked");

        ItemStack green = new ItemStack(CompatRF.RedstoneFluxNode);
        NBTTagCompound tag = new NBTTagCompound();
        // A node item with an integer "color" in its tag places a node that already has that
        // colour.
        tag.func_74768_a("color", 2);
        green.func_77982_d(tag);
        stand(6, 6);
        hold(green);
        hands.rightClickBlock(6, 1, 6, 1, 0.5F, 0.5F, 0.5F);
        assertEquals(2, ((TileNodeBase) world.func_147438_o(6, 1, 6)).colorID);
    }

    @Test
    void linkedNodesLevelTheirValueAlongClearBeams() {
        // The particle manager is shared across tests, so it is cleared first to make sure the
        // beam found later comes from this test.
        Minecraft.func_71410_x().field_71452_i.particles.clear();
        TileRFNode a = node(0, 0), b = node(4, 0);
        a.setCurrentValue(1000);
        world.tick();
        // 1000 and 0 level to 500 each in one tick.
        assertEquals(500, a.getCurrentValue());
        assertEquals(500, b.getCurrentValue());
        // The beam size and red value are checked once after the tick that moved value and once
        // after the tick that did not.
        assertEquals(0.3, a.getBeamSize());
        assertEquals(0.2F, a.getBeamColor()[0]);
        world.tick();
        assertEquals(0.2, a.getBeamSize());
        assertEquals(1F, a.getBeamColor()[0]);
        BeamFX beam = a.beamEntities.get(0).getBeamFX();
        assertTrue(Minecraft.func_71410_x().field_71452_i.particles.contains(beam));

        EntityPlayer walker = new EntityPlayer(world);
        // Places the player at (2.5, 1.2, 0.5), halfway between a and b on the line the beam
        // follows.
        walker.func_70107_b(2.5, 1.2, 0.5);
        world.func_72838_d(walker);
        Minecraft.func_71410_x().field_71452_i.func_78868_a();
        // Updating the particles hurts the player in the beam and turns both beams red, with red 1
        // and green 0.
        assertTrue(walker.health < 20);
        assertEquals(1F, beam.getRed());
        assertEquals(0F, beam.getGreen());
        BeamFX back = b.beamEntities.get(0).getBeamFX();
        assertEquals(0F, back.getGreen(), "the beam toward lower x hits too");

        a.setCurrentValue(1000);
        // Stone at (2,1,0) blocks the beam, so no value moves, a keeps 1000, and the old beam
        // particle is marked dead.
        world.func_147449_b(2, 1, 0, Blocks.field_150348_b);
        world.tick();
        assertEquals(1000, a.getCurrentValue());
        assertTrue(beam.field_70128_L);
    }

    @Test
    void valueOnlyFlowsToLinkedNodesThatHoldLess() {
        // low (x=0) and high (x=8) are 8 blocks apart, so each links only with middle.
        TileRFNode middle = node(4, 0), low = node(0, 0), high = node(8, 0);
        middle.setCurrentValue(600);
        high.setCurrentValue(1000);
        world.tick();
        // The expected 300/650/650 fit middle first levelling with low (600 and 0 become 300 and
        // 300) and then high levelling with middle ((1000+300)/2 = 650); the other order would
        // give 400/400/800. The total stays 1600.
        assertEquals(300, low.getCurrentValue());
        assertEquals(650, middle.getCurrentValue());
        assertEquals(650, high.getCurrentValue());
    }

    @Test
    void upgradesInstallUpToTheirLimitAreSavedAndDropped() {
        TileRFNode tile = node(0, 0);
        // Twelve clicks with noclip upgrades (damage 1) install only 10, leaving 2 in hand, so 10
        // is the noclip limit.
        hold(new ItemStack(PNItems.upgrade, 12, 1));
        for (int i = 0; i < 12; i++) {
            hands.rightClickBlock(0, 1, 0, 1, 0.5F, 0.5F, 0.5F);
        }
        assertEquals(10, tile.getUpgrades(UpgradeNoclip.class).size());
        assertEquals(2, player.func_70694_bm().field_77994_a);
        // Block-breaking upgrades (damage 0) stop at 1, so the second click uses nothing up.
        hold(new ItemStack(PNItems.upgrade, 2, 0));
        hands.rightClickBlock(0, 1, 0, 1, 0.5F, 0.5F, 0.5F);
        hands.rightClickBlock(0, 1, 0, 1, 0.5F, 0.5F, 0.5F);
        assertEquals(1, tile.getUpgrades(UpgradeBlockBreaking.class).size());
        assertEquals(1, player.func_70694_bm().field_77994_a);
        hold(new ItemStack(PNItems.upgrade, 1, 7));
        hands.rightClickBlock(0, 1, 0, 1, 0.5F, 0.5F, 0.5F);
        assertEquals(1, tile.getUpgrades(UpgradePump.class).size());

        tile.setColorID(5);
        tile.setCurrentValue(1234);
        // A redstone block next to the node powers it, so the saved data should record the power
        // flag.
        world.func_147449_b(1, 1, 0, Blocks.field_150451_bX);
        NBTTagCompound saved = new NBTTagCompound();
        // Writes the tile to a tag and reads it into a new TileRFNode; all 12 upgrades, the
        // colour, the value, the stand flag and the power flag must come back.
        tile.func_145841_b(saved);
        TileRFNode loaded = new TileRFNode();
        loaded.func_145839_a(saved);
        assertEquals(12, loaded.getUpgrades().size());
        assertEquals(10, loaded.getUpgrades(UpgradeNoclip.class).size());
        assertEquals(5, loaded.colorID);
        assertEquals(1234, loaded.getCurrentValue());
        assertTrue(loaded.hasStand);
        assertTrue(loaded.getIsRedstonePowered());

        hands.breakBlock(0, 1, 0);
        // Breaking the node drops each installed upgrade as its own item, 12 in all.
        assertEquals(12, droppedItems().stream().filter(i -> i == PNItems.upgrade).count());
    }

    @Test
    void upgradeItemListsNamesAndIconsItsThreeKinds() {
        // The creative tab lists three upgrade stacks.
        List<ItemStack> shown = PowerNodes.powerTab.itemsShown(cpw.mods.fml.common.registry.GameRegistry.items.values());
        assertEquals(3, shown.stream().filter(s -> s.func_77973_b() == PNItems.upgrade).count());
        assertEquals("powernodes:item.upgrade.noclip", PNItems.upgrade.func_77667_c(new ItemStack(PNItems.upgrade, 1, 1)));
        assertEquals("powernodes:item.upgrade.pump", PNItems.upgrade.func_77667_c(new ItemStack(PNItems.upgrade, 1, 7)));
        // The icon register passed here makes each icon whose name is the one requested, so the
        // assertion below can read the path that was registered.
        PNItems.upgrade.func_94581_a(name -> () -> name);
        assertEquals("powernodes:upgrades/upgrade_pump", PNItems.upgrade.func_77617_a(2).func_94215_i());
    }

    @Test
    void brokenNodesDropAStandAndThemselves() {
        node(0, 0);
        Block block = world.func_147439_a(0, 1, 0);
        MovingObjectPosition onNode = world.func_72933_a(Vec3.func_72443_a(0.5, 3, 0.5), Vec3.func_72443_a(0.5, 0.5, 0.5));
        // A ray from above lands on the node part, and a level ray at y=1.2 lands on the stand
        // part; pick-block gives the node item and the stand item for each.
        MovingObjectPosition onStand = world.func_72933_a(Vec3.func_72443_a(0.5, 1.2, -1), Vec3.func_72443_a(0.5, 1.2, 2));
        assertSame(Item.func_150898_a(block), block.getPickBlock(onNode, world, 0, 1, 0, player).func_77973_b());
        assertSame(Item.func_150898_a(PNBlocks.Stand), block.getPickBlock(onStand, world, 0, 1, 0, player).func_77973_b());

        // Breaking the node leaves air and drops the stand first, then the node.
        hands.breakBlock(0, 1, 0);
        assertTrue(world.func_147437_c(0, 1, 0));
        assertEquals(List.of(Item.func_150898_a(PNBlocks.Stand), Item.func_150898_a(block)), droppedItems());

        // Earlier drops are removed so that the next list holds only this node's drops.
        world.entities.clear();
        node(4, 0);
        hold(new ItemStack(PNItems.upgrade, 1, 1));
        hands.rightClickBlock(4, 1, 0, 1, 0.5F, 0.5F, 0.5F);
        // Removing the stone under the stand also takes down the node above: its tile is gone, and
        // it drops the upgrade, then the stand, then the node.
        world.func_147468_f(4, 0, 0);
        assertTrue(world.func_147437_c(4, 1, 0));
        assertNull(world.func_147438_o(4, 1, 0));
        assertEquals(List.of(PNItems.upgrade, Item.func_150898_a(PNBlocks.Stand), Item.func_150898_a(block)), droppedItems());
    }

    @Test
    void aNodeNoticesRedstonePowerComingAndGoing() {
        TileRFNode tile = node(0, 0);
        world.tick();
        assertFalse(tile.getIsRedstonePowered());
        // Placing or removing the next block changes the power flag with no tick in between.
        world.func_147449_b(1, 1, 0, Blocks.field_150451_bX);
        assertTrue(tile.getIsRedstonePowered());
        world.func_147468_f(1, 1, 0);
        assertFalse(tile.getIsRedstonePowered());
    }
}

// Stand-in for Minecraft's ItemInWorldManager: a player's own clicks on blocks, done as the host
// does them.
package net.minecraft.server.management;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

public class ItemInWorldManager {
    private final World world;
    private final EntityPlayer player;

    public ItemInWorldManager(World world, EntityPlayer player) {
        this.world = world;
        this.player = player;
    }

    /** A right click on a block's face: the block takes it, or the held block is placed there. */
    public boolean rightClickBlock(int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        // Sneaking is not checked here; Minecraft skips the block's own handling for a sneaking
        // player holding an item.
        if (world.func_147439_a(x, y, z).func_149727_a(world, x, y, z, player, side, hitX, hitY, hitZ)) {
            return true;
        }
        ItemStack held = player.func_70694_bm();
        Block block = held == null ? null : Block.func_149634_a(held.func_77973_b());
        ForgeDirection face = ForgeDirection.getOrientation(side);
        // Always places beside the clicked face; Minecraft's block items place into a replaceable
        // clicked block, such as tall grass.
        int px = x + face.offsetX, py = y + face.offsetY, pz = z + face.offsetZ;
        if (block == null || !block.func_149742_c(world, px, py, pz)) {
            return false;
        }
        int meta = block.func_149660_a(world, px, py, pz, side, hitX, hitY, hitZ, held.func_77960_j());
        world.func_147465_d(px, py, pz, block, meta, 3);
        block.func_149689_a(world, px, py, pz, player, held);
        if (!player.field_71075_bZ.field_75098_d) {
            player.field_71071_by.func_70298_a(player.field_71071_by.field_70461_c, 1);
        }
        return true;
    }

    /** Breaks the block and drops what it gives as items at its centre. */
    public void breakBlock(int x, int y, int z) {
        Block block = world.func_147439_a(x, y, z);
        int meta = world.func_72805_g(x, y, z);
        block.func_149664_b(world, x, y, z, meta);
        world.func_147468_f(x, y, z);
        // Drops come regardless of tool or creative mode, unlike Minecraft's harvest check.
        List<ItemStack> drops = block.getDrops(world, x, y, z, meta, 0);
        for (ItemStack drop : drops) {
            EntityItem item = new EntityItem(world);
            item.func_92058_a(drop);
            item.func_70107_b(x + 0.5, y + 0.5, z + 0.5);
            world.func_72838_d(item);
        }
    }
}

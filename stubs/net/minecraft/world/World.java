// Stand-in for Minecraft's World: blocks, metadata and tile entities by position (air elsewhere),
// ticks, ray traces, redstone from an adjacent redstone block and spawned entities. A server world
// copies block changes, metadata sent with flag 2 and tile descriptions to its client's world.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MathHelper;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraftforge.common.util.ForgeDirection;

public class World {
    public final boolean field_72995_K;
    /** The world of the client that sees this server world, while one runs. */
    public World clientWorld;
    public final List<Entity> entities = new ArrayList<Entity>();
    private final Map<Long, Block> blocks = new HashMap<Long, Block>();
    private final Map<Long, Integer> metadata = new HashMap<Long, Integer>();
    private final Map<Long, TileEntity> tiles = new LinkedHashMap<Long, TileEntity>();
    private long time;

    public World(boolean remote) {
        field_72995_K = remote;
    }

    private static long key(int x, int y, int z) {
        // Heights outside 0 to 255 are stored and read like others in this stub, where Minecraft
        // reads air there.
        return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (y & 0xFFF);
    }

    public Block func_147439_a(int x, int y, int z) {
        Block block = blocks.get(key(x, y, z));
        return block == null ? Blocks.field_150350_a : block;
    }

    public int func_72805_g(int x, int y, int z) {
        Integer meta = metadata.get(key(x, y, z));
        return meta == null ? 0 : meta;
    }

    /**
     * Only flag 2 acts here; Minecraft also notifies neighbours on flag 1.
     */
    public boolean func_72921_c(int x, int y, int z, int meta, int flags) {
        metadata.put(key(x, y, z), meta);
        if ((flags & 2) != 0) {
            sendToClient(x, y, z);
        }
        return true;
    }

    public boolean func_147449_b(int x, int y, int z, Block block) {
        return func_147465_d(x, y, z, block, 0, 3);
    }

    /** Sets the block and metadata, replacing the old tile; the server tells the neighbours. */
    public boolean func_147465_d(int x, int y, int z, Block block, int meta, int flags) {
        // Neither the old block's breakBlock nor the new block's onBlockAdded runs in this stub,
        // and on the server the flags are ignored: neighbours are always notified and the client
        // world always updated, unlike Minecraft.
        long k = key(x, y, z);
        TileEntity old = tiles.remove(k);
        if (old != null) {
            old.func_145843_s();
        }
        if (block == Blocks.field_150350_a) {
            blocks.remove(k);
        } else {
            blocks.put(k, block);
        }
        metadata.put(k, meta);
        if (block instanceof ITileEntityProvider) {
            TileEntity tile = ((ITileEntityProvider) block).func_149915_a(this, meta);
            if (tile != null) {
                tile.field_145850_b = this;
                tile.field_145851_c = x;
                tile.field_145848_d = y;
                tile.field_145849_e = z;
                tile.func_145829_t();
                tiles.put(k, tile);
            }
        }
        if (!field_72995_K) {
            for (ForgeDirection d : ForgeDirection.VALID_DIRECTIONS) {
                func_147439_a(x + d.offsetX, y + d.offsetY, z + d.offsetZ).func_149695_a(this, x + d.offsetX, y + d.offsetY, z + d.offsetZ, block);
            }
            sendToClient(x, y, z);
        }
        return true;
    }

    public boolean func_147468_f(int x, int y, int z) {
        return func_147449_b(x, y, z, Blocks.field_150350_a);
    }

    /**
     * Only the air block counts here; Forge asks each block's isAir, so other blocks may count as
     * air.
     */
    public boolean func_147437_c(int x, int y, int z) {
        return func_147439_a(x, y, z) == Blocks.field_150350_a;
    }

    public TileEntity func_147438_o(int x, int y, int z) {
        return tiles.get(key(x, y, z));
    }

    public void func_147475_p(int x, int y, int z) {
        TileEntity tile = tiles.remove(key(x, y, z));
        if (tile != null) {
            tile.func_145843_s();
        }
    }

    public List<TileEntity> loadedTiles() {
        return new ArrayList<TileEntity>(tiles.values());
    }

    public void func_147471_g(int x, int y, int z) {
        sendToClient(x, y, z);
    }

    /** Copies block, metadata and the tile's description packet to the client's world. */
    private void sendToClient(int x, int y, int z) {
        if (field_72995_K || clientWorld == null) {
            return;
        }
        if (clientWorld.func_147439_a(x, y, z) != func_147439_a(x, y, z)) {
            clientWorld.func_147465_d(x, y, z, func_147439_a(x, y, z), func_72805_g(x, y, z), 2);
        }
        clientWorld.metadata.put(key(x, y, z), func_72805_g(x, y, z));
        TileEntity tile = func_147438_o(x, y, z);
        TileEntity clientTile = clientWorld.func_147438_o(x, y, z);
        Packet packet = tile == null ? null : tile.func_145844_m();
        if (clientTile != null && packet instanceof S35PacketUpdateTileEntity) {
            clientTile.onDataPacket(null, (S35PacketUpdateTileEntity) packet);
        }
    }

    /** One tick: every valid tile updates, then the time advances. */
    public void tick() {
        // Entities are not ticked in this stub, unlike Minecraft.
        for (TileEntity tile : loadedTiles()) {
            if (!tile.func_145837_r()) {
                tile.func_145845_h();
            }
        }
        time++;
    }

    public long func_72820_D() {
        return time;
    }

    /** Walks the blocks along the segment and returns the first hit a block reports. */
    public MovingObjectPosition func_72933_a(Vec3 from, Vec3 to) {
        double dx = to.field_72450_a - from.field_72450_a, dy = to.field_72448_b - from.field_72448_b, dz = to.field_72449_c - from.field_72449_c;
        // Samples 32 points per block of length, so a block the segment barely clips can be
        // skipped; Minecraft steps through every block crossed.
        int steps = (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) * 32) + 1;
        long last = Long.MIN_VALUE;
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            int x = MathHelper.func_76128_c(from.field_72450_a + dx * t), y = MathHelper.func_76128_c(from.field_72448_b + dy * t), z = MathHelper.func_76128_c(from.field_72449_c + dz * t);
            if (key(x, y, z) == last) {
                continue;
            }
            last = key(x, y, z);
            if (!func_147437_c(x, y, z)) {
                MovingObjectPosition hit = func_147439_a(x, y, z).func_149731_a(this, x, y, z, from, to);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    public boolean func_72864_z(int x, int y, int z) {
        // Only an adjacent redstone block gives power here; Minecraft also counts wires, levers
        // and strong power through neighbouring blocks.
        for (ForgeDirection d : ForgeDirection.VALID_DIRECTIONS) {
            if (func_147439_a(x + d.offsetX, y + d.offsetY, z + d.offsetZ) == Blocks.field_150451_bX) {
                return true;
            }
        }
        return false;
    }

    public boolean func_72838_d(Entity entity) {
        entity.field_70170_p = this;
        entities.add(entity);
        return true;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public List func_72872_a(Class type, AxisAlignedBB box) {
        List found = new ArrayList();
        for (Entity entity : entities) {
            // Uses the inclusive intersects, so boxes that only touch match, unlike Minecraft's
            // strict overlap.
            if (type.isInstance(entity) && !entity.field_70128_L && entity.field_70121_D.intersects(box)) {
                found.add(entity);
            }
        }
        return found;
    }
}

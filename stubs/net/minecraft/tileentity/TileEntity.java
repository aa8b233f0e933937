// Stand-in for Minecraft's TileEntity, with Forge's onDataPacket and onChunkUnload.
package net.minecraft.tileentity;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.world.World;

public class TileEntity {
    public World field_145850_b;
    public int field_145851_c, field_145848_d, field_145849_e;
    public int field_145847_g = -1;
    protected boolean field_145846_f;

    public World func_145831_w() {
        return field_145850_b;
    }

    public int func_145832_p() {
        // Rereads the world on every call in this stub; Minecraft caches the value once read.
        field_145847_g = field_145850_b.func_72805_g(field_145851_c, field_145848_d, field_145849_e);
        return field_145847_g;
    }

    public Block func_145838_q() {
        return field_145850_b.func_147439_a(field_145851_c, field_145848_d, field_145849_e);
    }

    public void func_145845_h() {
    }

    public void func_145839_a(NBTTagCompound tag) {
        field_145851_c = tag.func_74762_e("x");
        field_145848_d = tag.func_74762_e("y");
        field_145849_e = tag.func_74762_e("z");
    }

    public void func_145841_b(NBTTagCompound tag) {
        // Writes only coordinates here; Minecraft also writes the tile's id.
        tag.func_74768_a("x", field_145851_c);
        tag.func_74768_a("y", field_145848_d);
        tag.func_74768_a("z", field_145849_e);
    }

    public void func_145843_s() {
        field_145846_f = true;
    }

    public void func_145829_t() {
        field_145846_f = false;
    }

    public boolean func_145837_r() {
        return field_145846_f;
    }

    public Packet func_145844_m() {
        return null;
    }

    public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity packet) {
    }

    public void onChunkUnload() {
    }
}

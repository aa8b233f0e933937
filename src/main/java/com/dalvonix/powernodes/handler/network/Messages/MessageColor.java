/*
 * Sends a node's colour ID from the server to clients. The server constructs it from a tile, and
 * toBytes packs the three coordinates and the colour as four ints, 16 bytes in all. The
 * client-side onMessage looks up the tile at those coordinates and passes the colour to
 * setColorID.
 */
package com.dalvonix.powernodes.handler.network.Messages;

import com.dalvonix.powernodes.tiles.TileNodeBase;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.relauncher.Side;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.world.World;

public class MessageColor implements IMessage, IMessageHandler<MessageColor, MessageColor> {

    private int posX, posY,posZ;
    private int color;

    public MessageColor() {}
    public MessageColor(TileNodeBase tile, int colorid) {
        this.posX = tile.field_145851_c;
        this.posY = tile.field_145848_d;
        this.posZ = tile.field_145849_e;
        this.color = colorid;
    }
    @Override
    public MessageColor onMessage(MessageColor message, MessageContext ctx) {
        if (ctx.side == Side.CLIENT) {
            World world = Minecraft.func_71410_x().field_71441_e;
            // Any TileNodeBase subclass is accepted; if the block there holds no such tile,
            // nothing changes.
            if (world.func_147438_o(message.posX, message.posY, message.posZ) instanceof TileNodeBase) {
                TileNodeBase tileNode = (TileNodeBase)world.func_147438_o(message.posX, message.posY, message.posZ);
                tileNode.setColorID(message.color);
            }
        }
        // Returning null sends no reply back to the server.
        return null;
    }
    @Override
    public void fromBytes(ByteBuf buf) {
        // Fields must be read in exactly the order toBytes writes them: x, y, z, then colour.
        this.posX = buf.readInt();
        this.posY = buf.readInt();
        this.posZ = buf.readInt();
        this.color = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(this.posX);
        buf.writeInt(this.posY);
        buf.writeInt(this.posZ);
        buf.writeInt(this.color);
    }
}

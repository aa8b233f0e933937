/*
 * Mirrors a pneumatic node's pressure to clients. It carries the tile's coordinates as three ints
 * and the pressure as a double, 20 bytes in all. The client applies it through setClientPressure
 * only when the tile at those coordinates is a TilePCNode.
 */
package com.dalvonix.powernodes.handler.network.Messages;

import com.dalvonix.powernodes.compat.pneumaticcraft.TilePCNode;
import com.dalvonix.powernodes.tiles.TileNodeBase;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.relauncher.Side;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.world.World;

public class MessagePressure implements IMessage, IMessageHandler<MessagePressure, MessagePressure> {

    private int posX, posY,posZ;
    /**
     * Kept as a double end to end, so it is written and read with writeDouble and readDouble
     * rather than as an int.
     */
    private double pressure;

    public MessagePressure() {}
    /**
     * Accepts any TileNodeBase, but the receiving side only acts on TilePCNode tiles; for other
     * types the message has no effect.
     */
    public MessagePressure(TileNodeBase tile, double pressure) {
        this.posX = tile.field_145851_c;
        this.posY = tile.field_145848_d;
        this.posZ = tile.field_145849_e;
        this.pressure = pressure;
    }
    @Override
    public MessagePressure onMessage(MessagePressure message, MessageContext ctx) {
        if (ctx.side == Side.CLIENT) {
            World world = Minecraft.func_71410_x().field_71441_e;
            if (world.func_147438_o(message.posX, message.posY, message.posZ) instanceof TilePCNode) {
                TilePCNode tileNode = (TilePCNode)world.func_147438_o(message.posX, message.posY, message.posZ);
                tileNode.setClientPressure(message.pressure);
            }
        }
        return null;
    }
    @Override
    public void fromBytes(ByteBuf buf) {
        this.posX = buf.readInt();
        this.posY = buf.readInt();
        this.posZ = buf.readInt();
        this.pressure = buf.readDouble();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(this.posX);
        buf.writeInt(this.posY);
        buf.writeInt(this.posZ);
        buf.writeDouble(this.pressure);
    }
}

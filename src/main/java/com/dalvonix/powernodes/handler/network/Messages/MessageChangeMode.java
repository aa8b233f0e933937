/*
 * Carries a node's output-mode flag from the server to clients, keyed by the tile's block
 * coordinates. The sender builds it from a tile, and toBytes writes three ints and a boolean that
 * fromBytes reads back in the same order. On the client, onMessage finds the tile at those
 * coordinates and copies the flag onto it.
 */
package com.dalvonix.powernodes.handler.network.Messages;

import com.dalvonix.powernodes.tiles.TileLiquidNode;
import com.dalvonix.powernodes.tiles.TileNodeBase;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.relauncher.Side;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.world.World;

public class MessageChangeMode implements IMessage, IMessageHandler<MessageChangeMode, MessageChangeMode> {

    /**
     * Block coordinates of the target tile, captured at construction because only numbers, not the
     * tile itself, can cross the network.
     */
    private int posX, posY,posZ;
    private boolean outputNode;

    public MessageChangeMode() {}
    public MessageChangeMode(TileNodeBase tile, boolean outputNode) {
        this.posX = tile.field_145851_c;
        this.posY = tile.field_145848_d;
        this.posZ = tile.field_145849_e;
        this.outputNode = outputNode;
    }
    @Override
    public MessageChangeMode onMessage(MessageChangeMode message, MessageContext ctx) {
        if (ctx.side == Side.CLIENT) {
            World world = Minecraft.func_71410_x().field_71441_e;
            // Only a TileLiquidNode takes the flag; any other tile, or none, at that position
            // leaves the message ignored.
            if (world.func_147438_o(message.posX, message.posY, message.posZ) instanceof TileLiquidNode) {
                TileLiquidNode tileNode = (TileLiquidNode)world.func_147438_o(message.posX, message.posY, message.posZ);
                tileNode.outputNode = message.outputNode;
            }
        }
        return null;
    }
    @Override
    public void fromBytes(ByteBuf buf) {
        this.posX = buf.readInt();
        this.posY = buf.readInt();
        this.posZ = buf.readInt();
        this.outputNode = buf.readBoolean();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(this.posX);
        buf.writeInt(this.posY);
        buf.writeInt(this.posZ);
        buf.writeBoolean(this.outputNode);

    }
}

/*
 * Pushes a node's stored energy value from the server to clients. It carries the coordinates plus
 * one int, written and read in matching order. On the client the value is applied through
 * setCurrentValue to whatever TileNodeBase sits at those coordinates.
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

public class MessageEnergy implements IMessage, IMessageHandler<MessageEnergy, MessageEnergy> {

    private int posX, posY,posZ;
    private int energyStored;

    public MessageEnergy() {}
    /**
     * The energy value is passed in rather than read from the tile, so the caller decides what
     * number goes out.
     */
    public MessageEnergy(TileNodeBase tile, int energyStored) {
        this.posX = tile.field_145851_c;
        this.posY = tile.field_145848_d;
        this.posZ = tile.field_145849_e;
        this.energyStored = energyStored;
    }
    @Override
    public MessageEnergy onMessage(MessageEnergy message, MessageContext ctx) {
        // The message is registered for the client side, and this check keeps the client world
        // lookup from running on any other side.
        if (ctx.side == Side.CLIENT) {
            World world = Minecraft.func_71410_x().field_71441_e;
            if (world.func_147438_o(message.posX, message.posY, message.posZ) instanceof TileNodeBase) {
                TileNodeBase tileNode = (TileNodeBase)world.func_147438_o(message.posX, message.posY, message.posZ);
                tileNode.setCurrentValue(message.energyStored);
            }
        }
        return null;
    }
    @Override
    public void fromBytes(ByteBuf buf) {
        this.posX = buf.readInt();
        this.posY = buf.readInt();
        this.posZ = buf.readInt();
        this.energyStored = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(this.posX);
        buf.writeInt(this.posY);
        buf.writeInt(this.posZ);
        buf.writeInt(this.energyStored);
    }
}

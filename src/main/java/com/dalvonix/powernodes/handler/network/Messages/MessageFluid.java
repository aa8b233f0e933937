/*
 * Sends only the amount of fluid in a liquid node's tank to clients, not the fluid type. The
 * server builds it with coordinates and an amount, which travel as four ints. The client finds the
 * TileLiquidNode at those coordinates and replaces its tank contents with a new stack of the fluid
 * already there at the new amount.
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
import net.minecraftforge.fluids.FluidStack;

public class MessageFluid implements IMessage, IMessageHandler<MessageFluid, MessageFluid> {

    private int posX, posY,posZ;
    private int fluidAmount;

    public MessageFluid() {}
    public MessageFluid(TileNodeBase tile, int fluidAmount) {
        this.posX = tile.field_145851_c;
        this.posY = tile.field_145848_d;
        this.posZ = tile.field_145849_e;
        this.fluidAmount = fluidAmount;
    }
    @Override
    public MessageFluid onMessage(MessageFluid message, MessageContext ctx) {
        if (ctx.side == Side.CLIENT) {
            World world = Minecraft.func_71410_x().field_71441_e;
            if (world.func_147438_o(message.posX, message.posY, message.posZ) instanceof TileLiquidNode) {
                TileLiquidNode tileNode = (TileLiquidNode)world.func_147438_o(message.posX, message.posY, message.posZ);
                // The client must already know which fluid the tank holds; if the tank, its stack
                // or the stack's fluid is null, the update is dropped. For example, a tank holding
                // 1000 of some fluid that receives 250 ends up with 250 of that same fluid.
                if (tileNode.nodeTank != null && tileNode.nodeTank.getFluid() != null && tileNode.nodeTank.getFluid().getFluid() != null)
                    tileNode.nodeTank.setFluid(new FluidStack(tileNode.nodeTank.getFluid().getFluid(), message.fluidAmount));
            }
        }
        return null;
    }
    @Override
    public void fromBytes(ByteBuf buf) {
        this.posX = buf.readInt();
        this.posY = buf.readInt();
        this.posZ = buf.readInt();
        this.fluidAmount = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(this.posX);
        buf.writeInt(this.posY);
        buf.writeInt(this.posZ);
        buf.writeInt(this.fluidAmount);
    }
}

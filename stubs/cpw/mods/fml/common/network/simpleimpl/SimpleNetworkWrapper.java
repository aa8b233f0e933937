// Stand-in for FML's SimpleNetworkWrapper: one channel; sendToAll writes the message with toBytes,
// reads it back with fromBytes into a new message of its class and hands it to the registered
// handler on the client, while a client world runs.
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.relauncher.Side;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;

public class SimpleNetworkWrapper {
    public final String channel;
    public final Map<Integer, Class<? extends IMessage>> messages = new LinkedHashMap<Integer, Class<? extends IMessage>>();
    private final Map<Class<?>, IMessageHandler<IMessage, ?>> handlers = new LinkedHashMap<Class<?>, IMessageHandler<IMessage, ?>>();
    private final Map<Class<?>, Integer> discriminators = new LinkedHashMap<Class<?>, Integer>();

    public SimpleNetworkWrapper(String channel) {
        this.channel = channel;
    }

    /**
     * The side argument is ignored here, while FML registers the handler only for that side.
     */
    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> message, int discriminator, Side side) {
        try {
            messages.put(discriminator, message);
            discriminators.put(message, discriminator);
            handlers.put(message, (IMessageHandler<IMessage, ?>) handler.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public void sendToAll(IMessage message) {
        // Unlike FML, which sends to every connected player, this delivers to the local client
        // handler, or nowhere without a client world, and any reply is dropped.
        if (Minecraft.func_71410_x().field_71441_e == null) {
            return;
        }
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(discriminators.get(message.getClass()));
        message.toBytes(buf);
        try {
            IMessage received = messages.get((int) buf.readByte()).getDeclaredConstructor().newInstance();
            received.fromBytes(buf);
            handlers.get(received.getClass()).onMessage(received, new MessageContext(Side.CLIENT));
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}

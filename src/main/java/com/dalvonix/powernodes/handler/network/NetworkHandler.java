/*
 * Creates the mod's single network channel and registers each node sync message on it, with each
 * message class acting as its own handler.
 */
package com.dalvonix.powernodes.handler.network;

import com.dalvonix.powernodes.handler.network.Messages.MessageChangeMode;
import com.dalvonix.powernodes.handler.network.Messages.MessageColor;
import com.dalvonix.powernodes.handler.network.Messages.MessageEnergy;
import com.dalvonix.powernodes.handler.network.Messages.MessageFluid;
import com.dalvonix.powernodes.handler.network.Messages.MessagePressure;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

public class NetworkHandler {
    public static final SimpleNetworkWrapper INSTANCE = NetworkRegistry.INSTANCE.newSimpleChannel("powernodes");
    public static void init() {
        // Post-increment gives discriminators 0 to 4 in call order: energy 0, pressure 1, colour
        // 2, fluid 3, mode 4. Both ends must register in this same order, and init must run before
        // any message is sent.
        int number = 0;
        INSTANCE.registerMessage(MessageEnergy.class, MessageEnergy.class, number++, Side.CLIENT);
        INSTANCE.registerMessage(MessagePressure.class, MessagePressure.class, number++, Side.CLIENT);
        INSTANCE.registerMessage(MessageColor.class, MessageColor.class, number++, Side.CLIENT);
        INSTANCE.registerMessage(MessageFluid.class, MessageFluid.class, number++, Side.CLIENT);
        INSTANCE.registerMessage(MessageChangeMode.class, MessageChangeMode.class, number++, Side.CLIENT);
    }

}

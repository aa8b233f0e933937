package host;

import com.dalvonix.powernodes.PowerNodes;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.registry.GameRegistry;

/**
 * Does the host's part: starts the mod through the stand-in loader with IC2 and PneumaticCraft
 * listed, then prints what it registered.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        Loader.startMod(PowerNodes.class, "IC2", "PneumaticCraft");
        System.out.println("Blocks: " + GameRegistry.blocks.keySet());
        System.out.println("Items: " + GameRegistry.items.keySet());
    }
}

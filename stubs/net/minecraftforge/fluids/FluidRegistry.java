// Stand-in for Forge's FluidRegistry: fluids by name, with water and lava.
package net.minecraftforge.fluids;

import java.util.HashMap;
import java.util.Map;

public class FluidRegistry {
    private static final Map<String, Fluid> fluids = new HashMap<String, Fluid>();
    public static final Fluid WATER = registerFluid(new Fluid("water").setColor(0x2F43F4));
    public static final Fluid LAVA = registerFluid(new Fluid("lava").setColor(0xD96415));

    /**
     * A fluid with an already registered name replaces the old one here; Forge keeps the first and
     * returns false.
     */
    public static Fluid registerFluid(Fluid fluid) {
        fluids.put(fluid.getName(), fluid);
        return fluid;
    }

    public static Fluid getFluid(String name) {
        return fluids.get(name);
    }
}

// Stand-in for Forge's Fluid: a named fluid with a colour.
package net.minecraftforge.fluids;

public class Fluid {
    protected final String fluidName;
    protected int color = 0xFFFFFF;

    public Fluid(String fluidName) {
        this.fluidName = fluidName;
    }

    public Fluid setColor(int color) {
        this.color = color;
        return this;
    }

    public String getName() {
        return fluidName;
    }

    public int getColor() {
        return color;
    }
}

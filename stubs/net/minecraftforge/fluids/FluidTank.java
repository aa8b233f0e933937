// Stand-in for Forge's FluidTank: one fluid up to a capacity; fills, drains and saves it (the
// fluid by name, found again when read).
package net.minecraftforge.fluids;

import net.minecraft.nbt.NBTTagCompound;

public class FluidTank {
    protected FluidStack fluid;
    protected int capacity;

    public FluidTank(FluidStack fluid, int capacity) {
        this.fluid = fluid;
        this.capacity = capacity;
    }

    public FluidStack getFluid() {
        return fluid;
    }

    public void setFluid(FluidStack fluid) {
        this.fluid = fluid;
    }

    public int getFluidAmount() {
        return fluid == null ? 0 : fluid.amount;
    }

    public int getCapacity() {
        return capacity;
    }

    public FluidTankInfo getInfo() {
        return new FluidTankInfo(fluid, capacity);
    }

    /** Takes as much of the resource as fits, if the tank is empty or holds the same fluid. */
    public int fill(FluidStack resource, boolean doFill) {
        if (resource == null || resource.amount <= 0 || fluid != null && fluid.getFluid() != resource.getFluid()) {
            return 0;
        }
        int filled = Math.min(capacity - getFluidAmount(), resource.amount);
        if (doFill && filled > 0) {
            fluid = new FluidStack(resource.getFluid(), getFluidAmount() + filled);
        }
        return filled;
    }

    public FluidStack drain(int maxDrain, boolean doDrain) {
        if (fluid == null || maxDrain <= 0) {
            return null;
        }
        int drained = Math.min(fluid.amount, maxDrain);
        FluidStack out = new FluidStack(fluid.getFluid(), drained);
        if (doDrain) {
            fluid = fluid.amount == drained ? null : new FluidStack(fluid.getFluid(), fluid.amount - drained);
        }
        return out;
    }

    public FluidTank readFromNBT(NBTTagCompound tag) {
        // A saved name with no registered fluid gives a stack holding null here, where Forge's
        // loader returns no stack at all.
        fluid = tag.func_74764_b("FluidName") ? new FluidStack(FluidRegistry.getFluid(tag.func_74779_i("FluidName")), tag.func_74762_e("Amount")) : null;
        return this;
    }

    public NBTTagCompound writeToNBT(NBTTagCompound tag) {
        // An empty tank writes nothing here, where Forge writes an "Empty" key.
        if (fluid != null) {
            tag.func_74778_a("FluidName", fluid.getFluid().getName());
            tag.func_74768_a("Amount", fluid.amount);
        }
        return tag;
    }
}

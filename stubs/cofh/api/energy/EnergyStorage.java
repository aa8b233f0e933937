// Stand-in for CoFH's RF API EnergyStorage: energy kept within a capacity, saved under "Energy".
package cofh.api.energy;

import net.minecraft.nbt.NBTTagCompound;

/**
 * Keeps no separate per-call receive or extract limits, unlike CoFH's class, where a capacity-only
 * constructor sets both to the capacity.
 */
public class EnergyStorage {
    protected int energy;
    protected final int capacity;

    public EnergyStorage(int capacity) {
        this.capacity = capacity;
    }

    public EnergyStorage readFromNBT(NBTTagCompound tag) {
        setEnergyStored(tag.func_74762_e("Energy"));
        return this;
    }

    public NBTTagCompound writeToNBT(NBTTagCompound tag) {
        tag.func_74768_a("Energy", Math.max(energy, 0));
        return tag;
    }

    public void setEnergyStored(int energy) {
        this.energy = Math.max(0, Math.min(capacity, energy));
    }

    public int receiveEnergy(int maxReceive, boolean simulate) {
        int received = Math.max(0, Math.min(capacity - energy, maxReceive));
        if (!simulate) {
            energy += received;
        }
        return received;
    }

    public int extractEnergy(int maxExtract, boolean simulate) {
        int extracted = Math.max(0, Math.min(energy, maxExtract));
        if (!simulate) {
            energy -= extracted;
        }
        return extracted;
    }

    public int getEnergyStored() {
        return energy;
    }

    public int getMaxEnergyStored() {
        return capacity;
    }
}

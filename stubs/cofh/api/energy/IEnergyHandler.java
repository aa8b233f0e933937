// Stand-in for CoFH's RF API IEnergyHandler: a tile that takes and gives RF by side.
package cofh.api.energy;

import net.minecraftforge.common.util.ForgeDirection;

public interface IEnergyHandler {
    boolean canConnectEnergy(ForgeDirection from);

    int receiveEnergy(ForgeDirection from, int maxReceive, boolean simulate);

    int extractEnergy(ForgeDirection from, int maxExtract, boolean simulate);

    int getEnergyStored(ForgeDirection from);

    int getMaxEnergyStored(ForgeDirection from);
}

// Stand-in for IC2's API IEnergySource: a tile the energy net draws offered EU from.
package ic2.api.energy.tile;

import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.util.ForgeDirection;

public interface IEnergySource extends IEnergyTile {
    boolean emitsEnergyTo(TileEntity receiver, ForgeDirection direction);

    double getOfferedEnergy();

    void drawEnergy(double amount);

    int getSourceTier();
}

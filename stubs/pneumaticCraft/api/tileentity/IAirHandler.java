// Stand-in for PneumaticCraft's API IAirHandler: air kept in a volume.
package pneumaticCraft.api.tileentity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.util.ForgeDirection;

public interface IAirHandler {
    float getPressure(ForgeDirection side);

    int getCurrentAir(ForgeDirection side);

    void addAir(int amount, ForgeDirection side);

    float getMaxPressure();

    void validateI(TileEntity parent);

    void updateEntityI();

    void readFromNBTI(NBTTagCompound tag);

    void writeToNBTI(NBTTagCompound tag);
}

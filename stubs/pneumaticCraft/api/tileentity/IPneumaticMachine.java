// Stand-in for PneumaticCraft's API IPneumaticMachine: a tile with an air handler, connected on
// the sides it names.
package pneumaticCraft.api.tileentity;

import net.minecraftforge.common.util.ForgeDirection;

public interface IPneumaticMachine {
    IAirHandler getAirHandler();

    boolean isConnectedTo(ForgeDirection side);
}

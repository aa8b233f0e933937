// Stand-in for IC2's API EnergyTileUnloadEvent: tells the energy net that a tile left it.
package ic2.api.energy.event;

import cpw.mods.fml.common.eventhandler.Event;

import ic2.api.energy.tile.IEnergyTile;

public class EnergyTileUnloadEvent extends Event {
    public final IEnergyTile energyTile;

    public EnergyTileUnloadEvent(IEnergyTile energyTile) {
        this.energyTile = energyTile;
    }
}

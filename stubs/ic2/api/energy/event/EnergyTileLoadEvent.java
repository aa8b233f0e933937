// Stand-in for IC2's API EnergyTileLoadEvent: tells the energy net that a tile joined it.
package ic2.api.energy.event;

import cpw.mods.fml.common.eventhandler.Event;

import ic2.api.energy.tile.IEnergyTile;

public class EnergyTileLoadEvent extends Event {
    public final IEnergyTile energyTile;

    public EnergyTileLoadEvent(IEnergyTile energyTile) {
        this.energyTile = energyTile;
    }
}

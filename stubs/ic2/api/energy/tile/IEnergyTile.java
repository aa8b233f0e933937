// Stand-in for IC2's API IEnergyTile: a tile on IC2's energy net.
package ic2.api.energy.tile;

public interface IEnergyTile {
}

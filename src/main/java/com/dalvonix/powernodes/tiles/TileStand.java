/*
 * Tile with no behaviour of its own beyond what TileBase supplies.
 */
package com.dalvonix.powernodes.tiles;

public class TileStand extends TileBase {
}

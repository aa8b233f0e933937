/*
 * A node tile that adds the INodeConnection methods to BaseTile, all answering 0 or doing nothing
 * until a subclass overrides them, plus a position helper and a counter raised on each update.
 */
package com.dalvonix.powernodes.tiles;

import com.dalvonix.powernodes.handler.INodeConnection;
import com.dalvonix.powernodes.reference.Reference;
import com.dalvonix.powernodes.vector.Vector3;

import java.util.List;

public class BaseTileNode extends BaseTile implements INodeConnection {

    int diameter = Reference.MAXNODEDIAMETER;
    public int clientTick;

    public void addWailaInfo(List<String> info) {}

    public double extractEnergy(double maxExtract, boolean simulate) {
        return 0;
    }

    public double getCurrentEnergy() {
        return 0;
    }

    public double getMaxEnergy() {
        return 0;
    }

    @Override
    public Vector3 getPos() {
        // Builds a new Vector3 from this tile on every call.
        return new Vector3(this);
    }

    public double receiveEnergy(double maxReceive, boolean simulate) {
        return 0;
    }

    @Override
    public int getMaxValue() {
        return 0;
    }

    @Override
    public int getCurrentValue() {
        return 0;
    }

    @Override
    public int receiveValue(Object object, int amount, boolean simulate) {
        return 0;
    }

    @Override
    public int extractValue(Object object, int amount, boolean simulate) {
        return 0;
    }

    @Override
    public void setCurrentValue(int value) {
    }

    @Override
    public void func_145845_h() {
        // super runs first, so on the first call onTileLoaded happens before clientTick goes from
        // 0 to 1.
        super.func_145845_h();
        clientTick++;
    }
}

/*
 * Upgrade at metadata 2 with a stack limit of 8. It overrides updateUpgrade, but the override is
 * empty, like the default, so it adds no behaviour of its own.
 */
package com.dalvonix.powernodes.upgrade;

import com.dalvonix.powernodes.tiles.TileNodeBase;

import net.minecraft.item.Item;

public class UpgradePump extends UpgradeBase {
    public UpgradePump(String name, Item item, int metadata) {
        super(name, item, metadata);
        setMaxStackSize(8);
    }

    @Override
    public void updateUpgrade(UpgradeRegistry.UpgradeHolders holder, TileNodeBase node) {
    }
}

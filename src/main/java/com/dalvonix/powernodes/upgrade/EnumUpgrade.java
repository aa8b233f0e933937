/*
 * Fixed table of the three upgrades, each wrapping one UpgradeBase built with metadata 0 to 2.
 * UpgradeRegistry picks an entry by indexing values() with an item's metadata, so the declaration
 * order must match the metadata.
 */
package com.dalvonix.powernodes.upgrade;

import com.dalvonix.powernodes.items.PNItems;

public enum EnumUpgrade {
    blockBreakingUpgrade(new UpgradeBlockBreaking("blockbreaking", PNItems.upgrade, 0)),
    noClipUpgrade(new UpgradeNoclip("noclip", PNItems.upgrade, 1)),
    pumpUpgrade(new UpgradePump("pump", PNItems.upgrade, 2));


    private final UpgradeBase upgradeBase;

    EnumUpgrade(UpgradeBase upgradeBase)
    {
        this.upgradeBase = upgradeBase;
    }

    public String getUnlocalizedName() {
        return getUpgradeBase().getUpgradeName();
    }

    public UpgradeBase getUpgradeBase() {
        return this.upgradeBase;
    }
}

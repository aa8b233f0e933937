/*
 * Upgrade at metadata 1 with all UpgradeBase defaults except a stack limit of 10.
 */
package com.dalvonix.powernodes.upgrade;

import net.minecraft.item.Item;

public class UpgradeNoclip extends UpgradeBase {
    public UpgradeNoclip(String name, Item item, int metadata) {
        super(name, item, metadata);
        setMaxStackSize(10);
    }

}

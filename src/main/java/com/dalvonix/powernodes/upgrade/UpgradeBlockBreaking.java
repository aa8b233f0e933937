/*
 * Upgrade at metadata 0 that keeps every UpgradeBase default, including a stack limit of 1.
 */
package com.dalvonix.powernodes.upgrade;

import net.minecraft.item.Item;

public class UpgradeBlockBreaking extends UpgradeBase {
    public UpgradeBlockBreaking(String name, Item item, int metadata) {
        super(name, item, metadata);
    }


}

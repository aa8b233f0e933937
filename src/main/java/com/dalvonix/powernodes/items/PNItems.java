/*
 * Creates the upgrade item and registers it with the game registry; registerItems needs upgrade
 * already set, so initializeItems builds it first.
 */
package com.dalvonix.powernodes.items;

import com.dalvonix.powernodes.reference.Reference;

import cpw.mods.fml.common.registry.GameRegistry;

public class PNItems {
    public static ItemPowerNodeUpgrade upgrade;


    public static void initializeItems() {
        PNItems.upgrade = new ItemPowerNodeUpgrade();

        PNItems.registerItems();
    }

    public static void registerItems() {
        GameRegistry.registerItem(PNItems.upgrade, Reference.getUnlocalizedName("upgrade"));

    }

}

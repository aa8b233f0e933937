package com.dalvonix.powernodes;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;

final class PowerNodes$1
extends CreativeTabs {
    PowerNodes$1(int index, String label) {
        super(index, label);
    }

    /**
     * Picks the tab icon in priority order: the IC2 node, then the PneumaticCraft node, and
     * otherwise the RF node.
     */
    @Override
    public Item func_78016_d() {
        if (PowerNodes.isIndustrialCraftLoaded()) {
            return Item.func_150898_a(PowerNodes.IC2_PowerNode);
        }
        if (PowerNodes.isPneumaticCraftLoaded()) {
            return Item.func_150898_a(PowerNodes.PC_PowerNode);
        }
        return Item.func_150898_a(PowerNodes.RF_PowerNode);
    }
}

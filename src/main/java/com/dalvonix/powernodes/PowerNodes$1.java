package com.dalvonix.powernodes;

import com.dalvonix.powernodes.compat.eu.CompatEU;
import com.dalvonix.powernodes.compat.pneumaticcraft.CompatPneumaticcraft;
import com.dalvonix.powernodes.compat.rf.CompatRF;
import com.dalvonix.powernodes.reference.Reference;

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
        if (Reference.Compat.isIC2Loaded) {
            return Item.func_150898_a(CompatEU.IC2_PowerNode);
        }
        if (Reference.Compat.isPneumaticCraftLoaded) {
            return Item.func_150898_a(CompatPneumaticcraft.PC_PowerNode);
        }
        return Item.func_150898_a(CompatRF.RedstoneFluxNode);
    }
}

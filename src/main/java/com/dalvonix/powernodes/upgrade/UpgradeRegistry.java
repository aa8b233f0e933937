package com.dalvonix.powernodes.upgrade;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.MathHelper;

public class UpgradeRegistry {
    private static Map<ItemStack, UpgradeBase> list = new HashMap();

    /**
     * Registration is ignored if either the stack or the upgrade is already present.
     */
    public static void registerUpgrade(ItemStack stack, UpgradeBase upgrade) {
        if(!list.containsKey(stack) && !list.containsValue(upgrade)) {
            list.put(stack, upgrade);
        }
    }

    /**
     * Uses metadata as an index into EnumUpgrade.values(), not the registered map. A value outside
     * 0 to 2 is clamped to the nearest upgrade, as the item's name and icon are.
     */
    public static UpgradeBase getUpgradeFromItemStack(ItemStack stack) {
        return EnumUpgrade.values()[MathHelper.func_76125_a(stack.func_77960_j(), 0, EnumUpgrade.values().length - 1)].getUpgradeBase();
    }

    /**
     * Reads "id" as the enum ordinal; a missing tag reads as 0.
     */
    public static UpgradeBase getUpgradeFromNBT(NBTTagCompound tag){
        return EnumUpgrade.values()[tag.func_74762_e("id")].getUpgradeBase();
    }


    public static enum UpgradeHolders {
        LIQUIDNODE,
        EUNODE,
        PRESSURENODE,
        RFNODE,
        ITEMNODE;

        private UpgradeHolders() {
        }
    }
}

// Stand-in for Minecraft's InventoryPlayer: 36 slots, the current one is the held item.
package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;

public class InventoryPlayer {
    public final ItemStack[] field_70462_a = new ItemStack[36];
    public int field_70461_c;

    public ItemStack func_70448_g() {
        return field_70462_a[field_70461_c];
    }

    /** Takes up to n items from the slot; an emptied slot is cleared. */
    public ItemStack func_70298_a(int slot, int n) {
        ItemStack stack = field_70462_a[slot];
        if (stack == null) {
            return null;
        }
        int taken = Math.min(n, stack.field_77994_a);
        stack.field_77994_a -= taken;
        if (stack.field_77994_a <= 0) {
            field_70462_a[slot] = null;
        }
        // Always a new stack in this stub, dropping the tag; Minecraft's split keeps it.
        return new ItemStack(stack.func_77973_b(), taken, stack.func_77960_j());
    }
}

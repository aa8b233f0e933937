// Stand-in for Minecraft's ItemStack: an item, a count, a damage value and an optional tag.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;

public class ItemStack {
    private final Item item;
    public int field_77994_a;
    private final int damage;
    private NBTTagCompound tag;

    public ItemStack(Item item, int size, int damage) {
        this.item = item;
        this.field_77994_a = size;
        // Negative damage is kept in this stub; Minecraft clamps it to zero.
        this.damage = damage;
    }

    public ItemStack(Item item, int size) {
        this(item, size, 0);
    }

    public ItemStack(Item item) {
        this(item, 1, 0);
    }

    public ItemStack(Block block, int size) {
        this(Item.func_150898_a(block), size, 0);
    }

    public ItemStack(Block block) {
        this(block, 1);
    }

    public Item func_77973_b() {
        return item;
    }

    public int func_77960_j() {
        return damage;
    }

    public boolean func_77942_o() {
        return tag != null;
    }

    public NBTTagCompound func_77978_p() {
        return tag;
    }

    public void func_77982_d(NBTTagCompound tag) {
        this.tag = tag;
    }
}

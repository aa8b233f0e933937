// Stand-in for Minecraft's EntityItem: a stack lying in the world.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityItem extends Entity {
    private ItemStack stack;

    public EntityItem(World world) {
        super(world);
        func_70105_a(0.25F, 0.25F);
    }

    public void func_92058_a(ItemStack stack) {
        this.stack = stack;
    }

    public ItemStack func_92059_d() {
        return stack;
    }
}

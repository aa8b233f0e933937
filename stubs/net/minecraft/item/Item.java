// Stand-in for Minecraft's Item: the item settings the code calls, and the block-to-item table
// that GameRegistry fills.
package net.minecraft.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class Item {
    static final Map<Block, Item> BLOCK_ITEMS = new HashMap<Block, Item>();

    public boolean hasSubtypes;
    public int maxDamage;
    public CreativeTabs tabToDisplayOn;
    public String unlocalizedName;

    public static Item func_150898_a(Block block) {
        return BLOCK_ITEMS.get(block);
    }

    public Item func_77627_a(boolean hasSubtypes) {
        this.hasSubtypes = hasSubtypes;
        return this;
    }

    public Item func_77656_e(int maxDamage) {
        this.maxDamage = maxDamage;
        return this;
    }

    public Item func_77637_a(CreativeTabs tab) {
        tabToDisplayOn = tab;
        return this;
    }

    public Item func_77655_b(String name) {
        unlocalizedName = name;
        return this;
    }

    public String func_77667_c(ItemStack stack) {
        return "item." + unlocalizedName;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void func_150895_a(Item item, CreativeTabs tab, List list) {
        list.add(new ItemStack(item, 1, 0));
    }

    /**
     * Always null in this stub; Minecraft returns the item's registered icon.
     */
    public IIcon func_77617_a(int damage) {
        return null;
    }

    /**
     * Registers nothing here; Minecraft registers the icon named by the item's texture name.
     */
    public void func_94581_a(IIconRegister register) {
    }

    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        return stack;
    }

    public int getDamage(ItemStack stack) {
        return stack.func_77960_j();
    }
}

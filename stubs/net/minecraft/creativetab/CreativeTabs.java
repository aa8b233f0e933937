// Stand-in for Minecraft's CreativeTabs: a labelled tab with an icon item, listing the items
// placed in it.
package net.minecraft.creativetab;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public abstract class CreativeTabs {
    private static final List<CreativeTabs> TABS = new ArrayList<CreativeTabs>();
    public final String label;

    public CreativeTabs(int index, String label) {
        // The index argument is ignored and the tab appended; Minecraft stores it at that slot of
        // its tab array.
        this.label = label;
        TABS.add(this);
    }

    public static int getNextID() {
        return TABS.size();
    }

    public abstract Item func_78016_d();

    /** Every stack that the given items show in this tab. */
    public List<ItemStack> itemsShown(Iterable<Item> items) {
        List<ItemStack> list = new ArrayList<ItemStack>();
        for (Item item : items) {
            if (item.tabToDisplayOn == this) {
                item.func_150895_a(item, this, list);
            }
        }
        return list;
    }
}

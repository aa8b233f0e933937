// Stand-in for Minecraft's Items: the vanilla items the code names.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.item.ItemDye;

public class Items {
    public static final Item field_151045_i = new Item().func_77655_b("diamond");
    public static final Item field_151042_j = new Item().func_77655_b("ingotIron");
    public static final Item field_151100_aR = new ItemDye().func_77655_b("dyePowder");
}

// Stand-in for Minecraft's ItemBlock: the item form of a block.
package net.minecraft.item;

import net.minecraft.block.Block;

public class ItemBlock extends Item {
    public final Block field_150939_a;

    public ItemBlock(Block block) {
        field_150939_a = block;
        // Construction alone maps the block to this item here.
        BLOCK_ITEMS.put(block, this);
        tabToDisplayOn = block.creativeTab;
        unlocalizedName = block.unlocalizedName;
    }
}

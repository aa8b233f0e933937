// Stand-in for Minecraft's Blocks: the vanilla blocks the code names, each with its item.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockAir;
import net.minecraft.block.material.Material;
import net.minecraft.item.ItemBlock;

public class Blocks {
    public static final Block field_150350_a = new BlockAir().func_149663_c("air");
    public static final Block field_150348_b = vanilla("stone");
    public static final Block field_150359_w = vanilla("glass");
    public static final Block field_150368_y = vanilla("lapis_block");
    public static final Block field_150339_S = vanilla("gold_block");
    public static final Block field_150343_Z = vanilla("obsidian");
    public static final Block field_150451_bX = vanilla("redstone_block");

    private static Block vanilla(String name) {
        // Every block here shares one material and uses its registry name as unlocalized name,
        // where Minecraft names some differently.
        Block block = new Block(Material.field_151576_e).func_149663_c(name);
        new ItemBlock(block);
        return block;
    }
}

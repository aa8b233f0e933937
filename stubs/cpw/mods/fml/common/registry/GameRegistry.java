// Stand-in for FML's GameRegistry: keeps the blocks (each with its item), items, tile classes by
// name and recipes it is given, readable afterwards.
package cpw.mods.fml.common.registry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

public class GameRegistry {
    public static final Map<String, Block> blocks = new LinkedHashMap<String, Block>();
    public static final Map<String, Item> items = new LinkedHashMap<String, Item>();
    public static final Map<String, Class<? extends TileEntity>> tileEntities = new LinkedHashMap<String, Class<? extends TileEntity>>();
    public static final List<Recipe> recipes = new ArrayList<Recipe>();

    /** A crafting recipe: its output, and its inputs as given (pattern rows and keys, or items). */
    public static class Recipe {
        public final ItemStack output;
        public final List<Object> inputs;
        public final boolean shaped;

        Recipe(ItemStack output, Object[] inputs, boolean shaped) {
            this.output = output;
            this.inputs = Arrays.asList(inputs);
            this.shaped = shaped;
        }
    }

    public static Block registerBlock(Block block, String name) {
        blocks.put(name, block);
        items.put(name, new ItemBlock(block));
        return block;
    }

    public static void registerItem(Item item, String name) {
        items.put(name, item);
    }

    public static void registerTileEntity(Class<? extends TileEntity> tileClass, String name) {
        // A repeated name replaces the earlier class here, whereas Minecraft's tile mapping throws
        // on a duplicate id.
        tileEntities.put(name, tileClass);
    }

    public static void addShapedRecipe(ItemStack output, Object... inputs) {
        // Inputs are kept unparsed here; FML builds a shaped recipe from the pattern rows and
        // keys.
        recipes.add(new Recipe(output, inputs, true));
    }

    public static void addShapelessRecipe(ItemStack output, Object... inputs) {
        recipes.add(new Recipe(output, inputs, false));
    }
}

// Stand-in for Minecraft's ItemDye: sixteen dyes, the stack's damage is the colour.
package net.minecraft.item;

public class ItemDye extends Item {
    public static final String[] field_150923_a = {"black", "red", "green", "brown", "blue", "purple", "cyan", "silver", "gray", "pink", "lime", "yellow", "lightBlue", "magenta", "orange", "white"};
    /**
     * Shares the name array here; Minecraft's icon names use light_blue.
     */
    public static final String[] field_150921_b = field_150923_a;

    public ItemDye() {
        func_77627_a(true);
    }
}

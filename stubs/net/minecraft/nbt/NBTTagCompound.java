// Stand-in for Minecraft's NBTTagCompound: named values; numbers read back as any number type.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase {
    private final Map<String, Object> values = new HashMap<String, Object>();

    public void func_74768_a(String key, int value) {
        values.put(key, value);
    }

    public int func_74762_e(String key) {
        Object v = values.get(key);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    public void func_74780_a(String key, double value) {
        values.put(key, value);
    }

    public double func_74769_h(String key) {
        Object v = values.get(key);
        return v instanceof Number ? ((Number) v).doubleValue() : 0;
    }

    /**
     * Stored as a Boolean here, so reading it as a number gives 0; Minecraft stores byte 1.
     */
    public void func_74757_a(String key, boolean value) {
        values.put(key, value);
    }

    public boolean func_74767_n(String key) {
        return Boolean.TRUE.equals(values.get(key));
    }

    public void func_74778_a(String key, String value) {
        values.put(key, value);
    }

    public String func_74779_i(String key) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : "";
    }

    public void func_74782_a(String key, NBTBase tag) {
        values.put(key, tag);
    }

    public NBTTagCompound func_74775_l(String key) {
        Object v = values.get(key);
        return v instanceof NBTTagCompound ? (NBTTagCompound) v : new NBTTagCompound();
    }

    public boolean func_74764_b(String key) {
        return values.containsKey(key);
    }
}

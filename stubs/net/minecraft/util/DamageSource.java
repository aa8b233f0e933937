// Stand-in for Minecraft's DamageSource: the name of what dealt damage.
package net.minecraft.util;

public class DamageSource {
    public final String field_76373_n;

    public DamageSource(String name) {
        field_76373_n = name;
    }
}

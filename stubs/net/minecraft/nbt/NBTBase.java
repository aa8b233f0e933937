// Stand-in for Minecraft's NBTBase: any value stored in a compound.
package net.minecraft.nbt;

public abstract class NBTBase {
}

// Stand-in for Minecraft's EntityLivingBase: an entity with health that damage lowers.
package net.minecraft.entity;

import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {
    public float health = 20;

    public EntityLivingBase(World world) {
        super(world);
    }

    /**
     * Always subtracts and returns true here; Minecraft refuses hits during the hurt cooldown.
     */
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        health -= amount;
        return true;
    }

    public ItemStack func_70694_bm() {
        return null;
    }
}

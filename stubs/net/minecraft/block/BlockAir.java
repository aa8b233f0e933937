// Stand-in for Minecraft's BlockAir: empty space, never solid and never hit by a ray.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

public class BlockAir extends Block {
    public BlockAir() {
        super(Material.field_151579_a);
    }

    @Override
    public MovingObjectPosition func_149731_a(World world, int x, int y, int z, Vec3 from, Vec3 to) {
        return null;
    }

    @Override
    public boolean isSideSolid(World world, int x, int y, int z, ForgeDirection side) {
        return false;
    }
}

// Stand-in for Minecraft's EntityPlayer: inventory, creative flag and the chat lines it was sent.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase {
    public final InventoryPlayer field_71071_by = new InventoryPlayer();
    public final PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    public final List<String> chat = new ArrayList<String>();

    public EntityPlayer(World world) {
        super(world);
    }

    @Override
    public ItemStack func_70694_bm() {
        return field_71071_by.func_70448_g();
    }

    /**
     * Only records the plain text in chat; Minecraft shows it or sends it over the network.
     */
    public void func_146105_b(IChatComponent message) {
        chat.add(message.func_150260_c());
    }

    public double eyeHeight() {
        return 1.62;
    }
}

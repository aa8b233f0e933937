package com.dalvonix.powernodes.items;

import com.dalvonix.powernodes.PowerNodes;
import com.dalvonix.powernodes.upgrade.EnumUpgrade;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

/**
 * A single item whose metadata picks an EnumUpgrade by ordinal, so reordering the enum changes
 * what existing stacks are.
 */
public class ItemPowerNodeUpgrade extends Item {
    @SideOnly(Side.CLIENT)

    private IIcon[] icons;

    public ItemPowerNodeUpgrade()
    {
        this.func_77627_a(true);
        this.func_77656_e(0);

        this.func_77637_a(PowerNodes.powerTab);
        this.func_77655_b("upgrade");
    }



    /**
     * Returns the unlocalized name of this item. This version accepts an ItemStack so different stacks can have
     * different names based on their damage or NBT.
     */
    @Override
    public String func_77667_c(ItemStack itemstack) {

        // Out-of-range metadata is clamped to the nearest upgrade, as the icon code does.
        return "powernodes" + ":" + "item.upgrade." + EnumUpgrade.values()[MathHelper.func_76125_a(itemstack.func_77960_j(), 0, EnumUpgrade.values().length - 1)].getUnlocalizedName();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void func_150895_a(Item item, CreativeTabs creativeTabs, List list) {
        // Lists one stack per upgrade, with metadata equal to its ordinal.
        for (int i = 0; i < EnumUpgrade.values().length; i++) {
            ItemStack stack = new ItemStack(item, 1, i);
            list.add(stack);
        }
    }

    @Override
    @SideOnly(Side.CLIENT)
    public IIcon func_77617_a(int metadata) {

        // Out-of-range metadata is clamped to the nearest icon. For example, with four upgrades, 7
        // gives index 3 and -1 gives 0.
        int index = MathHelper.func_76125_a(metadata, 0, EnumUpgrade.values().length - 1);
        return this.icons[index];

    }



    @Override
    public void func_94581_a(IIconRegister register) {
        // One icon slot per EnumUpgrade, filled in ordinal order. Made here, on the client, since
        // the field is client-only.
        this.icons = new IIcon[EnumUpgrade.values().length];
        for (int i = 0; i < icons.length; i++) {
            // The icon name is the "upgrades/upgrade_" prefix, then the upgrade's unlocalized
            // name; the texture map adds ".png".
            icons[i] = register.func_94245_a("powernodes" + ":" + "upgrades/upgrade_" + EnumUpgrade.values()[i].getUnlocalizedName());
        }


    }

    /**
     * Called to trigger the item's "innate" right click behavior. To handle when this item is used on a Block, see
     * onItemUse.
     */
    @Override
    public ItemStack func_77659_a(ItemStack itemStack, World world, EntityPlayer player) {
        return super.func_77659_a(itemStack, world, player);
    }


}

/*
 * Mod entry point that FML drives through three lifecycle events in order. Pre-init creates
 * blocks, items and compatibility content. Init registers event handlers, compatibility hooks,
 * recipes and networking. Post-init finishes compatibility and registers renderers. FML fills the
 * proxy field with the client or common proxy for the running side, and the nested tab picks its
 * icon from whichever energy compatibility module is loaded.
 */
package com.dalvonix.powernodes;

import com.dalvonix.powernodes.blocks.PNBlocks;
import com.dalvonix.powernodes.compat.Compat;
import com.dalvonix.powernodes.compat.eu.CompatEU;
import com.dalvonix.powernodes.compat.pneumaticcraft.CompatPneumaticcraft;
import com.dalvonix.powernodes.compat.rf.CompatRF;
import com.dalvonix.powernodes.handler.CraftingHandler;
import com.dalvonix.powernodes.handler.EventHandler;
import com.dalvonix.powernodes.handler.network.NetworkHandler;
import com.dalvonix.powernodes.items.PNItems;
import com.dalvonix.powernodes.reference.Reference;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraftforge.common.MinecraftForge;

import org.apache.logging.log4j.Logger;

@Mod(name = "PowerNodes", modid = "powernodes", version = "1.5")
public class PowerNodes {
    public Logger log;
    @Mod.Instance("powernodes")
    public static PowerNodes instance;
    /**
     * FML injects ClientProxy on the client and CommonProxy on a dedicated server, so calls
     * through this field reach beam rendering only on the client.
     */
    @SidedProxy(clientSide = "com.dalvonix.powernodes.ClientProxy", serverSide = "com.dalvonix.powernodes.CommonProxy")
    public static CommonProxy proxy;
    public static CreativeTabs powerTab = Reference.PowerTab;

    @Mod.EventHandler
    public void PreInit(FMLPreInitializationEvent event) {
        log = event.getModLog();
        PNBlocks.Initialization();
        PNItems.initializeItems();
        Compat.preInitialization(event);
    }

    @Mod.EventHandler
    public void Init(FMLInitializationEvent event) {
        // Two separate EventHandler instances are made, one on the Forge bus and one on the FML
        // bus, because each bus delivers different event types.
        MinecraftForge.EVENT_BUS.register(new EventHandler());
        FMLCommonHandler.instance().bus().register(new EventHandler());
        Compat.initialization(event);
        CraftingHandler.Initialization();
        NetworkHandler.init();
    }

    @Mod.EventHandler
    public void PostInit(FMLPostInitializationEvent event) {
        Compat.postInitialization(event);
        Reference.Render.registerRenders();
    }

    static final class PowerNodesTab
    extends CreativeTabs {
        PowerNodesTab(int index, String label) {
            super(index, label);
        }

        @Override
        public Item func_78016_d() {
            // Icon priority is CompatEU.IC2_PowerNode when isIC2Loaded, else
            // CompatPneumaticcraft.PC_PowerNode when isPneumaticCraftLoaded, else
            // CompatRF.RedstoneFluxNode.
            if (Reference.Compat.isIC2Loaded) {
                return Item.func_150898_a(CompatEU.IC2_PowerNode);
            }
            if (Reference.Compat.isPneumaticCraftLoaded) {
                return Item.func_150898_a(CompatPneumaticcraft.PC_PowerNode);
            }
            return Item.func_150898_a(CompatRF.RedstoneFluxNode);
        }
    }
}

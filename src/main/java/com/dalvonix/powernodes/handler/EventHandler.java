/*
 * Draws a node's HUD on the client after the full overlay has rendered. It does so only while
 * func_70093_af on the player returns true and the targeted block holds a TileNodeBase.
 */
package com.dalvonix.powernodes.handler;

import com.dalvonix.powernodes.tiles.TileNodeBase;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraft.client.Minecraft;
import net.minecraft.profiler.Profiler;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MovingObjectPosition;
import net.minecraftforge.client.event.RenderGameOverlayEvent;

public class EventHandler {
	
	@SubscribeEvent
	public void onRenderOverlayEvent(RenderGameOverlayEvent.Post event) {
		Minecraft minecraft = Minecraft.func_71410_x();
		Profiler profiler = minecraft.field_71424_I;
		
		if (event.type == RenderGameOverlayEvent.ElementType.ALL)
            if (minecraft.field_71439_g.func_70093_af())
				{
        			// The profiler section opened here is closed below on every path through this
        			// branch, keeping start and end paired.
        			profiler.func_76320_a("powernodes-overlayhud");
        			MovingObjectPosition pos = minecraft.field_71476_x;
        			// Null when nothing is targeted; the profiler section still ends.
        			if(pos != null)
        			{
        				
        				TileEntity tile = minecraft.field_71441_e.func_147438_o(pos.field_72311_b, pos.field_72312_c, pos.field_72309_d);
        				// Any other tile entity, or none, draws nothing.
        				if(tile instanceof TileNodeBase)
        					((TileNodeBase) tile).renderHud(event.resolution);
        			}
        			profiler.func_76319_b();
				}
	}
}

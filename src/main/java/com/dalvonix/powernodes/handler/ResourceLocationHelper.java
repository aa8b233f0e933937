package com.dalvonix.powernodes.handler;

import net.minecraft.util.ResourceLocation;

public class ResourceLocationHelper
{
    /**
     * @param path - path inside the "powernodes" domain
     * @return - ResourceLocation for the path
     */
    public static ResourceLocation getResourceLocation(String path)
    {
        return getResourceLocation("powernodes",path);
    }

    /**
     * @param ModID - the resource domain
     * @param path - path inside that domain
     * @return - ResourceLocation for the path
     */
    public static ResourceLocation getResourceLocation(String ModID, String path)
    {
        // The domain and path are joined with a colon: ("powernodes", "textures/gui/hud.png")
        // gives "powernodes:textures/gui/hud.png".
        return new ResourceLocation(ModID + ":" + path);
    }

    /**
     * @param pngFileName - file name inside 'textures/gui/', without extension
     * @return - A ResourceLocation for the pngFileName passed with .png at end
     */
    public static ResourceLocation getResourceLocationForGUIs(String pngFileName)
    {
        // Example: "hud" gives "powernodes:textures/gui/hud.png".
        return getResourceLocation("textures/gui/" + pngFileName + ".png");
    }
}

// Stand-in for Minecraft's TextureManager: binds PNGs from assets/<domain>/<path> on the class
// path as GL textures, loading each once.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.util.ResourceLocation;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class TextureManager {
    private final Map<String, Integer> textures = new HashMap<String, Integer>();
    /** Every location bound, in order. */
    public final List<String> bound = new ArrayList<String>();

    public void func_110577_a(ResourceLocation location) {
        bound.add(location.toString());
        Integer id = textures.get(location.toString());
        if (id == null) {
            id = upload(load("/assets/" + location.getResourceDomain() + "/" + location.getResourcePath()));
            textures.put(location.toString(), id);
        }
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
    }

    /** A missing file is a plain white texel, as the host shows nothing for it either. */
    private static BufferedImage load(String path) {
        try (InputStream in = TextureManager.class.getResourceAsStream(path)) {
            if (in != null) {
                return ImageIO.read(in);
            }
        } catch (Exception e) {
            // A failing read throws here; Minecraft logs it and falls back to its missing texture.
            throw new RuntimeException(path, e);
        }
        // Minecraft binds its magenta and black missing texture when the file cannot be found.
        BufferedImage white = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        white.setRGB(0, 0, 0xFFFFFFFF);
        return white;
    }

    public static int upload(BufferedImage image) {
        int w = image.getWidth(), h = image.getHeight();
        ByteBuffer pixels = BufferUtils.createByteBuffer(w * h * 4);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int argb = image.getRGB(x, y);
                pixels.put((byte) (argb >> 16)).put((byte) (argb >> 8)).put((byte) argb).put((byte) (argb >> 24));
            }
        }
        pixels.flip();
        int id = GL11.glGenTextures();
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, w, h, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
        return id;
    }
}

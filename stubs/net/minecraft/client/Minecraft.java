// Stand-in for Minecraft's client: always answers, with game settings, a texture manager, a font
// renderer, an effect renderer and a profiler. It joins a server world as a player, works out what
// the player looks at, ticks, and draws frames in a GLFW window (under Xvfb here): tiles through
// their special renderers, particles, then the 2D overlay event.
package net.minecraft.client;

import cpw.mods.fml.client.registry.ClientRegistry;

import java.nio.ByteBuffer;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.particle.EffectRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.profiler.Profiler;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.BufferUtils;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL11;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public World field_71441_e;
    public EntityPlayer field_71439_g;
    public EntityLivingBase field_71451_h;
    public MovingObjectPosition field_71476_x;
    public final GameSettings field_71474_y = new GameSettings();
    public final TextureManager field_71446_o = new TextureManager();
    public final FontRenderer field_71466_p = new FontRenderer();
    public final EffectRenderer field_71452_i = new EffectRenderer();
    public final Profiler field_71424_I = new Profiler();
    public int field_71443_c, field_71440_d;
    private long window;

    public static Minecraft func_71410_x() {
        return INSTANCE;
    }

    /** Starts a client for the server world: its own world copy, and the player as the camera. */
    public World joinWorld(World server, EntityPlayer player) {
        field_71441_e = new World(true);
        server.clientWorld = field_71441_e;
        field_71439_g = player;
        field_71451_h = player;
        return field_71441_e;
    }

    /** The block the player looks at: a ray of 5 blocks from its eyes along its yaw and pitch. */
    public void updateObjectMouseOver() {
        EntityPlayer p = field_71439_g;
        double yaw = Math.toRadians(p.field_70177_z), pitch = Math.toRadians(p.field_70125_A);
        Vec3 eyes = Vec3.func_72443_a(p.field_70165_t, p.field_70163_u + p.eyeHeight(), p.field_70161_v);
        // Reach is a fixed 5 blocks and only blocks are tested; Minecraft takes reach from the
        // player controller (4.5 in survival) and also picks entities.
        Vec3 end = Vec3.func_72443_a(eyes.field_72450_a - Math.sin(yaw) * Math.cos(pitch) * 5, eyes.field_72448_b - Math.sin(pitch) * 5, eyes.field_72449_c + Math.cos(yaw) * Math.cos(pitch) * 5);
        field_71476_x = field_71441_e.func_72933_a(eyes, end);
    }

    /** One client tick: the client's world and its particles. */
    public void runTick() {
        field_71441_e.tick();
        field_71452_i.func_78868_a();
    }

    public void createDisplay(int width, int height) {
        if (!GLFW.glfwInit()) {
            throw new IllegalStateException("GLFW could not start; is a display (Xvfb) running?");
        }
        GLFW.glfwDefaultWindowHints();
        window = GLFW.glfwCreateWindow(width, height, "PowerNodes", 0, 0);
        if (window == 0) {
            throw new IllegalStateException("No GL window");
        }
        GLFW.glfwMakeContextCurrent(window);
        GL.createCapabilities();
        field_71443_c = width;
        field_71440_d = height;
    }

    private void clear() {
        GL11.glViewport(0, 0, field_71443_c, field_71440_d);
        GL11.glClearColor(0, 0, 0, 1);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        double near = 0.05, top = near * Math.tan(Math.toRadians(35));
        double right = top * field_71443_c / field_71440_d;
        GL11.glFrustum(-right, right, -top, top, near, 256);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
    }

    /** One frame seen from the player's eyes, left in the back buffer until the next frame. */
    public void renderFrame(float partialTicks) {
        clear();
        EntityPlayer p = field_71439_g;
        double ex = p.field_70165_t, ey = p.field_70163_u + p.eyeHeight(), ez = p.field_70161_v;
        GL11.glRotatef(p.field_70125_A, 1, 0, 0);
        GL11.glRotatef(p.field_70177_z + 180, 0, 1, 0);
        for (TileEntity tile : field_71441_e.loadedTiles()) {
            // Only the exact class is looked up; Minecraft's dispatcher falls back to a
            // superclass's renderer.
            TileEntitySpecialRenderer renderer = ClientRegistry.renderers.get(tile.getClass());
            if (renderer != null) {
                renderer.func_147500_a(tile, tile.field_145851_c - ex, tile.field_145848_d - ey, tile.field_145849_e - ez, partialTicks);
            }
        }
        field_71452_i.func_78874_a(partialTicks, ex, ey, ez);
        ScaledResolution res = new ScaledResolution(this, field_71443_c, field_71440_d);
        GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0, res.func_78326_a(), res.func_78328_b(), 0, 1000, 3000);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0, 0, -2000);
        // Only this one Post for ALL is posted; Minecraft's Forge overlay also posts a Pre and
        // events for each element.
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(partialTicks, res, RenderGameOverlayEvent.ElementType.ALL));
    }

    /** Draws the stack through its item renderer as the host does in a slot, a hand or on the ground. */
    public void renderItem(ItemStack stack, IItemRenderer.ItemRenderType type) {
        clear();
        GL11.glTranslated(-0.5, -0.5, -3);
        IItemRenderer renderer = MinecraftForgeClient.itemRenderers.get(stack.func_77973_b());
        if (renderer != null && renderer.handleRenderType(stack, type)) {
            // Minecraft passes a RenderBlocks first, then the holder or item entity; here
            // inventory data is only null and the others carry the player alone.
            renderer.renderItem(type, stack, type == IItemRenderer.ItemRenderType.INVENTORY ? new Object[] {null} : new Object[] {field_71439_g});
        }
    }

    /** The RGB of a window pixel, counted from the top left. */
    public int[] readPixel(int x, int y) {
        ByteBuffer buf = BufferUtils.createByteBuffer(4);
        GL11.glReadPixels(x, field_71440_d - 1 - y, 1, 1, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, buf);
        return new int[] {buf.get(0) & 0xFF, buf.get(1) & 0xFF, buf.get(2) & 0xFF};
    }

    public void swapBuffers() {
        GLFW.glfwSwapBuffers(window);
        GLFW.glfwPollEvents();
    }
}

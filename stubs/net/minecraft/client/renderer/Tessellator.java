// Stand-in for Minecraft's Tessellator: collects quads with colour and texture coordinates and
// draws them with GL.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class Tessellator {
    public static final Tessellator field_78398_a = new Tessellator();

    private final List<double[]> vertices = new ArrayList<double[]>();
    private float[] color;
    private boolean drawing;

    public void func_78382_b() {
        vertices.clear();
        color = null;
        drawing = true;
    }

    public void func_78369_a(float r, float g, float b, float a) {
        color = new float[] {r, g, b, a};
    }

    /**
     * Brightness is ignored; Minecraft applies it as lightmap coordinates.
     */
    public void func_78380_c(int brightness) {
    }

    public void func_78374_a(double x, double y, double z, double u, double v) {
        float[] c = color == null ? new float[] {1, 1, 1, 1} : color;
        vertices.add(new double[] {x, y, z, u, v, c[0], c[1], c[2], c[3], color == null ? 0 : 1});
    }

    /** Draws the collected quads and returns how many vertices were drawn. */
    public int func_78381_a() {
        // Not drawing returns 0 here, where Minecraft's draw throws an IllegalStateException.
        if (!drawing) {
            return 0;
        }
        drawing = false;
        GL11.glBegin(GL11.GL_QUADS);
        for (double[] v : vertices) {
            if (v[9] == 1) {
                GL11.glColor4d(v[5], v[6], v[7], v[8]);
            }
            GL11.glTexCoord2d(v[3], v[4]);
            GL11.glVertex3d(v[0], v[1], v[2]);
        }
        GL11.glEnd();
        int count = vertices.size();
        vertices.clear();
        return count;
    }
}

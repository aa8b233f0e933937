// Stand-in for Forge's AdvancedModelLoader: reads a Wavefront .obj file from the assets into
// named groups of faces, drawn with GL.
package net.minecraftforge.client.model;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class AdvancedModelLoader {
    /**
     * Every resource is parsed as Wavefront .obj here, whatever its extension; Forge instead picks
     * a loader by file extension and rejects unknown formats.
     */
    public static IModelCustom loadModel(ResourceLocation location) {
        String path = "/assets/" + location.getResourceDomain() + "/" + location.getResourcePath();
        try (InputStream in = AdvancedModelLoader.class.getResourceAsStream(path)) {
            if (in == null) {
                throw new IllegalArgumentException("No model at " + path);
            }
            return new ObjModel(new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
        } catch (java.io.IOException e) {
            throw new RuntimeException(path, e);
        }
    }

    /** Groups ("g" or "o") of faces; each face is a list of vertex and texture coordinates. */
    static class ObjModel implements IModelCustom {
        final Map<String, List<double[][]>> groups = new LinkedHashMap<String, List<double[][]>>();

        ObjModel(BufferedReader reader) throws java.io.IOException {
            List<double[]> vertices = new ArrayList<double[]>();
            List<double[]> uvs = new ArrayList<double[]>();
            List<double[][]> faces = new ArrayList<double[][]>();
            groups.put("default", faces);
            for (String line; (line = reader.readLine()) != null; ) {
                String[] p = line.trim().split("\\s+");
                if (p[0].equals("v")) {
                    vertices.add(new double[] {Double.parseDouble(p[1]), Double.parseDouble(p[2]), Double.parseDouble(p[3])});
                } else if (p[0].equals("vt")) {
                    uvs.add(new double[] {Double.parseDouble(p[1]), Double.parseDouble(p[2])});
                } else if (p[0].equals("g") || p[0].equals("o")) {
                    faces = new ArrayList<double[][]>();
                    groups.put(p[1], faces);
                } else if (p[0].equals("f")) {
                    double[][] face = new double[p.length - 1][];
                    for (int i = 1; i < p.length; i++) {
                        String[] idx = p[i].split("/");
                        double[] v = vertices.get(Integer.parseInt(idx[0]) - 1);
                        double[] t = idx.length > 1 && !idx[1].isEmpty() ? uvs.get(Integer.parseInt(idx[1]) - 1) : new double[] {0, 0};
                        face[i - 1] = new double[] {v[0], v[1], v[2], t[0], 1 - t[1]};
                    }
                    faces.add(face);
                }
            }
        }

        private void draw(List<double[][]> faces) {
            for (double[][] face : faces) {
                GL11.glBegin(GL11.GL_POLYGON);
                for (double[] v : face) {
                    GL11.glTexCoord2d(v[3], v[4]);
                    GL11.glVertex3d(v[0], v[1], v[2]);
                }
                GL11.glEnd();
            }
        }

        @Override
        public void renderAll() {
            for (List<double[][]> faces : groups.values()) {
                draw(faces);
            }
        }

        @Override
        public void renderOnly(String... groupNames) {
            for (String name : Arrays.asList(groupNames)) {
                renderPart(name);
            }
        }

        @Override
        public void renderPart(String partName) {
            // Group names must match exactly here, while Forge's Wavefront model compares them
            // ignoring case.
            if (groups.containsKey(partName)) {
                draw(groups.get(partName));
            }
        }
    }
}

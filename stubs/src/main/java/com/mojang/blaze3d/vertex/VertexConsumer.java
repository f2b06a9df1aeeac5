// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.vertex.VertexConsumer: takes the vertices drawn, with a recording implementation.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public interface VertexConsumer {
    /** Stand-in: one vertex in camera space with its colour, overlay and light. */
    void vertex(float x, float y, float z, float red, float green, float blue, float alpha, int overlay, int light);

    record Vertex(float x, float y, float z, float red, float green, float blue, float alpha, int overlay, int light) {}

    final class Recording implements VertexConsumer {
        public final List<Vertex> vertices = new ArrayList<>();

        @Override public void vertex(float x, float y, float z, float red, float green, float blue, float alpha, int overlay, int light) {
            vertices.add(new Vertex(x, y, z, red, green, blue, alpha, overlay, light));
        }
    }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.MultiBufferSource: a vertex consumer per render type, with a recording implementation.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    /** Stand-in: records each render type asked for; all vertices go into one recording consumer. */
    final class Recording implements MultiBufferSource {
        public final List<RenderType> renderTypes = new ArrayList<>();
        public final VertexConsumer.Recording consumer = new VertexConsumer.Recording();

        @Override public VertexConsumer m_6299_(RenderType type) { renderTypes.add(type); return consumer; }
    }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.client.model.geom.ModelPart: cubes and named children, drawn through the pose stack.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector4f;



public final class ModelPart {
    /** Offset in pixels and rotation in radians, from the part's PartPose. */
    public float f_104200_, f_104201_, f_104202_, f_104203_, f_104204_, f_104205_;
    public boolean f_104207_ = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) { this.cubes = cubes; this.children = children; }

    public void m_171322_(PartPose pose) {
        f_104200_ = pose.f_171405_; f_104201_ = pose.f_171406_; f_104202_ = pose.f_171407_;
        f_104203_ = pose.f_171408_; f_104204_ = pose.f_171409_; f_104205_ = pose.f_171410_;
    }

    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    /** Draws each cube's 8 corners (pixels / 16) through this part's pose, then the children; the stack is left as found. */
    public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float red, float green, float blue, float alpha) {
        if (!f_104207_ || (cubes.isEmpty() && children.isEmpty())) return;
        poseStack.m_85836_();
        poseStack.m_252880_(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F);
        if (f_104203_ != 0 || f_104204_ != 0 || f_104205_ != 0)
            poseStack.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        for (Cube cube : cubes)
            for (int i = 0; i < 8; i++) {
                Vector4f p = pose.transform(new Vector4f(((i & 1) == 0 ? cube.minX : cube.maxX) / 16.0F,
                        ((i & 2) == 0 ? cube.minY : cube.maxY) / 16.0F, ((i & 4) == 0 ? cube.minZ : cube.maxZ) / 16.0F, 1.0F));
                // Minecraft emits four vertices per cube face, each with texture coordinates and a
                // normal; here each corner goes out once, with neither.
                consumer.vertex(p.x, p.y, p.z, red, green, blue, alpha, overlay, light);
            }
        for (ModelPart child : children.values()) child.m_104306_(poseStack, consumer, light, overlay, red, green, blue, alpha);
        poseStack.m_85849_();
    }

    public record Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {}
}

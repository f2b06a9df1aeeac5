// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.vertex.PoseStack: a stack of JOML pose and normal matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;


public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() { poses.push(new Pose(new Matrix4f(), new Matrix3f())); }

    public void m_85836_() { Pose top = poses.peek(); poses.push(new Pose(new Matrix4f(top.pose), new Matrix3f(top.normal))); }

    public void m_85849_() {
        // Popping the only pose throws here; Minecraft's own popPose has no such check.
        if (poses.size() == 1) throw new IllegalStateException("PoseStack popped below its first pose");
        poses.pop();
    }

    public void m_252880_(float x, float y, float z) { poses.peek().pose.translate(x, y, z); }

    public void m_252781_(Quaternionf rotation) { poses.peek().pose.rotate(rotation); poses.peek().normal.rotate(rotation); }

    public Pose m_85850_() { return poses.peek(); }

    /** Stand-in: how many poses are on the stack (1 when balanced). */
    public int depth() { return poses.size(); }

    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) { this.pose = pose; this.normal = normal; }

        public Matrix4f m_252922_() { return pose; }

        public Matrix3f m_252943_() { return normal; }
    }
}

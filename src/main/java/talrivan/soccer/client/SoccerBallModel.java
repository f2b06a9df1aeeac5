/*
 * Builds and draws the ball's mesh. createLayer defines a single child part named "ball",
 * registered under LAYER. The constructor takes the baked root and keeps that child. Rendering
 * draws only that part, passing through the light, overlay and colour it is given.
 */
package talrivan.soccer.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

/** The ball's model: one 8x8x8-pixel cube centred on the origin, half a block across like the ball's box. */
public class SoccerBallModel extends Model {

    /**
     * Key soccer:soccer_ball with layer name "main"; the client registration pairs it with
     * createLayer.
     */
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(new ResourceLocation("soccer", "soccer_ball"), "main");

    private final ModelPart ball;

    public SoccerBallModel(final ModelPart root) {
        super(RenderType::m_110458_);
        // The name must match the child added in createLayer, or no part is found.
        this.ball = root.m_171324_("ball");
    }

    public static LayerDefinition createLayer() {
        final MeshDefinition mesh = new MeshDefinition();
        // The cube spans -4 to +4 pixels on each axis, uses texture offset (0, 0) and has the
        // default pose.
        mesh.m_171576_().m_171599_("ball", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-4F, -4F, -4F, 8F, 8F, 8F), PartPose.f_171404_);
        // 32 by 16 fits the cube's box layout: 2 × (8 + 8) = 32 across, and 8 + 8 = 16 down.
        return LayerDefinition.m_171565_(mesh, 32, 16);
    }

    @Override
    public void m_7695_(final PoseStack poseStack, final VertexConsumer consumer, final int packedLight, final int packedOverlay,
                        final float red, final float green, final float blue, final float alpha) {
        ball.m_104306_(poseStack, consumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}

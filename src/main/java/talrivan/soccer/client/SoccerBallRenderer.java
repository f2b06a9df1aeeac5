/*
 * Draws the soccer ball entity with its model, choosing the plain or golden texture and a colour
 * tint from the entity each frame. The pose is pushed, lifted and rotated by blending the previous
 * and current rotation quaternions by the partial tick. It is then popped before the base renderer
 * runs, so the base renderer's own drawing uses the unrotated pose.
 */
package talrivan.soccer.client;

import talrivan.soccer.entity.SoccerBallEntity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.joml.Quaternionf;

/** Renders the ball a quarter block above the entity's position and spins it by the entity's interpolated rotation. */
public class SoccerBallRenderer extends EntityRenderer<SoccerBallEntity> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("soccer", "textures/entity/soccer_ball.png");
    private static final ResourceLocation GOLDEN_TEXTURE = new ResourceLocation("soccer", "textures/entity/golden_soccer_ball.png");

    private final SoccerBallModel model;

    public SoccerBallRenderer(final EntityRendererProvider.Context context) {
        super(context);
        this.model = new SoccerBallModel(context.m_174023_(SoccerBallModel.LAYER));
        // Shadow radius of a quarter block.
        this.f_114477_ = 0.25F;
    }

    @Override
    public void m_7392_(final SoccerBallEntity entity, final float entityYaw, final float partialTick,
                       final PoseStack poseStack, final MultiBufferSource buffer, final int packedLight) {
        poseStack.m_85836_();
        poseStack.m_252880_(0, 0.25F, 0);
        // A new quaternion is built from prevRotation so that slerp does not overwrite the
        // entity's stored rotation. At partialTick 0.5 the ball shows halfway between last tick's
        // orientation and this tick's.
        poseStack.m_252781_(new Quaternionf(entity.prevRotation).slerp(entity.rotation, partialTick));

        // golden balls render untinted; other balls are tinted with their paint color
        final int color = entity.isGolden() ? 0xFFFFFF : entity.getColor();
        // Splits 0xRRGGBB into channels from 0 to 1. For 0x3366FF, red is 0x33/255 = 0.2, green is
        // 0x66/255 = 0.4 and blue is 1.0.
        final float red = ((color >> 16) & 0xFF) / 255F;
        final float green = ((color >> 8) & 0xFF) / 255F;
        final float blue = (color & 0xFF) / 255F;
        final VertexConsumer consumer = buffer.m_6299_(model.m_103119_(m_5478_(entity)));
        model.m_7695_(poseStack, consumer, packedLight, OverlayTexture.f_118083_, red, green, blue, 1F);

        // Popped before super so the base renderer does not inherit the lift and spin.
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(final SoccerBallEntity entity) {
        return entity.isGolden() ? GOLDEN_TEXTURE : TEXTURE;
    }
}

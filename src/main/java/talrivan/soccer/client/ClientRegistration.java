/*
 * Registers, on the client's mod bus only, the ball entity's renderer and the model layer that its
 * model is baked from.
 */
package talrivan.soccer.client;

import talrivan.soccer.registry.ModEntities;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Hands the ball's renderer and model layer to the client when it builds its renderers. */
@Mod.EventBusSubscriber(modid = "soccer", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ClientRegistration {

    @SubscribeEvent
    public static void registerRenderers(final EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.SOCCER_BALL.get(), SoccerBallRenderer::new);
    }

    @SubscribeEvent
    public static void registerLayers(final EntityRenderersEvent.RegisterLayerDefinitions event) {
        // The layer is keyed by SoccerBallModel.LAYER, and createLayer supplies the mesh for that
        // key.
        event.registerLayerDefinition(SoccerBallModel.LAYER, SoccerBallModel::createLayer);
    }

    private ClientRegistration() {}
}

/*
 * Defines one creative-mode tab, registered under "soccer", whose icon is the plain soccer ball
 * and whose contents list every soccer item. The builder's callbacks run only when the game builds
 * the tab, and they read ModItems entries through get(), so those items must already be registered
 * by then.
 */
package talrivan.soccer.registry;

import talrivan.soccer.item.SoccerBallItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTab {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "soccer");

    public static final RegistryObject<CreativeModeTab> OVERWORLD_CUP = CREATIVE_MODE_TABS.register("overworld_cup",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.soccer"))
                    .withTabsBefore(CreativeModeTabs.f_256731_)
                    .m_257737_(() -> new ItemStack(ModItems.SOCCER_BALL.get()))
                    .m_257501_((parameters, output) -> {
                        output.m_246326_(ModItems.SOCCER_BALL.get());
                        // Adds one dyed ball per DyeColor except WHITE; with sixteen dye colors
                        // that is fifteen stacks right after the plain ball.
                        for (DyeColor color : DyeColor.values()) {
                            if (color != DyeColor.WHITE) {
                                // The dyed variant goes through a different output method than the
                                // plain item entries around it.
                                output.m_246342_(SoccerBallItem.dyed(color));
                            }
                        }
                        output.m_246326_(ModItems.GOLDEN_SOCCER_BALL.get());
                        output.m_246326_(ModItems.GOAL_FRAME.get());
                        output.m_246326_(ModItems.GOAL_NET.get());
                        output.m_246326_(ModItems.GOAL_LINE.get());
                        output.m_246326_(ModItems.KICKOFF_SPOT.get());
                        output.m_246326_(ModItems.CLEATS.get());
                        output.m_246326_(ModItems.KEEPER_GLOVES.get());
                        output.m_246326_(ModItems.KIT_RACK.get());
                        output.m_246326_(ModItems.TROPHY.get());
                    })
                    .m_257652_());

    private ModCreativeTab() {}
}

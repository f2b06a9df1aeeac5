/*
 * A ball variant whose configure marks each placed or thrown ball golden instead of giving it a
 * colour, and whose m_5812_ returns true for every stack.
 */
package talrivan.soccer.item;

import talrivan.soccer.entity.SoccerBallEntity;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/** The golden soccer ball — behaves like any ball, but the balls it places or throws are golden. */
public class GoldenSoccerBallItem extends BallItem {

    public GoldenSoccerBallItem(Properties properties) {
        super(properties);
    }

    @Override
    public void configure(SoccerBallEntity ball, ItemStack stack) {
        ball.setGolden(true);
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        Tooltips.add(tooltip, "tooltip.soccer.golden_soccer_ball");
        // Calling super after its own lines also appends the generic soccer ball description, so
        // the golden lines come first.
        super.m_7373_(stack, level, tooltip, flag);
    }
}

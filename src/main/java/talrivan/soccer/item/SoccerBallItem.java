package talrivan.soccer.item;

import talrivan.soccer.entity.SoccerBallEntity;
import talrivan.soccer.registry.ModItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.ItemStack;

/** A dyeable soccer ball; balls placed or thrown from it take the item's colour (white when undyed). */
public class SoccerBallItem extends BallItem implements DyeableLeatherItem {

    public SoccerBallItem(Properties properties) {
        super(properties);
    }

    /** A soccer ball stack dyed with the colour of the given dye. */
    public static ItemStack dyed(DyeColor color) {
        // Takes the registered item so the stack is a real soccer ball stack.
        ItemStack stack = new ItemStack(ModItems.SOCCER_BALL.get());
        ModItems.SOCCER_BALL.get().m_41115_(stack, SoccerBallEntity.colorOf(color));
        return stack;
    }

    @Override
    public int m_41121_(ItemStack stack) {
        CompoundTag display = stack.m_41737_("display");
        // An undyed ball reads as white (0xFFFFFF), unlike the cleats' dark default.
        return display != null && display.m_128425_("color", 99)
                ? display.m_128451_("color")
                : SoccerBallEntity.DEFAULT_COLOR;
    }

    @Override
    public void configure(SoccerBallEntity ball, ItemStack stack) {
        // Copies the displayed colour, so an undyed item gives a white ball.
        ball.setColor(m_41121_(stack));
    }
}

package talrivan.soccer.item;

import talrivan.soccer.entity.SoccerBallEntity;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/** Keeper Gloves — held in either hand; using them throws the soccer ball the player is holding. */
public class KeeperGlovesItem extends Item {

    public KeeperGlovesItem(Properties properties) {
        super(properties);
    }

    /** Throws the soccer ball held by the player, if any. */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The gloves only act on a ball the player already holds; they never spawn one.
        SoccerBallEntity ball = SoccerBallEntity.heldBy(player);
        if (ball == null) {
            // No held ball — nothing to throw.
            return InteractionResultHolder.m_19098_(stack);
        }
        // Only the server throws; the client just reports success for the swing.
        if (!level.f_46443_) {
            ball.throwFromHands(player);
        }
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    // ---------- glove lookup ----------

    /** Whether the entity is holding Keeper Gloves in either hand. */
    public static boolean isWearing(LivingEntity entity) {
        return glovesHand(entity) != null;
    }

    /** The hand holding the Keeper Gloves, or null if the entity isn't holding any. */
    @Nullable
    public static InteractionHand glovesHand(LivingEntity entity) {
        // The main hand is checked first, so gloves in both hands report the main hand.
        if (entity.m_21205_().m_41720_() instanceof KeeperGlovesItem) {
            return InteractionHand.MAIN_HAND;
        }
        if (entity.m_21206_().m_41720_() instanceof KeeperGlovesItem) {
            return InteractionHand.OFF_HAND;
        }
        return null;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        Tooltips.add(tooltip, "tooltip.soccer.keeper_gloves");
    }
}

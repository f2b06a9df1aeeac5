/*
 * Runs the mod end to end on a dedicated server started through StandInHost, saved under
 * target/example-world. It lays a floor, a red goal-line row and a kickoff spot, then has a player
 * place a ball through the item's use-on-block path. After 20 ticks it aims at the ball and kicks
 * it through the player's attack path, then runs 200 more ticks. Finally it prints the last title
 * and subtitle sent to the player, the kick and goal counts, and whether the kickoff and goal
 * advancements are done.
 */
package talrivan.soccer.example;

import talrivan.soccer.entity.SoccerBallEntity;
import talrivan.soccer.block.GoalLineBlock;
import talrivan.soccer.registry.ModBlocks;
import talrivan.soccer.registry.ModItems;
import talrivan.soccer.registry.ModStats;

import com.mojang.authlib.GameProfile;

import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.StandInHost;

/**
 * The host's part, played on the stand-in: a dedicated server, a stone pitch with a red goal line and a
 * kickoff spot, and a player who places a ball and kicks it at the line. Argument: the line's distance
 * from the ball in blocks (default 8).
 */
public final class Example {
    public static void main(String[] args) throws Exception {
        int distance = args.length > 0 ? Integer.parseInt(args[0]) : 8;
        StandInHost.boot(Dist.DEDICATED_SERVER);
        MinecraftServer server = StandInHost.startServer(Path.of("target", "example-world"));
        ServerLevel level = server.m_129783_();
        for (int x = -4; x <= 4; x++) {
            // The floor runs x -4..4 and z -6..distance + 8 at y 0. With the default that is z
            // -6..16, leaving 6 rows of floor past the line at z = 10.
            for (int z = -6; z <= distance + 8; z++) level.m_7731_(new BlockPos(x, 0, z), Blocks.f_50069_.m_49966_(), 3);
            // One line block per floor column at y 1, so the red line spans the pitch's full
            // 9-block width.
            level.m_7731_(new BlockPos(x, 1, 2 + distance),
                    ModBlocks.GOAL_LINE.get().m_49966_().m_61124_(GoalLineBlock.COLOR, DyeColor.RED), 3);
        }
        // The kickoff spot sits at z -4, behind the player, who stands at z 0.5.
        level.m_7731_(new BlockPos(0, 1, -4), ModBlocks.KICKOFF_SPOT.get().m_49966_(), 3);

        ServerPlayer player = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "Striker"));
        // Built only for its effect: the reference is not kept here, and packets are later read
        // through the player's f_8906_ field.
        new ServerGamePacketListenerImpl(server, new Connection(PacketFlow.SERVERBOUND), player);
        // Stands on the floor's top face (y 1), centred on block (0, 0) with yaw and pitch 0. This
        // is the position the use-on-block hit two blocks ahead is measured from.
        player.m_7678_(0.5, 1, 0.5, 0, 0);
        level.m_8834_(player);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SOCCER_BALL.get()));

        // Right click on the floor's top face, two blocks ahead: the mod places the ball there.
        ModItems.SOCCER_BALL.get().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(0.5, 1, 2.5), Direction.UP, new BlockPos(0, 0, 2), false)));
        // Searches the player's box grown by 4 blocks; the ball at z 2.5 is 2 blocks away. If
        // placement failed, the list is empty and get(0) throws.
        SoccerBallEntity ball = level.m_6443_(SoccerBallEntity.class, player.m_20191_().m_82400_(4), e -> true).get(0);
        System.out.println("ball placed at " + ball.m_20182_());

        // Let the attack meter fill, aim at the ball's centre and attack it through the host's path.
        StandInHost.tick(server, 20);
        // Vector from the player's eye to the centre of the ball's box.
        Vec3 aim = ball.m_20191_().m_82399_().m_82546_(player.m_146892_());
        // Pitch is minus atan2(height, horizontal length) in degrees, so a centre below the eye
        // gives a positive pitch.
        player.m_146926_((float) -Math.toDegrees(Math.atan2(aim.f_82480_, aim.m_165924_())));
        player.m_5706_(ball);
        // Printed straight after the attack, before any tick can change the velocity.
        System.out.println("kick velocity " + ball.m_20184_());

        // 200 ticks is 10 seconds at 20 ticks per second, advanced one tick per call.
        for (int tick = 0; tick < 200; tick++) StandInHost.tick(server, 1);
        String title = "(none)", subtitle = "(none)";
        // Packets are scanned in order and each match overwrites the last, so the final title and
        // subtitle sent win; "(none)" stays if none was sent.
        for (var packet : player.f_8906_.sent) {
            if (packet instanceof ClientboundSetTitleTextPacket p) title = p.m_179399_().getString();
            if (packet instanceof ClientboundSetSubtitleTextPacket p) subtitle = p.m_179385_().getString();
        }
        System.out.println("title: " + title);
        System.out.println("subtitle: " + subtitle);
        System.out.println("kicks " + stat(player, ModStats.KICKS.get()) + ", goals " + stat(player, ModStats.GOALS.get()));
        for (String name : new String[] {"kickoff", "goal"}) {
            var advancement = server.m_129889_().m_136041_(new ResourceLocation("soccer", name));
            System.out.println("soccer:" + name + " " + (player.m_8960_().m_135996_(advancement).m_8193_() ? "done" : "not done"));
        }
        System.out.println("ball now at " + ball.m_20182_());
        StandInHost.stopServer(server);
    }

    /**
     * Reads the player's counter for the given custom stat id; used for the mod's kick and goal
     * counts.
     */
    private static int stat(ServerPlayer player, ResourceLocation id) {
        return player.m_8951_().m_13015_(Stats.f_12988_.m_12902_(id));
    }

    private Example() {}
}

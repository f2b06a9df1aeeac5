package talrivan.soccer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import talrivan.soccer.entity.SoccerBallEntity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.StandInHost;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 19: soccer-server.toml is read at start and re-read, through the server's ticks, when it changes. */
class ConfigTest extends TestWorld {
    Path file;
    ServerPlayer p;
    /**
     * Counts edits, so each edit gets a later time than the one before.
     */
    long edits;

    @BeforeEach
    void floorAndPlayer() {
        file = dir.resolve("serverconfig/soccer-server.toml");
        fill(-1, -1, -1, 1, -1, 3, Blocks.f_50069_);
        p = player(0.5, 0, 0.5, 0, 0);
        tick(20); // the first tick takes the loaded file's time as the baseline; the attack recharges
    }

    /** Speed of a full-charge kick on a fresh ball in front of the player; 20 ticks pass after it. */
    double kick() {
        SoccerBallEntity b = ball(0.5, 0, 1.5);
        p.m_5706_(b);
        // The speed is the length of the ball's motion vector.
        double v = b.m_20184_().m_82553_();
        b.m_146870_();
        System.out.println("kick speed " + v);
        return v;
    }

    /** Writes the file's text with a replacement and gives it a new modification time. */
    void edit(String from, String to) throws Exception {
        String text = Files.readString(file);
        assertTrue(text.contains(from), from);
        Files.writeString(file, text.replace(from, to));
        // Each edit sets a time 5 s later than the one before and later than now, so every edit
        // shows a new time even if two land within the file system's time resolution. The first
        // edit is now + 5 s, the second now + 10 s.
        Files.setLastModifiedTime(file, FileTime.fromMillis(System.currentTimeMillis() + 5000 * ++edits));
    }

    @Test
    void anEditAppliesOnceTwoChecksSeeTheSameNewTime() throws Exception {
        assertEquals(0.8, kick(), 1e-6);
        edit("kickSpeed = 0.8", "kickSpeed = 1.2");
        // The kick still gives 0.8 here: one check seeing a new time is not enough, and a value
        // applies only when two checks in a row see the same new time.
        tick(20); // any 20 ticks hold exactly one check
        assertEquals(0.8, kick(), 1e-6);
        // This edit changes the time before the second check, so 1.2 is never applied and 1.6
        // waits for the check after next.
        edit("kickSpeed = 1.2", "kickSpeed = 1.6"); // still being written: the next check sees another time
        tick(20);
        assertEquals(0.8, kick(), 1e-6);
        tick(20);
        assertEquals(1.6, kick(), 1e-6);
        assertEquals(1.6, Config.KICK_SPEED.get());
    }

    @Test
    void aBrokenFileKeepsTheOldValues() throws Exception {
        edit("kickSpeed = 0.8", "kickSpeed = 1.2");
        tick(40);
        String good = Files.readString(file);
        Files.writeString(file, "[ball\nkickSpeed = = 2.0\n");
        // This is later than any time edit() has set so far, so the broken text is seen as a
        // change.
        Files.setLastModifiedTime(file, FileTime.fromMillis(System.currentTimeMillis() + 60000));
        // Over 100 ticks, checks keep meeting the unparsable text, and 1.2 must survive all of
        // them.
        tick(100);
        assertEquals(1.2, kick(), 1e-6);
        Files.writeString(file, good.replace("kickSpeed = 1.2", "kickSpeed = 1.4"));
        Files.setLastModifiedTime(file, FileTime.fromMillis(System.currentTimeMillis() + 90000));
        tick(40);
        assertEquals(1.4, kick(), 1e-6);
    }

    @Test
    void outOfRangeIsResetAndWrittenBackOnceAndUnloadingStopsPolling() throws Exception {
        edit("gravity = 0.04", "gravity = 9.0");
        edit("kickSpeed = 0.8", "kickSpeed = 1.2");
        tick(40);
        assertEquals(0.04, Config.GRAVITY.get());
        assertEquals(1.2, kick(), 1e-6);
        String text = Files.readString(file);
        assertTrue(text.contains("gravity = 0.04") && !text.contains("9.0") && text.contains("kickSpeed = 1.2"), text);
        // The reloader's own write is its new baseline: the same time with other text is not re-read.
        FileTime saved = Files.getLastModifiedTime(file);
        Files.writeString(file, text.replace("kickSpeed = 1.2", "kickSpeed = 2.0"));
        // The old time is put back, so only the text differs from what the reloader wrote.
        Files.setLastModifiedTime(file, saved);
        tick(60);
        assertEquals(1.2, kick(), 1e-6);
        // After Unloading the file is left alone: an out-of-range edit stays as written.
        StandInHost.stopServer(server);
        edit("gravity = 0.04", "gravity = 9.0");
        tick(60);
        assertTrue(Files.readString(file).contains("gravity = 9.0"));
    }
}

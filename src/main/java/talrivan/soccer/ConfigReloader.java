package talrivan.soccer;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.ParsingException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;

import javax.annotation.Nullable;

import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;

/**
 * Re-reads the soccer config when its file changes on disk while the server runs, so edits apply
 * without a restart.
 *
 * The file's modification time is polled on a slow timer. A change is only applied once the same
 * new time has been seen on two checks in a row, so a file that is still being written is not read.
 */
@Mod.EventBusSubscriber(modid = Soccer.MODID)
public final class ConfigReloader {
    /**
     * This is counted in end-phase server ticks, so the file is checked about once a second at 20
     * ticks per second.
     */
    private static final int CHECK_INTERVAL = 20;

    /**
     * This is set from the mod event bus and read on the server tick, so it is volatile and copied
     * to a local before use.
     */
    @Nullable
    private static volatile CommentedFileConfig file;
    @Nullable
    private static FileTime loaded;
    @Nullable
    private static FileTime pending;
    private static int ticks;

    /** Remember which file belongs to our spec. */
    static void onConfigEvent(ModConfigEvent event) {
        ModConfig config = event.getConfig();
        // Other specs may share this event, and only our own file is tracked.
        if (config.getSpec() != Config.SPEC) {
            return;
        }
        if (event instanceof ModConfigEvent.Loading && config.getConfigData() instanceof CommentedFileConfig fileConfig) {
            file = fileConfig;
            // A fresh load clears the baseline, so the next tick takes the new file's time as the
            // starting point instead of a change.
            loaded = null;
            pending = null;
        } else if (event instanceof ModConfigEvent.Unloading) {
            // Clearing the file stops polling. The timestamps are reset on the next load.
            file = null;
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        CommentedFileConfig config = file;
        if (config == null) {
            return;
        }
        // This runs on the first tick after a load in either phase, so Forge's own load is never
        // treated as an edit.
        if (loaded == null) {
            loaded = lastModified(config.getNioPath()); // The state Forge loaded is the baseline, not a change.
        } else if (event.phase == TickEvent.Phase.END && ++ticks >= CHECK_INTERVAL) {
            ticks = 0;
            FileTime modified = lastModified(config.getNioPath());
            // A file that cannot be read yields null and leaves things as they are. A time back at
            // the baseline cancels any pending change.
            if (modified != null && !modified.equals(loaded)) {
                // The time must match on two checks in a row, about a second apart, before the
                // file is read.
                if (modified.equals(pending)) {
                    pending = null;
                    // The baseline moves before the reload, so a file that fails to parse is not
                    // retried until it changes again.
                    loaded = modified;
                    reload(config);
                } else {
                    pending = modified;
                }
            } else {
                pending = null;
            }
        }
    }

    private static void reload(CommentedFileConfig config) {
        Path path = config.getNioPath();
        try {
            config.load();
        } catch (ParsingException e) {
            Soccer.LOGGER.warn("Couldn't read {}, keeping the old settings: {}", path, e.getMessage());
            return;
        }
        // Out-of-range values are replaced by defaults and written back. The save gives the file a
        // new time.
        if (!Config.SPEC.isCorrect(config)) {
            Soccer.LOGGER.warn("{} has missing or out-of-range settings; resetting them to their defaults", path);
            Config.SPEC.correct(config);
            config.save();
            // Taking the post-save time stops our own write from being seen as another edit.
            loaded = lastModified(path); // The file on disk changed again, to the corrected values.
        }
        // This makes the values read by the getters come from the newly loaded data.
        Config.SPEC.afterReload();
        Soccer.LOGGER.info("Reloaded {}", path.getFileName());
    }

    @Nullable
    private static FileTime lastModified(Path path) {
        try {
            return Files.getLastModifiedTime(path);
        } catch (IOException e) {
            return null;
        }
    }

    private ConfigReloader() {
    }
}

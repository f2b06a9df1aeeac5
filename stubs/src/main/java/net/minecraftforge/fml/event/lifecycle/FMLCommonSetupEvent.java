// Stand-in for Forge's net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent: common setup, with work queued for the main thread.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    public CompletableFuture<Void> enqueueWork(Runnable task) {
        CompletableFuture<Void> done = new CompletableFuture<>();
        // Task errors escape runQueuedWork here; Forge completes the future exceptionally instead.
        work.add(() -> { task.run(); done.complete(null); });
        return done;
    }

    /** Stand-in (host only): runs the queued work, as the main thread does after setup. */
    public void runQueuedWork() { work.forEach(Runnable::run); work.clear(); }
}

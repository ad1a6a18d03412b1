// Stand-in for Forge's common setup event; Forge itself can't be had here.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    /** Queued work runs after every listener has seen the event. */
    public void enqueueWork(Runnable runnable) {
        // Forge's version returns a CompletableFuture.
        work.add(runnable);
    }

    public void runEnqueuedWork() {
        work.forEach(Runnable::run);
    }
}

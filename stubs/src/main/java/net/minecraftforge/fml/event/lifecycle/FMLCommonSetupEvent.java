// Stand-in for Forge's FMLCommonSetupEvent: work enqueued here runs after the event, on the loading thread.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {

    public final List<Runnable> enqueued = new ArrayList<>();

    public CompletableFuture<Void> enqueueWork(Runnable work) {
        CompletableFuture<Void> done = new CompletableFuture<>();
        enqueued.add(() -> {
            work.run();
            done.complete(null);
        });
        return done;
    }
}

// Stand-in for Minecraft's TickTask: work to run on the server thread at a given tick.
package net.minecraft.server;

public class TickTask implements Runnable {

    public final int tick;
    private final Runnable runnable;

    public TickTask(int tick, Runnable runnable) {
        this.tick = tick;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }
}

// Stand-in for Minecraft's GameRules: rule values by key.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

/**
 * Only naturalRegeneration is defined here.
 */
public class GameRules {

    public static final Key<BooleanValue> f_46139_ = new Key<>("naturalRegeneration", () -> new BooleanValue(true));

    private final Map<Key<?>, Value<?>> rules = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends Value<T>> T m_46170_(Key<T> key) {
        return (T) rules.computeIfAbsent(key, k -> k.defaultValue.get());
    }

    public static final class Key<T extends Value<T>> {

        private final Supplier<T> defaultValue;

        Key(String id, Supplier<T> defaultValue) {
            this.defaultValue = defaultValue;
        }
    }

    public abstract static class Value<T extends Value<T>> {
    }

    public static class BooleanValue extends Value<BooleanValue> {

        public boolean value;

        BooleanValue(boolean value) {
            this.value = value;
        }

        /**
         * The server is ignored, so no change callback runs as it does in Minecraft.
         */
        public void m_46246_(boolean value, MinecraftServer server) {
            this.value = value;
        }
    }
}

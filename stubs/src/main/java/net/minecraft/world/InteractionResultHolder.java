// Stand-in for Minecraft's InteractionResultHolder: a use's result.
package net.minecraft.world;

/**
 * Each factory drops its object here; Minecraft's holder keeps it for getObject.
 */
public class InteractionResultHolder<T> {

    public final InteractionResult result;

    public InteractionResultHolder(InteractionResult result) {
        this.result = result;
    }

    public static <T> InteractionResultHolder<T> m_19096_(T object) {
        return new InteractionResultHolder<>(InteractionResult.CONSUME);
    }

    public static <T> InteractionResultHolder<T> m_19098_(T object) {
        return new InteractionResultHolder<>(InteractionResult.PASS);
    }

    public static <T> InteractionResultHolder<T> m_19100_(T object) {
        return new InteractionResultHolder<>(InteractionResult.FAIL);
    }
}

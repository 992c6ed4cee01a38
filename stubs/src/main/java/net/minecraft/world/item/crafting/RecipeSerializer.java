// Stand-in for Minecraft's RecipeSerializer: only its type is used.
package net.minecraft.world.item.crafting;

public interface RecipeSerializer<T> {
}

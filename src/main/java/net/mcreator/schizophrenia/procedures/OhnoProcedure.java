/*
 * Does nothing: execute ignores its world and coordinates, and its body is empty.
 */
package net.mcreator.schizophrenia.procedures;

import net.minecraft.world.level.LevelAccessor;

public class OhnoProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
	}
}

package net.mcreator.schizophrenia.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** The tall hallucination. It behaves as the Head does; only its model and texture differ. */
public class TheManEntity extends HeadEntity {
	public TheManEntity(EntityType<? extends TheManEntity> type, Level level) {
		super(type, level);
	}
}

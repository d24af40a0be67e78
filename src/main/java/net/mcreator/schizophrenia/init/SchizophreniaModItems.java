/*
 * Registers the mod's one item, pills, in the "schizophrenia" namespace through a deferred
 * register.
 */
package net.mcreator.schizophrenia.init;

import net.mcreator.schizophrenia.item.PillsItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SchizophreniaModItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "schizophrenia");
	/**
	 * The supplier builds a new PillsItem only when registration runs, so get() is valid only
	 * after that.
	 */
	public static final RegistryObject<Item> PILLS = SchizophreniaModItems.REGISTRY.register("pills", () -> new PillsItem());
}

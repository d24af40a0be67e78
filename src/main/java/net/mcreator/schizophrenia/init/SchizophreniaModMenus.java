/*
 * Declares three menu types, screemer, screen_2 and screen_3, in a deferred register for the
 * "schizophrenia" namespace. SchizophreniaModScreens later pairs each type with its client screen,
 * so these entries must be registered before client setup.
 */
package net.mcreator.schizophrenia.init;

import net.mcreator.schizophrenia.world.inventory.SCREEN3Menu;
import net.mcreator.schizophrenia.world.inventory.ScreemerMenu;
import net.mcreator.schizophrenia.world.inventory.Screen2Menu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SchizophreniaModMenus {
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "schizophrenia");
	/**
	 * IForgeMenuType.create takes a constructor that also receives a network buffer, which lets
	 * the server send extra data when it opens the menu.
	 */
	public static final RegistryObject<MenuType<ScreemerMenu>> SCREEMER = REGISTRY.register("screemer", () -> IForgeMenuType.create(ScreemerMenu::new));
	public static final RegistryObject<MenuType<Screen2Menu>> SCREEN_2 = REGISTRY.register("screen_2", () -> IForgeMenuType.create(Screen2Menu::new));
	public static final RegistryObject<MenuType<SCREEN3Menu>> SCREEN_3 = REGISTRY.register("screen_3", () -> IForgeMenuType.create(SCREEN3Menu::new));
}

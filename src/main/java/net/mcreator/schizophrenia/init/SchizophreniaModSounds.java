/*
 * Registers nine sound events in the "schizophrenia" namespace, each built by a supplier only when
 * the sound registry is filled.
 */
package net.mcreator.schizophrenia.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SchizophreniaModSounds {
	/**
	 * Each entry uses the same text for its registry name and its ResourceLocation path, so the id
	 * a caller plays and the key looked up in the mod's sound definitions match. Changing one
	 * without the other would break that match.
	 */
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "schizophrenia");
	public static final RegistryObject<SoundEvent> SOUND = REGISTRY.register("sound", () -> SoundEvent.m_262824_(new ResourceLocation("schizophrenia", "sound")));
	public static final RegistryObject<SoundEvent> STO = REGISTRY.register("sto", () -> SoundEvent.m_262824_(new ResourceLocation("schizophrenia", "sto")));
	public static final RegistryObject<SoundEvent> POLTER = REGISTRY.register("polter", () -> SoundEvent.m_262824_(new ResourceLocation("schizophrenia", "polter")));
	public static final RegistryObject<SoundEvent> STRANGE = REGISTRY.register("strange", () -> SoundEvent.m_262824_(new ResourceLocation("schizophrenia", "strange")));

	/**
	 * Renaming an entry changes its id, so any resource or caller that refers to "takepills" or
	 * the others must change with it.
	 */
	public static final RegistryObject<SoundEvent> TAKEPILLS = REGISTRY.register("takepills", () -> SoundEvent.m_262824_(new ResourceLocation("schizophrenia", "takepills")));
	public static final RegistryObject<SoundEvent> WAKEUP = REGISTRY.register("wakeup", () -> SoundEvent.m_262824_(new ResourceLocation("schizophrenia", "wakeup")));
	public static final RegistryObject<SoundEvent> BHYOU = REGISTRY.register("bhyou", () -> SoundEvent.m_262824_(new ResourceLocation("schizophrenia", "bhyou")));
	public static final RegistryObject<SoundEvent> OPYE = REGISTRY.register("opye", () -> SoundEvent.m_262824_(new ResourceLocation("schizophrenia", "opye")));
	public static final RegistryObject<SoundEvent> WHAT = REGISTRY.register("what", () -> SoundEvent.m_262824_(new ResourceLocation("schizophrenia", "what")));

}

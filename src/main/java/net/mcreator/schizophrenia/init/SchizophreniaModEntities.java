/*
 * Declares the mod's three entity types in a deferred registry under the "schizophrenia"
 * namespace, then listens on the mod event bus to run two types' static init during common setup
 * and to attach attribute sets when attribute creation fires. Each builder is wrapped in a
 * supplier, so it becomes an EntityType only when the registry fires. The attribute handler calls
 * get() on those holders, so it relies on registration having already happened.
 */
package net.mcreator.schizophrenia.init;

import net.mcreator.schizophrenia.entity.DoppelgangerEntity;
import net.mcreator.schizophrenia.entity.HeadEntity;
import net.mcreator.schizophrenia.entity.TheManEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class SchizophreniaModEntities {
	/**
	 * Holds the deferred entries; it has to be registered on the mod event bus for any of the
	 * holders below to resolve.
	 */
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "schizophrenia");
	/**
	 * The client factory reads DOPPELGANGER.get() inside a lambda, which works in a static
	 * initializer only because the lambda runs later, after the field is assigned.
	 */
	public static final RegistryObject<EntityType<DoppelgangerEntity>> DOPPELGANGER = register("doppelganger", EntityType.Builder.<DoppelgangerEntity>m_20704_(DoppelgangerEntity::new, MobCategory.CREATURE).m_20699_(0.6f, 1.8f).m_20716_().m_20698_().m_20702_(8)
			.setCustomClientFactory((packet, world) -> new DoppelgangerEntity(SchizophreniaModEntities.DOPPELGANGER.get(), world)));
	public static final RegistryObject<EntityType<TheManEntity>> THE_MAN = register("the_man",
			EntityType.Builder.<TheManEntity>m_20704_(TheManEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory((packet, world) -> new TheManEntity(SchizophreniaModEntities.THE_MAN.get(), world)).m_20719_()
					.m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<HeadEntity>> HEAD = register("head",
			EntityType.Builder.<HeadEntity>m_20704_(HeadEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory((packet, world) -> new HeadEntity(SchizophreniaModEntities.HEAD.get(), world)).m_20699_(0.6f, 1.8f));

	/**
	 * Building is deferred into the supplier so that build, keyed by the registry name, runs at
	 * registry time instead of during class loading.
	 */
	private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
		return REGISTRY.register(registryname, () -> entityTypeBuilder.m_20712_(registryname));
	}

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// enqueueWork runs both init calls on the main thread, because setup events may be handled
		// in parallel across mods.
		event.enqueueWork(() -> {
			TheManEntity.init();
			HeadEntity.init();
		});
	}

	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		// The doppelganger gets the generic mob attribute set, while the other two types supply
		// their own through createAttributes.
		event.put(DOPPELGANGER.get(), Mob.m_21552_().m_22265_());
		event.put(THE_MAN.get(), TheManEntity.createAttributes().m_22265_());
		event.put(HEAD.get(), HeadEntity.createAttributes().m_22265_());
	}
}

/*
 * Wires a Forge mod that registers one item, two mob types, a set of sounds and a screen packet
 * channel, then drives timed scare events for each server player. Per-player state lives in an
 * in-memory map keyed by UUID, so it starts over when the server restarts. Login and player ticks
 * set the game tick of the next event through schedule. When that tick arrives, tick asks
 * EventDirector for an event id, and EventCatalog plays it through an Actions callback that maps
 * string kinds onto sounds, effects, particles, screens and spawns. Taking pills sets a tick until
 * which events and sleep sounds are held back.
 */
package net.mcreator.schizophrenia;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.schizophrenia.client.ClientScreens;
import net.mcreator.schizophrenia.core.EventCatalog;
import net.mcreator.schizophrenia.core.EventDirector;
import net.mcreator.schizophrenia.core.PlayerSettings;
import net.mcreator.schizophrenia.core.PlayerSettingsCommands;
import net.mcreator.schizophrenia.entity.HeadEntity;
import net.mcreator.schizophrenia.entity.TheManEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.SimpleChannel;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

@Mod(SchizophreniaForge.MODID)
public final class SchizophreniaForge {
	public static final String MODID = "schizophrenia";
	/**
	 * Used as the name of the packet channel below, not as a registry entry.
	 */
	public static final Identifier SCREEN_PACKET = id("screen");
	public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, MODID);
	public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(Registries.ENTITY_TYPE, MODID);
	public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(Registries.SOUND_EVENT, MODID);
	public static final RegistryObject<SoundEvent> SOUND = sound("sound");
	public static final RegistryObject<SoundEvent> STO = sound("sto"), POLTER = sound("polter"), STRANGE = sound("strange");
	public static final RegistryObject<SoundEvent> TAKEPILLS = sound("takepills"), WAKEUP = sound("wakeup");
	public static final RegistryObject<SoundEvent> BHYOU = sound("bhyou"), OPYE = sound("opye"), WHAT = sound("what");
	/**
	 * Seven uses (durability 7). On the server, pills set the medicated-until tick, reset the
	 * event phase to 0 and push the next event out by a normal interval. The cooldown check runs
	 * on both sides, but state changes only on the server.
	 */
	public static final RegistryObject<Item> PILLS = ITEMS.register("pills", () -> new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id("pills"))).durability(7).rarity(Rarity.EPIC)) {
		@Override
		public InteractionResult use(Level level, Player player, InteractionHand hand) {
			ItemStack stack = player.getItemInHand(hand);
			if (player.getCooldowns().isOnCooldown(stack)) return InteractionResult.FAIL;
			if (player instanceof ServerPlayer serverPlayer) {
				var state = state(serverPlayer);
				// Example: at game time 10000 with a 6000-tick duration, events are held back
				// until tick 16000.
				state.pills = level.getGameTime() + SchizophreniaConfig.get().pillsDurationTicks();
				state.phase = 0;
				schedule(serverPlayer, state, false);
				if (SchizophreniaConfig.get().soundsEnabled()) {
					// Volume is the config percent times the player percent: 80 and 50 give 0.8 *
					// 0.5 = 0.4.
					playPersonalSound(serverPlayer, TAKEPILLS.get(), SoundSource.PLAYERS,
							SchizophreniaConfig.get().soundVolumePercent() / 100.0F * PlayerSettings.get(serverPlayer.getUUID()).volume() / 100.0F,
							1.0F);
				}
				// 100 ticks, five seconds at the normal 20 ticks per second.
				serverPlayer.getCooldowns().addCooldown(stack, 100);
				// Removes heads and men within 32 blocks that carry this player's owner tag, plus
				// any of those mobs that carry no tags at all.
				level.getEntitiesOfClass(Mob.class, player.getBoundingBox().inflate(32), mob -> (mob instanceof HeadEntity || mob instanceof TheManEntity)
								&& (mob.getTags().contains("schizophrenia_owner_" + player.getUUID()) || mob.getTags().isEmpty()))
						.forEach(Entity::discard);
				// Creative players use pills without wearing them down.
				if (!player.getAbilities().instabuild)
					stack.hurtAndBreak(1, player, hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
			}
			return InteractionResult.SUCCESS;
		}
	});
	public static final RegistryObject<EntityType<HeadEntity>> HEAD = ENTITIES.register("head", () -> EntityType.Builder.of(HeadEntity::new, MobCategory.MONSTER).sized(0.6F, 1.8F).build(ResourceKey.create(Registries.ENTITY_TYPE, id("head"))));
	public static final RegistryObject<EntityType<TheManEntity>> THE_MAN = ENTITIES.register("the_man", () -> EntityType.Builder.of(TheManEntity::new, MobCategory.MONSTER).sized(0.6F, 1.8F).build(ResourceKey.create(Registries.ENTITY_TYPE, id("the_man"))));
	/**
	 * Carries only ScreenPayload, sent from the server to a single client.
	 */
	private static final SimpleChannel CHANNEL = ChannelBuilder.named(SCREEN_PACKET).networkProtocolVersion(1).simpleChannel();
	/**
	 * Entries are created on first access and are not removed when a player logs out.
	 */
	private static final Map<UUID, State> STATES = new HashMap<>();
	public SchizophreniaForge(FMLJavaModLoadingContext context) {
		var bus = context.getModBusGroup();
		ITEMS.register(bus);
		ENTITIES.register(bus);
		SOUNDS.register(bus);
		EntityAttributeCreationEvent.BUS.addListener(this::registerAttributes);
		// The screen number travels as a VarInt, and the client handler runs on the main thread to
		// open that screen through ClientScreens.
		CHANNEL.messageBuilder(ScreenPayload.class).encoder((message, buffer) -> buffer.writeVarInt(message.screen())).decoder(buffer -> new ScreenPayload(buffer.readVarInt())).consumerMainThread((message, unused) -> ClientScreens.open(message.screen())).add();
		PlayerEvent.PlayerLoggedInEvent.BUS.addListener(this::onPlayerLogin);
		TickEvent.PlayerTickEvent.Post.BUS.addListener(this::onPlayerTick);
		RegisterCommandsEvent.BUS.addListener(this::onCommands);
	}

	public static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath(MODID, path);
	}

	private static RegistryObject<SoundEvent> sound(String name) {
		return SOUNDS.register(name, () -> SoundEvent.createVariableRangeEvent(id(name)));
	}

	private void onCommands(RegisterCommandsEvent event) {
		PlayerSettingsCommands.register(event.getDispatcher());
	}

	private void registerAttributes(EntityAttributeCreationEvent event) {
		// Heads get 12 health and the man 10. Their speed and damage are the same.
		event.put(HEAD.get(), Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 12).add(Attributes.MOVEMENT_SPEED, 0.3).add(Attributes.ATTACK_DAMAGE, 3).build());
		event.put(THE_MAN.get(), Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 10).add(Attributes.MOVEMENT_SPEED, 0.3).add(Attributes.ATTACK_DAMAGE, 3).build());
	}

	private void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player)) return;
		var state = state(player);
		// next is 0 only for a fresh State. A rejoin during the same server run keeps its pending
		// timer, while a new entry draws from the initial-delay range.
		if (state.next == 0) schedule(player, state, true);
		// The tag is saved with the player, so the starter pills are given once, across restarts too.
		if (!player.getTags().contains("schizophrenia_starter_pills_v2") && SchizophreniaConfig.get().starterPillsEnabled()) {
			player.addTag("schizophrenia_starter_pills_v2");
			ItemStack stack = new ItemStack(PILLS.get());
			// When the inventory is full, the pills are dropped at the player instead.
			if (!player.getInventory().add(stack)) player.drop(stack, false);
		}
	}

	private void onPlayerTick(TickEvent.PlayerTickEvent.Post event) {
		if (event.player() instanceof ServerPlayer player) tick(player);
	}

	private static void playPersonalSound(ServerPlayer player, SoundEvent sound, SoundSource category, float volume, float pitch) {
		// The packet goes only to this player's connection, so nobody else hears the sound. It
		// plays at the player's current position.
		player.connection.send(new ClientboundSoundPacket(Holder.direct(sound), category, player.getX(), player.getY(), player.getZ(), volume, pitch, player.getRandom().nextLong()));
	}

	private static State state(ServerPlayer player) {
		return STATES.computeIfAbsent(player.getUUID(), unused -> new State());
	}

	/**
	 * Picks a delay from the initial-delay settings on first join or intensity change, and from
	 * the interval settings otherwise, then scales it by intensity and stores an absolute game
	 * tick.
	 */
	private static void schedule(ServerPlayer player, State state, boolean firstJoin) {
		var config = SchizophreniaConfig.get();
		int minimum = firstJoin ? config.initialDelayMinTicks() : config.eventIntervalMinTicks();
		int maximum = firstJoin ? config.initialDelayMaxTicks() : config.eventIntervalMaxTicks();
		// The range is inclusive. Example: min 1200 and max 2400 draw from nextInt(1201), giving
		// 1200 to 2400. At intensity 200, a draw of 1800 becomes 900 ticks.
		long delay = minimum + player.getRandom().nextInt(maximum - minimum + 1);
		state.next = player.level().getGameTime() + scaledDelay(delay, Math.max(1, PlayerSettings.get(player.getUUID()).intensity()));
	}

	// Intensity is a percentage: 100 keeps the delay, higher values shorten it.
	private static long scaledDelay(long ticks, int intensity) {
		// Example: 6000 ticks become 12000 at intensity 50 and 3000 at intensity 200. Intensity 0
		// or below counts as 1, which makes the delay 100 times longer.
		return ticks * 100L / Math.max(1, intensity);
	}

	/**
	 * True while the game time is before the pills expiry. A player who never took pills has
	 * expiry 0.
	 */
	public static boolean isMedicated(ServerPlayer player) {
		return state(player).pills > player.level().getGameTime();
	}

	private static void tick(ServerPlayer player) {
		var state = state(player);
		long now = player.level().getGameTime();
		var config = SchizophreniaConfig.get();
		var pref = PlayerSettings.get(player.getUUID());
		// State.intensity starts at -1, so the first tick always syncs it. Any change restarts the
		// timer with the initial-delay range. A change to 0 leaves the old timer in place, and the
		// check below stops events.
		if (state.intensity != pref.intensity()) {
			state.intensity = pref.intensity();
			if (pref.intensity() > 0) schedule(player, state, true);
		}
		if (!config.eventsEnabled() || pref.intensity() == 0) return;
		// Redraws a pending timer that lies further away than the scaled maximum, for example
		// after a config or intensity change. At intensity 100 and a maximum of 24000, a next that
		// is 30000 ticks away is redrawn.
		if (state.next == 0 || state.next > now + scaledDelay(config.maxScheduledDelay(), pref.intensity()))
			schedule(player, state, true);
		// Plays at most once per sleep, on the first tick the player is seen sleeping, and only
		// when not medicated.
		if (config.soundsEnabled() && player.isSleeping() && !state.sleeping && now >= state.pills && player.getRandom().nextInt(100) < config.sleepSoundChancePercent()) {
			SoundEvent[] sounds = {WAKEUP.get(), BHYOU.get(), OPYE.get()};
			playPersonalSound(player, sounds[player.getRandom().nextInt(sounds.length)], SoundSource.AMBIENT,
					0.8F * config.soundVolumePercent() / 100.0F * pref.volume() / 100.0F, 1.0F);
		}
		// Updated after the check, so the sleep sound reacts only to the change from awake to
		// asleep.
		state.sleeping = player.isSleeping();
		if (now < state.next) return;
		// The next event is scheduled before the checks below. An event skipped for a spectator,
		// dead, sleeping or medicated player is therefore dropped rather than retried every tick.
		schedule(player, state, false);
		if (player.isSpectator() || !player.isAlive() || player.isSleeping() || now < state.pills) return;
		RandomSource random = player.getRandom();
		// The id is picked from the current phase, the last id and the scare-screen chance. The
		// returned phase and id are stored so the next pick can depend on them.
		var event = EventDirector.next(state.phase, state.last, config.scareScreenChancePercent(), random::nextInt);
		int id = event.event();
		state.phase = event.nextPhase();
		state.last = id;
		event(player, id);
	}

	/**
	 * Runs the catalog entry for id against this player. Each callback turns a string kind into a
	 * game object and passes it to a helper that applies the config switches.
	 */
	private static void event(ServerPlayer player, int id) {
		EventCatalog.play(id, new EventCatalog.Actions() {
			public void message(String text) {
				SchizophreniaForge.message(player, text);
			}

			public void sound(String kind, float volume) {
				SoundEvent sound = switch (kind) {
					case "sto" -> STO.get();
					case "polter" -> POLTER.get();
					case "strange" -> STRANGE.get();
					case "takepills" -> TAKEPILLS.get();
					case "wakeup" -> WAKEUP.get();
					case "bhyou" -> BHYOU.get();
					case "opye" -> OPYE.get();
					case "what" -> WHAT.get();
					// Unknown kinds fall back to the generic SOUND.
					default -> SOUND.get();
				};
				SchizophreniaForge.sound(player, sound, volume);
			}

			public void effect(String kind, int ticks) {
				switch (kind) {
					case "slow", "slow2" -> SchizophreniaForge.effect(player, MobEffects.SLOWNESS, ticks);
					case "blindness" -> SchizophreniaForge.effect(player, MobEffects.BLINDNESS, ticks);
					case "nausea" -> SchizophreniaForge.effect(player, MobEffects.NAUSEA, ticks);
					case "darkness" -> SchizophreniaForge.effect(player, MobEffects.DARKNESS, ticks);
					case "weakness" -> SchizophreniaForge.effect(player, MobEffects.WEAKNESS, ticks);
					case "fatigue" -> SchizophreniaForge.effect(player, MobEffects.MINING_FATIGUE, ticks);
					case "night_vision" -> SchizophreniaForge.effect(player, MobEffects.NIGHT_VISION, ticks);
				}
			}

			public void particles(String kind, double height, int count, double xs, double ys, double zs, double speed) {
				SimpleParticleType type = switch (kind) {
					case "ash" -> ParticleTypes.ASH;
					case "soul" -> ParticleTypes.SOUL;
					case "portal" -> ParticleTypes.PORTAL;
					// Unknown kinds fall back to smoke.
					default -> ParticleTypes.SMOKE;
				};
				// Particles are sent through the level at the player's position, raised by height,
				// so nearby players can see them too.
				SchizophreniaForge.particles(player.level(), type, player.getX(), player.getY() + height, player.getZ(),
						count, xs, ys, zs, speed);
			}

			public void screen(int screen) {
				SchizophreniaForge.screen(player, screen);
			}

			public void spawn(boolean manEntity, boolean behind) {
				SchizophreniaForge.spawn(player, manEntity, behind);
			}
		});
	}

	private static void message(ServerPlayer player, String message) {
		// true shows the text above the hotbar instead of in chat.
		player.displayClientMessage(Component.literal(message), true);
	}

	private static void sound(ServerPlayer player, SoundEvent event, float base) {
		var config = SchizophreniaConfig.get();
		if (!config.soundsEnabled()) return;
		// Example: base 0.8, config 100 and player 50 give 0.4.
		float volume = base * config.soundVolumePercent() / 100.0F * PlayerSettings.get(player.getUUID()).volume() / 100.0F;
		playPersonalSound(player, event, SoundSource.AMBIENT, volume, 1);
	}

	private static void effect(ServerPlayer player, Holder<MobEffect> effect, int ticks) {
		if (SchizophreniaConfig.get().statusEffectsEnabled())
			player.addEffect(new MobEffectInstance(effect, ticks, 0));
	}

	private static void particles(ServerLevel level, ParticleOptions particle, double x, double y, double z,
								  int count, double dx, double dy, double dz, double speed) {
		if (SchizophreniaConfig.get().particlesEnabled())
			level.sendParticles(particle, x, y, z, count, dx, dy, dz, speed);
	}

	private static void screen(ServerPlayer player, int screen) {
		var pref = PlayerSettings.get(player.getUUID());
		// Needs the global switch plus both of the player's scareScreens and flashes preferences.
		if (SchizophreniaConfig.get().scareScreensEnabled() && pref.scareScreens() && pref.flashes())
			CHANNEL.send(new ScreenPayload(screen), PacketDistributor.PLAYER.with(player));
	}

	/**
	 * Places a head or the man about 12 blocks from the player, on the horizontal look line, in
	 * front of or behind them.
	 */
	private static void spawn(ServerPlayer player, boolean manEntity, boolean behind) {
		if (!SchizophreniaConfig.get().entitySpawnsEnabled()) return;
		var level = player.level();
		var look = player.getLookAngle();
		Vec3 direction = new Vec3(look.x, 0, look.z).normalize();
		// Looking straight up or down leaves almost no horizontal part, so the direction falls
		// back to +Z.
		if (direction.lengthSqr() < .01) direction = new Vec3(0, 0, 1);
		if (behind) direction = direction.scale(-1);
		BlockPos base = BlockPos.containing(player.position().add(direction.scale(12)));
		BlockPos pos = null;
		// Scans from 2 above to 2 below the target for a spot with a solid block under it and two
		// free blocks for the 1.8-tall mob. If none is found, nothing spawns.
		for (int y = 2; y >= -2; y--) {
			BlockPos test = base.offset(0, y, 0);
			if (level.getBlockState(test.below()).isSolidRender() && level.isEmptyBlock(test) && level.isEmptyBlock(test.above())) {
				pos = test;
				break;
			}
		}
		if (pos == null) return;
		Mob entity = manEntity ? new TheManEntity(THE_MAN.get(), level) : new HeadEntity(HEAD.get(), level);
		// The owner tag lets pills remove this mob. About one in five also get the chase tag.
		entity.addTag("schizophrenia_owner_" + player.getUUID());
		if (level.getRandom().nextInt(5) == 0) entity.addTag("schizophrenia_chase");
		// Centered on the block with a random yaw.
		entity.snapTo(pos.getX() + .5, pos.getY(), pos.getZ() + .5, level.getRandom().nextFloat() * 360, 0);
		entity.finalizeSpawn(level, level.getCurrentDifficultyAt(pos), EntitySpawnReason.MOB_SUMMONED, null);
		level.addFreshEntity(entity);
	}

	private static final class State {
		/**
		 * next is the game tick of the next event and stays 0 until first scheduled. pills is the
		 * game tick when the medication ends.
		 */
		long next, pills;
		/**
		 * last starts at -1 for no previous event, and intensity starts at -1 so the first tick
		 * reschedules.
		 */
		int last = -1, phase, intensity = -1;
		boolean given, sleeping;
	}
}

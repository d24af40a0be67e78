/*
 * Drives the hallucination loop for each server player. At the end of every tick it updates the
 * doppelganger, gives pills once a second, and compares game time with a per-player deadline
 * stored in persistent NBT. When the deadline passes, it reschedules, asks EventDirector for the
 * next event from the stored phase and last event, and plays that event through EventCatalog.
 * EventCatalog receives a callback object that maps string ids to sounds, effects, particles,
 * scare screens and spawns, each gated by config and, where relevant, the player's preferences.
 * Taking pills sets a medicated-until time, resets the phase and removes nearby mobs spawned for
 * that player.
 */
package net.mcreator.schizophrenia.procedures;

import io.netty.buffer.Unpooled;

import net.mcreator.schizophrenia.SchizophreniaConfig;
import net.mcreator.schizophrenia.SchizophreniaMod;
import net.mcreator.schizophrenia.core.DoppelgangerService;
import net.mcreator.schizophrenia.core.EventCatalog;
import net.mcreator.schizophrenia.core.EventDirector;
import net.mcreator.schizophrenia.core.PlayerSettings;
import net.mcreator.schizophrenia.core.PlayerSettingsCommands;
import net.mcreator.schizophrenia.entity.DoppelgangerEntity;
import net.mcreator.schizophrenia.entity.HeadEntity;
import net.mcreator.schizophrenia.entity.TheManEntity;
import net.mcreator.schizophrenia.init.SchizophreniaModEntities;
import net.mcreator.schizophrenia.init.SchizophreniaModSounds;
import net.mcreator.schizophrenia.world.inventory.SCREEN3Menu;
import net.mcreator.schizophrenia.world.inventory.ScreemerMenu;
import net.mcreator.schizophrenia.world.inventory.Screen2Menu;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkHooks;

@Mod.EventBusSubscriber
public class MainProcedure {
	/**
	 * Keys in the player's persistent NBT, except OWNER, which is written on spawned mobs and
	 * holds the player's UUID string.
	 */
	private static final String NEXT_EVENT = "schizophrenia.next_event";
	private static final String PILLS_UNTIL = "schizophrenia.pills_until";
	private static final String LAST_EVENT = "schizophrenia.last_event";
	private static final String PHASE = "schizophrenia.phase";
	private static final String INTENSITY = "schizophrenia.intensity";
	private static final String OWNER = "schizophrenia.owner";

	@SubscribeEvent
	public static void onCommands(RegisterCommandsEvent event) {
		PlayerSettingsCommands.register(event.getDispatcher());
	}

	@SubscribeEvent
	public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		if (event.getEntity() instanceof ServerPlayer player)
			schedule(player, true);
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Only the end phase for server players is handled, so client copies of the player never
		// trigger events.
		if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player))
			return;
		DoppelgangerService.tick(player, (level1, owner) -> new DoppelgangerEntity(SchizophreniaModEntities.DOPPELGANGER.get(), level1), MainProcedure::isMedicated);
		// Runs every 20 ticks, which is once per second at the normal tick rate.
		if (player.f_19797_ % 20 == 0)
			TakePillsProcedure.give(player);
		ServerLevel level = (ServerLevel) player.m_9236_();
		CompoundTag data = player.getPersistentData();
		long now = level.m_46467_();
		SchizophreniaConfig.Settings config = SchizophreniaConfig.get();
		PlayerSettings.Preferences preferences = PlayerSettings.get(player.m_20148_());
		// INTENSITY caches the last seen preference; when it changes, the new value is written
		// back and, if still nonzero, the countdown restarts with an initial delay scaled to it.
		if (data.m_128451_(INTENSITY) != preferences.intensity()) {
			data.m_128405_(INTENSITY, preferences.intensity());
			if (preferences.intensity() > 0)
				schedule(player, true);
		}
		if (!config.eventsEnabled() || preferences.intensity() == 0)
			return;
		// The bound uses the same scaling as schedule: maxScheduledDelay 24000 at intensity 200
		// gives 12000, so a deadline left 40000 ticks ahead from intensity 50 is discarded.
		if (!data.m_128441_(NEXT_EVENT) || data.m_128454_(NEXT_EVENT) > now + scaledDelay(config.maxScheduledDelay(), preferences.intensity())) {
			schedule(player, true); // missing or too distant schedules are reset
			return;
		}
		if (now < data.m_128454_(NEXT_EVENT))
			return;
		// The next deadline is set before the gating checks, so a spectating, dead, sleeping or
		// medicated player skips this slot but still gets a new deadline rather than being retried
		// every tick.
		schedule(player, false);
		if (player.m_5833_() || !player.m_6084_() || player.m_5803_() || isMedicated(player))
			return;
		RandomSource random = level.m_213780_();
		// Phase and last event read as 0 when the keys are absent; random::m_188503_ gives the
		// director bounded random ints.
		EventDirector.Selection selection = EventDirector.next(data.m_128451_(PHASE), data.m_128451_(LAST_EVENT), config.scareScreenChancePercent(), random::m_188503_);
		int choice = selection.event();
		data.m_128405_(PHASE, selection.nextPhase());
		data.m_128405_(LAST_EVENT, choice);
		runEvent(player, choice);
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity instanceof ServerPlayer player)
			schedule(player, true);
	}

	public static boolean isMedicated(ServerPlayer player) {
		// A missing PILLS_UNTIL reads as 0, so a player who never took pills is unmedicated at any
		// positive game time.
		return player.getPersistentData().m_128454_(PILLS_UNTIL) > ((ServerLevel) player.m_9236_()).m_46467_();
	}

	public static void takePills(ServerPlayer player) {
		DoppelgangerService.takePills(player);
		// The medicated window is the current game time plus the configured duration in ticks;
		// resetting PHASE afterwards returns the director to its starting phase.
		player.getPersistentData().m_128356_(PILLS_UNTIL, ((ServerLevel) player.m_9236_()).m_46467_() + SchizophreniaConfig.get().pillsDurationTicks());
		player.getPersistentData().m_128405_(PHASE, 0);
		// After rescheduling, discards every HeadEntity or TheManEntity within 32 blocks whose
		// OWNER is this player or empty, so mobs spawned for other players remain.
		schedule(player, false);
		((ServerLevel) player.m_9236_()).m_6443_(Mob.class, player.m_20191_().m_82400_(32.0),
						mob -> (mob instanceof HeadEntity || mob instanceof TheManEntity) && (player.m_20148_().toString().equals(mob.getPersistentData().m_128461_(OWNER)) || mob.getPersistentData().m_128461_(OWNER).isEmpty()))
				.forEach(Entity::m_146870_);
	}

	private static void schedule(ServerPlayer player, boolean initial) {
		SchizophreniaConfig.Settings config = SchizophreniaConfig.get();
		int min = initial ? config.initialDelayMinTicks() : config.eventIntervalMinTicks();
		int max = initial ? config.initialDelayMaxTicks() : config.eventIntervalMaxTicks();
		// Draws uniformly from min to max inclusive and then scales, so an interval of 1200..2400
		// at intensity 200 gives 600..1200 ticks. Intensity 0 counts as 1 here, which makes the
		// delay 100 times the raw value. max must not be below min, or nextInt gets a nonpositive
		// bound.
		long delay = scaledDelay(min + player.m_217043_().m_188503_(max - min + 1), Math.max(1, PlayerSettings.get(player.m_20148_()).intensity()));
		player.getPersistentData().m_128356_(NEXT_EVENT, ((ServerLevel) player.m_9236_()).m_46467_() + delay);
	}

	private static long scaledDelay(long delay, int intensity) {
		// Intensity acts as a percentage: 100 keeps the delay, 50 doubles it and 200 halves it.
		// Multiplying before dividing keeps integer truncation to under one tick.
		return delay * 100L / Math.max(1, intensity);
	}

	private static void runEvent(ServerPlayer player, int choice) {
		EventCatalog.play(choice, new EventCatalog.Actions() {
			@Override
			public void message(String value) {
				MainProcedure.message(player, value);
			}

			@Override
			public void sound(String id, float volume) {
				// Unknown sound ids fall back to the base sound instead of failing.
				SoundEvent value = switch (id) {
					case "sound" -> SchizophreniaModSounds.SOUND.get();
					case "sto" -> SchizophreniaModSounds.STO.get();
					case "polter" -> SchizophreniaModSounds.POLTER.get();
					case "strange" -> SchizophreniaModSounds.STRANGE.get();
					case "takepills" -> SchizophreniaModSounds.TAKEPILLS.get();
					case "wakeup" -> SchizophreniaModSounds.WAKEUP.get();
					case "bhyou" -> SchizophreniaModSounds.BHYOU.get();
					case "opye" -> SchizophreniaModSounds.OPYE.get();
					case "what" -> SchizophreniaModSounds.WHAT.get();
					default -> SchizophreniaModSounds.SOUND.get();
				};
				MainProcedure.sound(player, value, volume);
			}

			@Override
			public void effect(String id, int ticks) {
				// Only slow2 gets amplifier 1, which is level two; every other id is level one.
				int amplifier = id.equals("slow2") ? 1 : 0;
				MobEffect value = switch (id) {
					case "blindness" -> MobEffects.f_19610_;
					case "slow", "slow2" -> MobEffects.f_19597_;
					case "nausea" -> MobEffects.f_19604_;
					case "darkness" -> MobEffects.f_216964_;
					case "weakness" -> MobEffects.f_19613_;
					case "fatigue" -> MobEffects.f_19599_;
					case "night_vision" -> MobEffects.f_19611_;
					default -> MobEffects.f_19597_;
				};
				// Night vision is applied only for players who allow flashes; all other effects
				// ignore that preference.
				if (!id.equals("night_vision") || PlayerSettings.get(player.m_20148_()).flashes())
					MainProcedure.applyEffect(player, new MobEffectInstance(value, ticks, amplifier));
			}

			@Override
			public void particles(String id, double yOffset, int count, double dx, double dy, double dz, double speed) {
				SimpleParticleType type = switch (id) {
					case "ash" -> ParticleTypes.f_123783_;
					case "soul" -> ParticleTypes.f_123746_;
					case "portal" -> ParticleTypes.f_123760_;
					default -> ParticleTypes.f_123762_;
				};
				// Particles are centred on the player's feet, raised by yOffset.
				MainProcedure.particles((ServerLevel) player.m_9236_(), type, player.m_20185_(), player.m_20186_() + yOffset, player.m_20189_(), count, dx, dy, dz, speed);
			}

			@Override
			public void screen(int type) {
				MainProcedure.openScreen(player, type);
			}

			@Override
			public void spawn(boolean man, boolean behind) {
				MainProcedure.spawn(player, man, behind);
			}
		});
	}

	private static void message(ServerPlayer player, String value) {
		// true sends the text to the action bar instead of chat.
		player.m_5661_(Component.m_237113_(value), true);
	}

	private static void sound(ServerPlayer player, SoundEvent value, float volume) {
		SchizophreniaConfig.Settings config = SchizophreniaConfig.get();
		// The final volume is the event volume times two percentages; for example, 0.8 with a 50%
		// config volume and a 50% player volume gives 0.2.
		if (config.soundsEnabled())
			player.m_6330_(value, SoundSource.AMBIENT, volume * config.soundVolumePercent() / 100.0F * PlayerSettings.get(player.m_20148_()).volume() / 100.0F, 1);
	}

	private static void applyEffect(ServerPlayer player, MobEffectInstance value) {
		if (SchizophreniaConfig.get().statusEffectsEnabled())
			player.m_7292_(value);
	}

	private static void particles(ServerLevel level, ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		if (SchizophreniaConfig.get().particlesEnabled())
			level.m_8767_(type, x, y, z, count, dx, dy, dz, speed);
	}

	private static void spawn(ServerPlayer player, boolean man, boolean behind) {
		if (!SchizophreniaConfig.get().entitySpawnsEnabled())
			return;
		ServerLevel level = (ServerLevel) player.m_9236_();
		Vec3 look = player.m_20154_();
		// The look vector is flattened to the horizontal plane; looking straight up or down
		// normalizes to zero, so +Z is used instead.
		Vec3 direction = new Vec3(look.f_82479_, 0, look.f_82481_).m_82541_();
		if (direction.m_82556_() < 0.01)
			direction = new Vec3(0, 0, 1);
		if (behind)
			direction = direction.m_82490_(-1);
		// The target column is 12 blocks ahead of the player, or 12 behind when behind is set.
		BlockPos base = BlockPos.m_274446_(player.m_20182_().m_82549_(direction.m_82490_(12)));
		BlockPos spot = null;
		// Scans from two blocks above to two below and takes the first loaded spot with a solid
		// block underneath and two empty blocks for the body; if none is found, nothing spawns.
		for (int offset = 2; offset >= -2; offset--) {
			BlockPos test = base.m_7918_(0, offset, 0);
			if (level.m_46805_(test) && level.m_8055_(test.m_7495_()).m_60804_(level, test.m_7495_()) && level.m_46859_(test) && level.m_46859_(test.m_7494_())) {
				spot = test;
				break;
			}
		}
		if (spot == null)
			return;
		Mob mob = man ? new TheManEntity(SchizophreniaModEntities.THE_MAN.get(), level) : new HeadEntity(SchizophreniaModEntities.HEAD.get(), level);
		// Centres the mob on the block with a random yaw.
		mob.m_7678_(spot.m_123341_() + 0.5, spot.m_123342_(), spot.m_123343_() + 0.5, level.m_213780_().m_188501_() * 360, 0);
		mob.getPersistentData().m_128359_(OWNER, player.m_20148_().toString());
		// One spawn in five gets the chase tag.
		if (level.m_213780_().m_188503_(5) == 0)
			mob.m_20049_("schizophrenia_chase");
		// The mob is finalized as summoned and then added only if its box collides with nothing.
		mob.m_6518_(level, level.m_6436_(spot), MobSpawnType.MOB_SUMMONED, null, null);
		if (level.m_45786_(mob))
			level.m_7967_(mob);
	}

	private static void openScreen(ServerPlayer player, int screen) {
		PlayerSettings.Preferences preferences = PlayerSettings.get(player.m_20148_());
		if (!SchizophreniaConfig.get().scareScreensEnabled() || !preferences.scareScreens() || !preferences.flashes())
			return;
		// Skipped while any container menu is open, so a scare screen never replaces a real menu.
		if (player.f_36096_ != player.f_36095_)
			return;
		BlockPos pos = player.m_20183_();
		NetworkHooks.openScreen(player, new MenuProvider() {
			@Override
			public Component m_5446_() {
				return Component.m_237113_("Hallucination");
			}

			@Override
			public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player owner) {
				// The menus read the player's block position from this buffer, and finally
				// releases it once construction ends, whether or not it threw.
				FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer()).m_130064_(pos);
				try {
					return switch (screen) {
						case 0 -> new Screen2Menu(id, inventory, buffer);
						case 1 -> new ScreemerMenu(id, inventory, buffer);
						default -> new SCREEN3Menu(id, inventory, buffer);
					};
				} finally {
					buffer.release();
				}
			}
		}, pos);
		// Records the id of the menu just opened; 30 ticks later the menu is closed only if that
		// same one is still showing, which leaves alone any menu the player opened since.
		int containerId = player.f_36096_.f_38840_;
		SchizophreniaMod.queueServerWork(30, () -> {
			if (player.m_6084_() && player.f_36096_.f_38840_ == containerId)
				player.m_6915_();
		});
	}
}

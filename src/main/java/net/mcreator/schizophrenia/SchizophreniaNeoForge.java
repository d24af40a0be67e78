/*
 * Registers the pills item, three mob types, the mod's sound events and a client screen payload,
 * then runs per-player hallucination events from the server player tick. Each player has a State
 * kept in a WorldStateStore keyed by server and UUID: schedule writes the game time of the next
 * event, tick compares it with the clock and, when due, asks EventDirector for an event and passes
 * it to EventCatalog with an Actions object that turns names into sounds, effects, particles,
 * screens and spawns. Using the pills sets a medicated deadline that suppresses events and sleep
 * sounds and is also handed to DoppelgangerService. Server config toggles and per-player settings
 * gate sounds, effects, particles, screens and spawns.
 */
package net.mcreator.schizophrenia;

import net.mcreator.schizophrenia.client.ClientScreens;
import net.mcreator.schizophrenia.core.DoppelgangerService;
import net.mcreator.schizophrenia.core.EventCatalog;
import net.mcreator.schizophrenia.core.EventDirector;
import net.mcreator.schizophrenia.core.ModernPlayerSettingsCommands;
import net.mcreator.schizophrenia.core.PlayerSettings;
import net.mcreator.schizophrenia.core.WorldStateStore;
import net.mcreator.schizophrenia.entity.DoppelgangerEntity;
import net.mcreator.schizophrenia.entity.HeadEntity;
import net.mcreator.schizophrenia.entity.TheManEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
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
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(SchizophreniaNeoForge.MODID)
public class SchizophreniaNeoForge {
    /**
     * Namespace for every id built by id(), so sound, item and entity names all resolve under it.
     */
    public static final String MODID = "schizophrenia";
    public static final Identifier SCREEN_PACKET = id("screen");
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, MODID);
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(Registries.ENTITY_TYPE, MODID);
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(Registries.SOUND_EVENT, MODID);
    /**
     * SOUND is also the fallback in event() for any sound name the switch there does not know.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> SOUND = sound("sound");
    public static final DeferredHolder<SoundEvent, SoundEvent> STO = sound("sto");
    public static final DeferredHolder<SoundEvent, SoundEvent> POLTER = sound("polter");
    public static final DeferredHolder<SoundEvent, SoundEvent> STRANGE = sound("strange");
    public static final DeferredHolder<SoundEvent, SoundEvent> TAKEPILLS = sound("takepills");
    public static final DeferredHolder<SoundEvent, SoundEvent> WAKEUP = sound("wakeup");
    public static final DeferredHolder<SoundEvent, SoundEvent> BHYOU = sound("bhyou");
    public static final DeferredHolder<SoundEvent, SoundEvent> OPYE = sound("opye");
    public static final DeferredHolder<SoundEvent, SoundEvent> WHAT = sound("what");
    /**
     * Durability 7 means seven uses before the stack breaks outside creative mode.
     */
    public static final DeferredHolder<Item, Item> PILLS = ITEMS.register("pills", () -> new Item(new Item.Properties()
            .setId(ResourceKey.create(Registries.ITEM, id("pills")))
            .durability(7).rarity(Rarity.EPIC)) {
        @Override
        public InteractionResult use(Level level, Player player, InteractionHand hand) {
            var item = player.getItemInHand(hand);
            // The cooldown check runs on both client and server; the 100-tick (five second)
            // cooldown is only set on the server, further down.
            if (player.getCooldowns().isOnCooldown(item)) return InteractionResult.FAIL;
            if (player instanceof ServerPlayer sp) {
                DoppelgangerService.takePills(sp);
                // Setting the deadline, resetting the director phase to 0 and rescheduling with
                // the regular interval (not the initial delay) restarts the event sequence once
                // the pills wear off.
                var state = state(sp);
                state.pillsUntil = level.getGameTime() + SchizophreniaConfig.get().pillsDurationTicks();
                state.phase = 0;
                schedule(sp, state, false);
                // Volume is server percent times player percent, e.g. 80 and 50 give 0.8 * 0.5 =
                // 0.4.
                if (SchizophreniaConfig.get().soundsEnabled())
                    playPersonalSound(sp, TAKEPILLS.get(), SoundSource.PLAYERS,
                            SchizophreniaConfig.get().soundVolumePercent() / 100f
                                    * PlayerSettings.get(sp.getUUID()).volume() / 100f, 1f);
                sp.getCooldowns().addCooldown(item, 100);
                // Taking pills removes nearby hallucinated mobs belonging to this player or to no one
                level.getEntitiesOfClass(Mob.class, player.getBoundingBox().inflate(32), e ->
                        (e instanceof HeadEntity || e instanceof TheManEntity)
                                && (e.entityTags().contains("schizophrenia_owner_" + player.getUUID()) || e.entityTags().isEmpty()))
                        .forEach(Entity::discard);
                // Each use costs one durability point; creative players skip the damage.
                if (!player.getAbilities().instabuild)
                    item.hurtAndBreak(1, sp, hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
            }
            // The client also reaches here, so both sides report success and the hand swing shows.
            return InteractionResult.SUCCESS;
        }
    });
    public static final DeferredHolder<EntityType<?>, EntityType<HeadEntity>> HEAD = ENTITIES.register("head", () -> EntityType.Builder.of(HeadEntity::new, MobCategory.MONSTER).sized(0.6F, 1.8F).build(ResourceKey.create(Registries.ENTITY_TYPE, id("head"))));
    public static final DeferredHolder<EntityType<?>, EntityType<TheManEntity>> THE_MAN = ENTITIES.register("the_man", () -> EntityType.Builder.of(TheManEntity::new, MobCategory.MONSTER).sized(0.6F, 1.8F).build(ResourceKey.create(Registries.ENTITY_TYPE, id("the_man"))));
    /**
     * The doppelganger is never written to disk, cannot be summoned by command and is tracked by
     * clients within 8 chunks.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<DoppelgangerEntity>> DOPPELGANGER = ENTITIES.register("doppelganger", () -> EntityType.Builder.of(DoppelgangerEntity::new, MobCategory.CREATURE).sized(0.6F, 1.8F).noSave().noSummon().clientTrackingRange(8).build(ResourceKey.create(Registries.ENTITY_TYPE, id("doppelganger"))));
    /**
     * Per-player scheduling state, created lazily through state().
     */
    private static final WorldStateStore<State> STATES = new WorldStateStore<>();

    public static Identifier id(String path) { return Identifier.fromNamespaceAndPath(MODID, path); }
    /**
     * Each sound event id equals its registry name, so the sounds.json entries must use the same
     * names.
     */
    private static DeferredHolder<SoundEvent, SoundEvent> sound(String name) { return SOUNDS.register(name, () -> SoundEvent.createVariableRangeEvent(id(name))); }

    /**
     * Deferred registers and registry-time listeners go on the mod bus; login, tick and command
     * handlers go on the game bus. Stopping the server clears DoppelgangerService so nothing
     * carries over to the next world.
     */
    public SchizophreniaNeoForge(IEventBus modBus) {
        ITEMS.register(modBus); ENTITIES.register(modBus); SOUNDS.register(modBus);
        modBus.addListener(this::registerAttributes);
        modBus.addListener(this::registerPayloads);
        NeoForge.EVENT_BUS.addListener(this::onPlayerLogin);
        NeoForge.EVENT_BUS.addListener(this::onPlayerTick);
        NeoForge.EVENT_BUS.addListener(this::onCommands);
        NeoForge.EVENT_BUS.addListener((ServerStoppedEvent e) -> DoppelgangerService.clear());
    }

    private void onCommands(RegisterCommandsEvent e) {
        ModernPlayerSettingsCommands.register(e.getDispatcher());
    }

    private void registerAttributes(EntityAttributeCreationEvent event) {
        // Every mob type needs an attribute set registered here before instances can be created.
        event.put(DOPPELGANGER.get(), Mob.createMobAttributes().build());
        event.put(HEAD.get(), Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 12.0).add(Attributes.MOVEMENT_SPEED, 0.3).add(Attributes.ATTACK_DAMAGE, 3.0).build());
        event.put(THE_MAN.get(), Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 10.0).add(Attributes.MOVEMENT_SPEED, 0.3).add(Attributes.ATTACK_DAMAGE, 3.0).build());
    }

    private void registerPayloads(RegisterPayloadHandlersEvent event) {
        // The handler is called off the main client thread, so enqueueWork moves the screen
        // opening onto it.
        event.registrar("2.0").playToClient(ScreenPayload.TYPE, ScreenPayload.CODEC, (payload, ctx) -> ctx.enqueueWork(() -> ClientScreens.open(payload.screen())));
    }

    private void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            var state = state(sp);
            // next is 0 only for a State that has never been scheduled, which then gets the longer
            // initial delay; an existing time is kept across logins while the store holds the
            // state.
            if (state.next == 0) schedule(sp, state, true);
            ensureStarterPills(sp);
        }
    }

    private void onPlayerTick(PlayerTickEvent.Post event) {
        if (event.getEntity() instanceof ServerPlayer sp) tick(sp);
    }

    /**
     * The packet goes only to this player's connection, so other players do not hear the
     * hallucination.
     */
    private static void playPersonalSound(ServerPlayer player, SoundEvent sound, SoundSource source, float volume, float pitch) {
        player.connection.send(new ClientboundSoundPacket(
                Holder.direct(sound), source, player.getX(), player.getY(), player.getZ(),
                volume, pitch, player.getRandom().nextLong()));
    }

    private static State state(ServerPlayer player) { return STATES.get(player.level().getServer(), player.getUUID(), State::new); }

    /**
     * Picks a delay uniformly from min..max inclusive, e.g. min 1200 and max 2400 give
     * nextInt(1201), so 1200 to 2400 ticks, then scales it by intensity. Intensity is raised to at
     * least 1 here, so a value of 0 yields a delay a hundred times longer.
     */
    private static void schedule(ServerPlayer player, State s, boolean initial) {
        var c = SchizophreniaConfig.get();
        int min = initial ? c.initialDelayMinTicks() : c.eventIntervalMinTicks();
        int max = initial ? c.initialDelayMaxTicks() : c.eventIntervalMaxTicks();
        long delay = min + player.getRandom().nextInt(max - min + 1);
        s.next = player.level().getGameTime() + scaledDelay(delay, Math.max(1, PlayerSettings.get(player.getUUID()).intensity()));
    }

    // Intensity is a percentage: 100 keeps the delay, higher values shorten it
    private static long scaledDelay(long delay, int intensity) { return delay * 100L / Math.max(1, intensity); }

    /**
     * True while the current game time is before the pills deadline.
     */
    public static boolean isMedicated(ServerPlayer player) { return state(player).pillsUntil > player.level().getGameTime(); }

    /**
     * The tag records that starter pills were handled. It is added when the player already holds
     * pills or the add succeeds, so a full inventory leaves it unset and tick retries every 20
     * ticks; dead and spectating players are skipped until a later retry.
     */
    private static void ensureStarterPills(ServerPlayer player) {
        if (!SchizophreniaConfig.get().starterPillsEnabled() || !player.isAlive() || player.isSpectator()
                || player.entityTags().contains("schizophrenia_starter_pills_v2")) return;
        boolean alreadyHasPills = player.getInventory().contains(new ItemStack(PILLS.get()));
        if (alreadyHasPills || player.getInventory().add(new ItemStack(PILLS.get()))) player.addTag("schizophrenia_starter_pills_v2");
    }

    /**
     * Runs every server tick per player; the doppelganger logic and starter pill retry happen
     * before any event gating, so they run even when events are disabled.
     */
    private static void tick(ServerPlayer player) {
        DoppelgangerService.tick(player, (level, p) -> new DoppelgangerEntity(DOPPELGANGER.get(), level), SchizophreniaNeoForge::isMedicated);
        if (player.tickCount % 20 == 0) ensureStarterPills(player);
        var s = state(player);
        long now = player.level().getGameTime();
        var c = SchizophreniaConfig.get();
        var preferences = PlayerSettings.get(player.getUUID());
        // lastIntensity starts at -1, so the first tick always lands here; any change in the
        // intensity setting restarts the schedule from the initial delay so the new scaling takes
        // effect at once, while 0 leaves the schedule alone.
        if (s.lastIntensity != preferences.intensity()) {
            s.lastIntensity = preferences.intensity();
            if (preferences.intensity() > 0) schedule(player, s, true);
        }
        if (!c.eventsEnabled() || preferences.intensity() == 0) return;
        // Also reschedules when no time is set or the stored time is further ahead than the
        // longest allowed scaled delay, e.g. a maximum of 72000 at intensity 200 caps it at 36000
        // ticks.
        if (s.next == 0 || s.next > now + scaledDelay(c.maxScheduledDelay(), preferences.intensity())) schedule(player, s, true);
        // Fires only on the tick the player starts sleeping, because s.sleeping still holds the
        // previous tick's value, and only when not medicated.
        if (c.soundsEnabled() && player.isSleeping() && !s.sleeping && now >= s.pillsUntil && player.getRandom().nextInt(100) < c.sleepSoundChancePercent()) {
            var sleepSounds = new SoundEvent[]{WAKEUP.get(), BHYOU.get(), OPYE.get()};
            playPersonalSound(player, sleepSounds[player.getRandom().nextInt(sleepSounds.length)], SoundSource.AMBIENT,
                    0.8f * c.soundVolumePercent() / 100f * preferences.volume() / 100f, 1f);
        }
        // Must update before the early return below so the sleep edge is tracked on every tick.
        s.sleeping = player.isSleeping();
        if (now < s.next) return;
        // Rescheduling before the checks below means a skipped event (spectator, dead, sleeping,
        // medicated) waits a full interval instead of retrying on every tick.
        schedule(player, s, false);
        if (player.isSpectator() || !player.isAlive() || player.isSleeping() || now < s.pillsUntil) return;
        var random = player.getRandom();
        // The director sees the current phase and last event; both are stored back so the next
        // pick continues the sequence.
        var selection = EventDirector.next(s.phase, s.last, c.scareScreenChancePercent(), random::nextInt);
        int choice = selection.event();
        s.phase = selection.nextPhase(); s.last = choice;
        event(player, choice);
    }

    /**
     * Bridges EventCatalog's string-based actions to the registered sounds, vanilla effects and
     * particles, and the helpers below for this player.
     */
    private static void event(ServerPlayer player, int choice) {
        EventCatalog.play(choice, new EventCatalog.Actions() {
            @Override public void message(String text) { SchizophreniaNeoForge.message(player, text); }
            @Override public void sound(String sound, float volume) {
                var event = switch (sound) {
                    case "sto" -> STO.get();
                    case "polter" -> POLTER.get();
                    case "strange" -> STRANGE.get();
                    case "takepills" -> TAKEPILLS.get();
                    case "wakeup" -> WAKEUP.get();
                    case "bhyou" -> BHYOU.get();
                    case "opye" -> OPYE.get();
                    case "what" -> WHAT.get();
                    default -> SOUND.get();
                };
                SchizophreniaNeoForge.sound(player, event, volume);
            }
            @Override public void effect(String effect, int duration) {
                switch (effect) {
                    case "slow" -> SchizophreniaNeoForge.effect(player, MobEffects.SLOWNESS, duration);
                    // Slowness at amplifier 1 (level II), still gated by the server status-effect
                    // toggle.
                    case "slow2" -> { if (SchizophreniaConfig.get().statusEffectsEnabled()) player.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, duration, 1)); }
                    case "blindness" -> SchizophreniaNeoForge.effect(player, MobEffects.BLINDNESS, duration);
                    case "nausea" -> SchizophreniaNeoForge.effect(player, MobEffects.NAUSEA, duration);
                    case "darkness" -> SchizophreniaNeoForge.effect(player, MobEffects.DARKNESS, duration);
                    case "weakness" -> SchizophreniaNeoForge.effect(player, MobEffects.WEAKNESS, duration);
                    case "fatigue" -> SchizophreniaNeoForge.effect(player, MobEffects.MINING_FATIGUE, duration);
                    // Night vision is additionally gated by the player's flashes preference.
                    case "night_vision" -> { if (PlayerSettings.get(player.getUUID()).flashes()) SchizophreniaNeoForge.effect(player, MobEffects.NIGHT_VISION, duration); }
                }
            }
            @Override public void particles(String kind, double height, int amount, double dx, double dy, double dz, double speed) {
                // Unknown particle kinds fall back to smoke.
                var particle = switch (kind) { case "ash" -> ParticleTypes.ASH; case "soul" -> ParticleTypes.SOUL; case "portal" -> ParticleTypes.PORTAL; default -> ParticleTypes.SMOKE; };
                // Particles are sent through the level, so nearby players see them too, unlike the
                // personal sounds.
                SchizophreniaNeoForge.particles(player.level(), particle, player.getX(), player.getY() + height, player.getZ(), amount, dx, dy, dz, speed);
            }
            @Override public void screen(int type) { SchizophreniaNeoForge.screen(player, type); }
            @Override public void spawn(boolean man, boolean behind) { SchizophreniaNeoForge.spawn(player, man, behind); }
        });
    }

    /**
     * The true flag shows the text in the action bar instead of chat.
     */
    private static void message(ServerPlayer player, String text) { player.sendSystemMessage(Component.literal(text), true); }
    /**
     * The event's own volume is scaled by server and player percentages, e.g. 0.5 * 100/100 *
     * 60/100 = 0.3.
     */
    private static void sound(ServerPlayer player, SoundEvent sound, float volume) {
        var c = SchizophreniaConfig.get();
        if (c.soundsEnabled())
            playPersonalSound(player, sound, SoundSource.AMBIENT,
                    volume * c.soundVolumePercent() / 100f * PlayerSettings.get(player.getUUID()).volume() / 100f, 1f);
    }
    private static void effect(ServerPlayer player, Holder<MobEffect> effect, int duration) {
        if (SchizophreniaConfig.get().statusEffectsEnabled()) player.addEffect(new MobEffectInstance(effect, duration, 0));
    }
    private static void particles(ServerLevel level, ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        if (SchizophreniaConfig.get().particlesEnabled()) level.sendParticles(particle, x, y, z, count, dx, dy, dz, speed);
    }
    /**
     * Needs the server toggle and both the scare-screen and flashes player settings; the client
     * opens the screen through ClientScreens.open.
     */
    private static void screen(ServerPlayer player, int type) {
        var p = PlayerSettings.get(player.getUUID());
        if (SchizophreniaConfig.get().scareScreensEnabled() && p.scareScreens() && p.flashes()) PacketDistributor.sendToPlayer(player, new ScreenPayload(type));
    }

    private static void spawn(ServerPlayer player, boolean man, boolean behind) {
        if (!SchizophreniaConfig.get().entitySpawnsEnabled()) return;
        var level = player.level(); var look = player.getLookAngle();
        // Only the horizontal part of the look direction counts; looking straight up or down
        // normalizes to a zero vector, which is replaced by +Z.
        var side = new Vec3(look.x, 0, look.z).normalize();
        if (side.lengthSqr() < 0.01) side = new Vec3(0, 0, 1);
        if (behind) side = side.scale(-1);
        // Look for standing room 12 blocks away, within two blocks up or down
        var base = BlockPos.containing(player.position().add(side.scale(12)));
        BlockPos place = null;
        // Scans from two blocks above to two below and takes the highest spot with a loaded chunk,
        // a solid-rendering floor and two empty blocks for the 1.8-block-tall mob.
        for (int dy = 2; dy >= -2; dy--) {
            var pos = base.offset(0, dy, 0);
            if (level.hasChunkAt(pos) && level.getBlockState(pos.below()).isSolidRender()
                    && level.isEmptyBlock(pos) && level.isEmptyBlock(pos.above())) { place = pos; break; }
        }
        // No standing room means no spawn for this event.
        if (place == null) return;
        Mob mob = man ? new TheManEntity(THE_MAN.get(), level) : new HeadEntity(HEAD.get(), level);
        // The owner tag lets pills taken by this player remove the mob later.
        mob.addTag("schizophrenia_owner_" + player.getUUID());
        // One mob in five gets the chase tag.
        if (level.getRandom().nextInt(5) == 0) mob.addTag("schizophrenia_chase");
        // Centred on the block with a random yaw.
        mob.snapTo(place.getX() + 0.5, place.getY(), place.getZ() + 0.5, level.getRandom().nextFloat() * 360f, 0);
        mob.finalizeSpawn(level, level.getCurrentDifficultyAt(place), EntitySpawnReason.MOB_SUMMONED, null);
        // The mob is only added if its box does not collide, so a blocked spot silently drops it.
        if (level.noCollision(mob)) level.addFreshEntity(mob);
    }

    /**
     * next 0 means unscheduled, last -1 means no previous event, and lastIntensity -1 forces a
     * reschedule on the first tick; sleeping holds the previous tick's sleep state for edge
     * detection.
     */
    private static final class State { long next, pillsUntil; int last = -1, phase, lastIntensity = -1; boolean given, sleeping; }
}

/*
 * Registers a pills item, two hostile mob types, nine sounds and a screen payload, then runs a
 * per-player scheduler on the server that fires scare events at random game-time intervals. Each
 * player's timing lives in an in-memory State keyed by UUID, which is created on first access and
 * cleared when the server stops. At the end of every server tick, each online player is checked:
 * the schedule is reset when intensity changes, an occasional sleep sound may play, and once the
 * deadline passes EventDirector picks the next event and phase. EventCatalog then plays that event
 * through an Actions adapter whose callbacks each check the server config, and for sounds and
 * screens the player's own preferences, before acting. Taking pills restarts the schedule, blocks
 * events until the medication time ends and removes nearby hallucinations.
 */
package net.mcreator.schizophrenia;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.mcreator.schizophrenia.core.EventCatalog;
import net.mcreator.schizophrenia.core.EventDirector;
import net.mcreator.schizophrenia.core.ModernPlayerSettingsCommands;
import net.mcreator.schizophrenia.core.PlayerSettings;
import net.mcreator.schizophrenia.entity.HeadEntity;
import net.mcreator.schizophrenia.entity.TheManEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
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
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class SchizophreniaFabric implements ModInitializer {
    public static final String MODID = "schizophrenia";
    public static final Identifier SCREEN_PACKET = id("screen");
    public static Item PILLS;
    public static EntityType<HeadEntity> HEAD;
    public static EntityType<TheManEntity> THE_MAN;
    /**
     * Assigned in onInitialize, so any read before initialization sees null.
     */
    public static SoundEvent SOUND, STO, POLTER, STRANGE, TAKEPILLS, WAKEUP, BHYOU, OPYE, WHAT;
    /**
     * Entries are only removed when SERVER_STOPPED clears the map, so a player who leaves and
     * rejoins keeps their timing and medication.
     */
    private static final Map<UUID, State> STATES = new HashMap<>();
    /**
     * For example, id("pills") yields schizophrenia:pills.
     */
    public static Identifier id(String path) { return Identifier.fromNamespaceAndPath(MODID, path); }

    @Override
    public void onInitialize() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> ModernPlayerSettingsCommands.register(dispatcher));
        // The payload type has to be registered before the screen callback sends a ScreenPayload,
        // which is why this happens during initialization.
        PayloadTypeRegistry.clientboundPlay().register(ScreenPayload.TYPE, ScreenPayload.CODEC);
        SOUND = registerSound("sound"); STO = registerSound("sto"); POLTER = registerSound("polter"); STRANGE = registerSound("strange");
        TAKEPILLS = registerSound("takepills"); WAKEUP = registerSound("wakeup"); BHYOU = registerSound("bhyou"); OPYE = registerSound("opye"); WHAT = registerSound("what");
        // A durability of 7 gives seven survival uses, because each use outside creative mode
        // costs one point.
        PILLS = Registry.register(BuiltInRegistries.ITEM, id("pills"), new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id("pills"))).durability(7).rarity(Rarity.EPIC)) {
            @Override
            public InteractionResult use(Level level, Player player, InteractionHand hand) {
                ItemStack stack = player.getItemInHand(hand);
                // The cooldown check runs on both sides, so a cooling stack fails on the client as
                // well as the server.
                if (player.getCooldowns().isOnCooldown(stack)) return InteractionResult.FAIL;
                if (player instanceof ServerPlayer serverPlayer) {
                    State state = state(serverPlayer);
                    // Medication is an absolute game-time deadline: at time 1000 with a configured
                    // duration of 6000, events and sleep sounds stay blocked until tick 7000.
                    state.pillsUntil = level.getGameTime() + SchizophreniaConfig.get().pillsDurationTicks();
                    // Resetting the phase makes EventDirector start again from phase 0 once
                    // medication ends.
                    state.phase = 0;
                    schedule(serverPlayer, state, false);
                    // Volume is the server percent times the player percent; for example, 80 and
                    // 50 give 0.4.
                    if (SchizophreniaConfig.get().soundsEnabled()) playPersonalSound(serverPlayer, TAKEPILLS, SoundSource.PLAYERS, SchizophreniaConfig.get().soundVolumePercent() / 100f * PlayerSettings.get(serverPlayer.getUUID()).volume() / 100f, 1f);
                    // The cooldown is added only after the check above passes, so it cannot block
                    // the use that sets it.
                    serverPlayer.getCooldowns().addCooldown(stack, 100);
                    // Remove nearby hallucinations owned by this player or without any owner tag
                    level.getEntitiesOfClass(Mob.class, player.getBoundingBox().inflate(32), mob -> (mob instanceof HeadEntity || mob instanceof TheManEntity)
                            && (mob.entityTags().contains("schizophrenia_owner_" + player.getUUID()) || mob.entityTags().isEmpty())).forEach(Entity::discard);
                    // The slot matches the hand that was used, so an off-hand stack is damaged in
                    // the off-hand slot.
                    if (!player.getAbilities().instabuild) stack.hurtAndBreak(1, player, hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
                }
                // The client also reaches this line, skipping the server-only block above.
                return InteractionResult.SUCCESS;
            }
        });
        HEAD = Registry.register(BuiltInRegistries.ENTITY_TYPE, id("head"), EntityType.Builder.of(HeadEntity::new, MobCategory.MONSTER).sized(0.6F, 1.8F).build(ResourceKey.create(Registries.ENTITY_TYPE, id("head"))));
        THE_MAN = Registry.register(BuiltInRegistries.ENTITY_TYPE, id("the_man"), EntityType.Builder.of(TheManEntity::new, MobCategory.MONSTER).sized(0.6F, 1.8F).build(ResourceKey.create(Registries.ENTITY_TYPE, id("the_man"))));
        // Both mob types need default attributes registered; otherwise they could not be created
        // as living entities.
        FabricDefaultAttributeRegistry.register(HEAD, Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 12).add(Attributes.MOVEMENT_SPEED, 0.3).add(Attributes.ATTACK_DAMAGE, 3));
        FabricDefaultAttributeRegistry.register(THE_MAN, Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 10).add(Attributes.MOVEMENT_SPEED, 0.3).add(Attributes.ATTACK_DAMAGE, 3));
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            ServerPlayer player = handler.player;
            State state = state(player);
            // A value of 0 means the player has no schedule yet, so a rejoin keeps the existing
            // timer instead of restarting the initial delay.
            if (state.next == 0) schedule(player, state, true);
            // The tag is saved with the player, so starter pills are handed out once, across
            // restarts too.
            if (!player.entityTags().contains("schizophrenia_starter_pills_v2") && SchizophreniaConfig.get().starterPillsEnabled()) {
                // The tag is added before the item is given, so a failed give still counts as
                // handed out.
                player.addTag("schizophrenia_starter_pills_v2");
                ItemStack stack = new ItemStack(PILLS);
                // When the inventory is full, the stack is dropped as an item entity at the
                // player's feet instead.
                if (!player.getInventory().add(stack)) player.level().addFreshEntity(new ItemEntity(player.level(), player.getX(), player.getY(), player.getZ(), stack));
            }
        });
        ServerTickEvents.END_SERVER_TICK.register(server -> { for (ServerPlayer player : server.getPlayerList().getPlayers()) tick(player); });
        // Clearing the map means a later server start in the same process begins with empty state.
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> STATES.clear());
    }

    private static SoundEvent registerSound(String name) { Identifier id = id(name); return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id)); }
    /**
     * The sound goes only to this player's connection, at their own position, so other players do
     * not hear it.
     */
    private static void playPersonalSound(ServerPlayer player, SoundEvent sound, SoundSource source, float volume, float pitch) { player.connection.send(new ClientboundSoundPacket(Holder.direct(sound), source, player.getX(), player.getY(), player.getZ(), volume, pitch, player.getRandom().nextLong())); }
    /**
     * A new State has lastIntensity -1, so the first tick treats the intensity as changed and
     * schedules from the initial-delay range.
     */
    private static State state(ServerPlayer player) { return STATES.computeIfAbsent(player.getUUID(), id -> new State()); }
    /**
     * The delay is drawn uniformly from min to max inclusive, and max must be at least min because
     * nextInt needs a positive bound. For example, with min 1200, max 2400, a roll giving 1800 and
     * intensity 200, the next event lands 900 ticks from now.
     */
    private static void schedule(ServerPlayer player, State state, boolean starting) { SchizophreniaConfig.Settings c = SchizophreniaConfig.get(); int min = starting ? c.initialDelayMinTicks() : c.eventIntervalMinTicks(), max = starting ? c.initialDelayMaxTicks() : c.eventIntervalMaxTicks(); long raw = min + player.getRandom().nextInt(max - min + 1); state.next = player.level().getGameTime() + scaledDelay(raw, Math.max(1, PlayerSettings.get(player.getUUID()).intensity())); }
    // Intensity is a percentage: 100 keeps the delay, higher values shorten it
    private static long scaledDelay(long delay, int intensity) { return delay * 100L / Math.max(1, intensity); }
    /**
     * The comparison is strict, so the player counts as unmedicated from the pillsUntil tick
     * onward.
     */
    public static boolean isMedicated(ServerPlayer player) { return state(player).pillsUntil > player.level().getGameTime(); }

    private static void tick(ServerPlayer player) {
        State state = state(player);
        long now = player.level().getGameTime();
        SchizophreniaConfig.Settings config = SchizophreniaConfig.get();
        PlayerSettings.Preferences prefs = PlayerSettings.get(player.getUUID());
        // Any change of intensity restarts the schedule from the initial-delay range. A change to
        // 0 only records the value, since the next check returns early.
        if (state.lastIntensity != prefs.intensity()) {
            state.lastIntensity = prefs.intensity();
            if (prefs.intensity() > 0) schedule(player, state, true);
        }
        // The sleep flag is not updated while events are off, so a player who is already asleep
        // when events resume can still trigger one sleep sound.
        if (!config.eventsEnabled() || prefs.intensity() == 0) return;
        // This caps the wait. If next lies beyond the scaled maximum, for example 12000 ticks when
        // the maximum is 24000 at intensity 200, the schedule is redrawn. This covers a schedule
        // made under a lower intensity.
        if (state.next == 0 || state.next > now + scaledDelay(config.maxScheduledDelay(), prefs.intensity())) schedule(player, state, true);
        // Because state.sleeping holds the previous tick's value, the chance is rolled only once,
        // on the tick the player falls asleep.
        if (config.soundsEnabled() && player.isSleeping() && !state.sleeping && now >= state.pillsUntil && player.getRandom().nextInt(100) < config.sleepSoundChancePercent()) {
            SoundEvent[] sleepSounds = {WAKEUP, BHYOU, OPYE};
            playPersonalSound(player, sleepSounds[player.getRandom().nextInt(sleepSounds.length)], SoundSource.AMBIENT, 0.8f * config.soundVolumePercent() / 100f * prefs.volume() / 100f, 1f);
        }
        // This is updated after the check so that falling asleep is detected exactly once.
        state.sleeping = player.isSleeping();
        if (now < state.next) return;
        // The timer is redrawn before the gate below, so an event due while the player is
        // spectating, dead, asleep or medicated is dropped rather than queued.
        schedule(player, state, false);
        if (player.isSpectator() || !player.isAlive() || player.isSleeping() || now < state.pillsUntil) return;
        RandomSource random = player.getRandom();
        // The director receives the current phase, the previous event (-1 at first) and the
        // scare-screen chance. nextInt is passed as its source of random bounds.
        EventDirector.Selection selected = EventDirector.next(state.phase, state.last, config.scareScreenChancePercent(), random::nextInt);
        int event = selected.event();
        state.phase = selected.nextPhase();
        // The chosen event is stored so the next selection can take it into account.
        state.last = event;
        event(player, event);
    }

    private static void event(ServerPlayer player, int id) {
        EventCatalog.play(id, new EventCatalog.Actions() {
            public void message(String text) { SchizophreniaFabric.message(player, text); }
            // Any name without a match falls back to the generic SOUND.
            public void sound(String name, float volume) { SoundEvent sound = switch (name) { case "sto" -> STO; case "polter" -> POLTER; case "strange" -> STRANGE; case "takepills" -> TAKEPILLS; case "wakeup" -> WAKEUP; case "bhyou" -> BHYOU; case "opye" -> OPYE; case "what" -> WHAT; default -> SOUND; }; SchizophreniaFabric.sound(player, sound, volume); }
            // Unknown names do nothing. "slow" and "slow2" both apply plain Slowness, because
            // every effect uses amplifier 0.
            public void effect(String name, int duration) { switch (name) { case "slow", "slow2" -> SchizophreniaFabric.effect(player, MobEffects.SLOWNESS, duration); case "blindness" -> SchizophreniaFabric.effect(player, MobEffects.BLINDNESS, duration); case "nausea" -> SchizophreniaFabric.effect(player, MobEffects.NAUSEA, duration); case "darkness" -> SchizophreniaFabric.effect(player, MobEffects.DARKNESS, duration); case "weakness" -> SchizophreniaFabric.effect(player, MobEffects.WEAKNESS, duration); case "fatigue" -> SchizophreniaFabric.effect(player, MobEffects.MINING_FATIGUE, duration); case "night_vision" -> SchizophreniaFabric.effect(player, MobEffects.NIGHT_VISION, duration); } }
            // Particles are centred on the player, raised by the given height. Unknown types
            // become smoke, and sending them through the level lets nearby players see them too.
            public void particles(String type, double height, int count, double spreadX, double spreadY, double spreadZ, double speed) { var particle = switch (type) { case "ash" -> ParticleTypes.ASH; case "soul" -> ParticleTypes.SOUL; case "portal" -> ParticleTypes.PORTAL; default -> ParticleTypes.SMOKE; }; SchizophreniaFabric.particles(player.level(), particle, player.getX(), player.getY() + height, player.getZ(), count, spreadX, spreadY, spreadZ, speed); }
            public void screen(int variant) { SchizophreniaFabric.screen(player, variant); }
            public void spawn(boolean man, boolean behind) { SchizophreniaFabric.spawn(player, man, behind); }
        });
    }
    /**
     * The flag true shows the text above the hotbar instead of in chat.
     */
    private static void message(ServerPlayer player, String text) { player.sendSystemMessage(Component.literal(text), true); }
    /**
     * The event's own volume is scaled by the server and player percentages, for example 0.5 × 0.8
     * × 0.5 = 0.2.
     */
    private static void sound(ServerPlayer player, SoundEvent sound, float volume) { SchizophreniaConfig.Settings config = SchizophreniaConfig.get(); if (config.soundsEnabled()) playPersonalSound(player, sound, SoundSource.AMBIENT, volume * config.soundVolumePercent() / 100f * PlayerSettings.get(player.getUUID()).volume() / 100f, 1f); }
    private static void effect(ServerPlayer player, Holder<MobEffect> effect, int duration) { if (SchizophreniaConfig.get().statusEffectsEnabled()) player.addEffect(new MobEffectInstance(effect, duration, 0)); }
    private static void particles(ServerLevel level, ParticleOptions type, double x, double y, double z, int count, double sx, double sy, double sz, double speed) { if (SchizophreniaConfig.get().particlesEnabled()) level.sendParticles(type, x, y, z, count, sx, sy, sz, speed); }
    /**
     * A screen needs the server flag and both player preferences, scare screens and flashes; if
     * any of them is off, nothing is sent.
     */
    private static void screen(ServerPlayer player, int variant) { PlayerSettings.Preferences prefs = PlayerSettings.get(player.getUUID()); if (SchizophreniaConfig.get().scareScreensEnabled() && prefs.scareScreens() && prefs.flashes()) ServerPlayNetworking.send(player, new ScreenPayload(variant)); }
    /**
     * The target is 12 blocks away along the horizontal look direction, reversed when behind is
     * true. Looking straight up or down leaves a near-zero vector, so +Z is used instead. Heights
     * from +2 down to -2 are tried until one has a solid floor and two empty blocks; if none does,
     * nothing spawns. The owner tag lets pills remove the mob later, and about one spawn in five
     * also gets the chase tag.
     */
    private static void spawn(ServerPlayer player, boolean man, boolean behind) { if (!SchizophreniaConfig.get().entitySpawnsEnabled()) return; ServerLevel level = player.level(); Vec3 look = player.getLookAngle(); Vec3 flat = new Vec3(look.x, 0, look.z).normalize(); if (flat.lengthSqr() < 0.01) flat = new Vec3(0, 0, 1); if (behind) flat = flat.scale(-1); BlockPos target = BlockPos.containing(player.position().add(flat.scale(12))); BlockPos spawn = null; for (int y = 2; y >= -2; y--) { BlockPos p = target.offset(0, y, 0); if (level.getBlockState(p.below()).isSolidRender() && level.isEmptyBlock(p) && level.isEmptyBlock(p.above())) { spawn = p; break; } } if (spawn == null) return; Mob mob = man ? new TheManEntity(THE_MAN, level) : new HeadEntity(HEAD, level); mob.addTag("schizophrenia_owner_" + player.getUUID()); if (level.getRandom().nextInt(5) == 0) mob.addTag("schizophrenia_chase"); mob.snapTo(spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5, level.getRandom().nextFloat() * 360, 0); mob.finalizeSpawn(level, level.getCurrentDifficultyAt(spawn), EntitySpawnReason.MOB_SUMMONED, null); level.addFreshEntity(mob); }

    /**
     * next = 0 means nothing is scheduled, last = -1 means no previous event, and sleeping holds
     * the previous tick's sleep flag for the edge check in tick.
     */
    private static final class State { long next; long pillsUntil; int last = -1; int phase; int lastIntensity = -1; boolean given; boolean sleeping; }
}

// Stand-in for the host's start: does what NeoForge and the Minecraft client and server do to load and run a
// mod, and no more, then reads the lines that a user types (see README) until input ends.
package net.neoforged.fml.loading;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Launcher {
    private final Minecraft minecraft;
    private final EntityRenderDispatcher renderers;
    private final MinecraftServer server;
    private final ServerPlayer player;

    /** Loads the mod as a client would, then starts the server with one world and one player. */
    private Launcher(long seed, String name) throws Exception {
        // Only this one mods file is read, so a single mod is loaded; NeoForge finds every mod in
        // the mods folder and on the classpath.
        URL toml = Launcher.class.getResource("/META-INF/neoforge.mods.toml");
        if (toml == null) throw new IllegalStateException("No META-INF/neoforge.mods.toml on the classpath");
        String modId = modId(new String(toml.openStream().readAllBytes(), StandardCharsets.UTF_8));
        List<Class<?>> classes = classes(root(toml));
        IEventBus modBus = BusBuilder.builder().build();
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(Dist.CLIENT))
                subscribe(type, modBus);
        }
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod class for " + modId));
        // Only a public constructor taking just the mod bus is used; NeoForge also accepts
        // constructors with a mod container or the dist.
        modClass.getConstructor(IEventBus.class).newInstance(modBus);
        BuiltInRegistries.REGISTRIES.forEach(registry -> modBus.post(new RegisterEvent(registry)));
        BuiltInRegistries.REGISTRIES.forEach(registry -> System.out.println("[registered] " + registry.key().identifier().path() + ": "
                + registry.keySet().stream().filter(id -> id.namespace().equals(modId)).map(Object::toString).collect(Collectors.joining(", "))));
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        minecraft = new Minecraft();
        renderers = EntityRenderDispatcher.load(modBus);
        server = new MinecraftServer(Path.of("world"), seed);
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommandDispatcher()));
        player = new ServerPlayer(server.overworld(), name, new ServerGamePacketListenerImpl(minecraft.getConnection()));
        // The player always starts at 0.5, 64, 0.5, the first free block above the flat ground,
        // instead of at the world's spawn point.
        player.snapTo(0.5, 64, 0.5, 0, 0);
        minecraft.getConnection().addPlayer(player.getUUID());
        server.getPlayerList().placeNewPlayer(player);
    }

    /** The optional arguments are the world seed and the player's name. */
    public static void main(String[] args) throws Exception {
        Launcher launcher = new Launcher(args.length > 0 ? Long.parseLong(args[0]) : 0L, args.length > 1 ? args[1] : "Dev");
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null; ) {
            try {
                launcher.run(line.trim());
            } catch (RuntimeException exception) {
                System.out.println("[error] " + exception);
            }
        }
        // Only ServerStoppedEvent is posted when input ends; the game also posts
        // ServerStoppingEvent before it and saves the world.
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent());
    }

    private void run(String line) {
        String[] words = line.split("\\s+");
        if (line.isEmpty()) return;
        if (line.startsWith("/")) {
            server.performCommand(player.createCommandSourceStack(), line.substring(1));
            return;
        }
        switch (words[0]) {
            case "console" -> server.performCommand(new CommandSourceStack(null), line.substring("console".length()).trim());
            case "tick" -> {
                // Each step runs one server tick, then one client tick, on this thread; in the
                // game they run on separate threads, each at its own pace.
                for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                    server.tickServer();
                    minecraft.tick();
                }
            }
            case "use" -> {
                ItemStack stack = player.getItemInHand(InteractionHand.MAIN_HAND);
                // The item's use is called even while it is cooling down, whereas the game's
                // server skips use for an item on cooldown; so the cooldown note only explains a
                // FAIL the item returns itself.
                if (stack.isEmpty()) System.out.println("[error] nothing in the main hand");
                else if (stack.getItem().use(player.level(), player, InteractionHand.MAIN_HAND) == InteractionResult.FAIL)
                    System.out.println("[error] using " + stack.getItem() + " failed"
                            + (player.getCooldowns().isOnCooldown(stack) ? ": it is cooling down" : ""));
            }
            case "sleep" -> player.startSleeping();
            case "wake" -> player.stopSleeping();
            case "look" -> {
                double dx = Double.parseDouble(words[1]) - player.getX(), dz = Double.parseDouble(words[3]) - player.getZ();
                double dy = Double.parseDouble(words[2]) - player.getEyePosition().y;
                player.setYRot((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
                player.setXRot((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
            }
            case "inv" -> {
                for (int slot = 0; slot < Inventory.SIZE; slot++)
                    if (!player.getInventory().getItem(slot).isEmpty()) System.out.println("[inv] slot " + slot + ": " + player.getInventory().getItem(slot));
            }
            case "entities" -> server.overworld().getEntities().forEach(e -> System.out.println("[entity] " + e.describe()));
            case "render" -> {
                for (Entity entity : server.overworld().getEntities()) {
                    String rendered = renderers.render(entity);
                    if (rendered != null) System.out.println("[render] " + rendered);
                }
            }
            default -> System.out.println("[error] unknown input: " + line);
        }
    }

    private static String modId(String toml) {
        Matcher matcher = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(toml);
        if (!matcher.find()) throw new IllegalStateException("neoforge.mods.toml names no modId");
        return matcher.group(1);
    }

    /** The folder or jar that holds the mods file. */
    private static Path root(URL toml) throws Exception {
        String url = toml.toString();
        if (url.startsWith("jar:")) return FileSystems.newFileSystem(Path.of(new URL(url.substring(4, url.indexOf("!/"))).toURI()), Map.of()).getPath("/");
        return Path.of(toml.toURI()).getParent().getParent();
    }

    private static List<Class<?>> classes(Path root) throws Exception {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                try {
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, Launcher.class.getClassLoader()));
                } catch (ClassNotFoundException | LinkageError ignored) {
                    // Classes that cannot load hold no mod entry point.
                }
            }
        }
        return classes;
    }

    /** Each static @SubscribeEvent method goes on the mod bus for mod-bus events, else on the game bus. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void subscribe(Class<?> type, IEventBus modBus) {
        for (Method method : type.getDeclaredMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || !Modifier.isStatic(method.getModifiers())) continue;
            Class<? extends Event> event = (Class<? extends Event>) method.getParameterTypes()[0];
            IEventBus bus = IModBusEvent.class.isAssignableFrom(event) ? modBus : NeoForge.EVENT_BUS;
            bus.addListener((Class) event, (Consumer<Event>) e -> {
                try {
                    method.invoke(null, e);
                } catch (ReflectiveOperationException exception) {
                    throw new IllegalStateException(exception);
                }
            });
        }
    }
}

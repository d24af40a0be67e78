// Stand-in for Minecraft's EntityRenderDispatcher: registers the layers and renderers, then renders entities.
package net.minecraft.client.renderer.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

public final class EntityRenderDispatcher {
    /** Each face of a cube is emitted as four corners. */
    private static final int VERTICES_PER_CUBE = 24;

    private final Map<EntityType<?>, EntityRenderer<?, ?>> renderers;

    private EntityRenderDispatcher(Map<EntityType<?>, EntityRenderer<?, ?>> renderers) {
        this.renderers = renderers;
    }

    /**
     * Registers the host's player layers, lets the mod add its own, bakes them all, then creates one
     * renderer for each entity type the mod registers a provider for.
     */
    public static EntityRenderDispatcher load(IEventBus modBus) {
        Map<ModelLayerLocation, Supplier<LayerDefinition>> definitions = new LinkedHashMap<>();
        definitions.put(ModelLayers.PLAYER, () -> LayerDefinition.create(PlayerModel.createMesh(false), 64, 64));
        definitions.put(ModelLayers.PLAYER_SLIM, () -> LayerDefinition.create(PlayerModel.createMesh(true), 64, 64));
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(definitions));
        Map<ModelLayerLocation, LayerDefinition> layers = new LinkedHashMap<>();
        definitions.forEach((location, supplier) -> layers.put(location, supplier.get()));

        Map<EntityType<?>, EntityRendererProvider<?>> providers = new LinkedHashMap<>();
        modBus.post(new EntityRenderersEvent.RegisterRenderers(providers));
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(layers);
        Map<EntityType<?>, EntityRenderer<?, ?>> renderers = new LinkedHashMap<>();
        providers.forEach((type, provider) -> renderers.put(type, provider.create(context)));
        return new EntityRenderDispatcher(renderers);
    }

    /**
     * Renders the entity once and describes what was drawn: its type, then for each submitted model
     * its name, the cubes and vertices emitted, its texture and whether that texture exists. Null
     * when no renderer is registered for the entity's type.
     */
    public String render(Entity entity) {
        EntityRenderer<?, ?> renderer = renderers.get(entity.getType());
        return renderer == null ? null : render(renderer, entity);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Entity, S extends EntityRenderState> String render(EntityRenderer<T, S> renderer, Entity entity) {
        // Frames are drawn at the tick itself, so no partial tick is added.
        S state = renderer.createRenderState((T) entity, 0.0F);
        CameraRenderState camera = new CameraRenderState();
        PoseStack poseStack = new PoseStack();
        poseStack.translate(state.x - camera.x, state.y - camera.y, state.z - camera.z);
        SubmitNodeCollector collector = new SubmitNodeCollector();
        renderer.submit(state, poseStack, collector, camera);

        StringBuilder line = new StringBuilder(entity.getType().toString());
        if (collector.models().isEmpty()) line.append(" nothing submitted");
        for (SubmitNodeCollector.ModelSubmit<?> submit : collector.models()) {
            int[] vertices = {0};
            VertexConsumer counter = (x, y, z) -> vertices[0]++;
            submit.draw(counter);
            boolean exists = EntityRenderDispatcher.class.getResource(submit.texture().assetPath()) != null;
            int cubes = vertices[0] / VERTICES_PER_CUBE;
            line.append(" model ").append(name(submit.model()))
                    .append(" (").append(cubes).append(cubes == 1 ? " cube, " : " cubes, ")
                    .append(vertices[0]).append(" vertices)")
                    .append(" texture ").append(submit.texture())
                    .append(exists ? " exists" : " missing");
        }
        return line.toString();
    }

    private static String name(Model<?> model) {
        String name = model.getClass().getSimpleName();
        return model instanceof PlayerModel player ? name + (player.isSlim() ? " slim" : " wide") : name;
    }
}

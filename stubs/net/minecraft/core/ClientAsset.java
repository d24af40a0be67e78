// Stand-in for Minecraft's ClientAsset: assets that only the client loads, such as textures.
package net.minecraft.core;

import net.minecraft.resources.Identifier;

public final class ClientAsset {
    private ClientAsset() {
    }

    /** A texture named like "minecraft:entity/player/wide/steve". */
    public record Texture(Identifier id) {
        /** The image file: "minecraft:textures/entity/player/wide/steve.png". */
        public Identifier texturePath() {
            return Identifier.fromNamespaceAndPath(id.namespace(), "textures/" + id.path() + ".png");
        }
    }
}

// Stand-in for Minecraft's EntityDataSerializer: how one kind of synced value is copied.
package net.minecraft.network.syncher;

import java.util.function.UnaryOperator;

public record EntityDataSerializer<T>(UnaryOperator<T> copy) {
}

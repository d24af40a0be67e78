/*
 * Per-player state map that empties itself whenever it is called with a different server object,
 * compared by identity.
 */
package net.mcreator.schizophrenia.core;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

public final class WorldStateStore<T> {
    private Object server;
    private final Map<UUID, T> players = new HashMap<>();

    public T get(Object currentServer, UUID player, Supplier<T> factory) {
        if (server != currentServer) {
            clear();
            server = currentServer;
        }
        // The factory runs only for a player with no entry yet.
        return players.computeIfAbsent(player, unused -> factory.get());
    }

    public void clear() {
        players.clear();
        server = null;
    }
}

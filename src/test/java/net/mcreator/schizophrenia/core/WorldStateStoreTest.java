/*
 * Checks that WorldStateStore.get keeps one factory-made object per server and player, gives it
 * back on repeat calls, and makes fresh ones for another player or server.
 */
package net.mcreator.schizophrenia.core;

import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.UUID;

import org.junit.jupiter.api.Test;

class WorldStateStoreTest {
    @Test
    void stateLivesAsLongAsItsServer() {
        WorldStateStore<Object> store = new WorldStateStore<>();
        Object server = new Object();
        UUID player = UUID.randomUUID();
        Object state = store.get(server, player, Object::new);
        assertSame(state, store.get(server, player, Object::new));
        assertNotSame(state, store.get(server, UUID.randomUUID(), Object::new));
        Object other = store.get(new Object(), player, Object::new);
        assertNotSame(state, other);
        // Using another server is expected to drop the first server's states, so this key now gets
        // a new object.
        assertNotSame(state, store.get(server, player, Object::new));
    }
}

/*
 * Holds at most one active occupant, with an expiry time and a block deadline, all in game ticks.
 */
package net.mcreator.schizophrenia.core;

import java.util.Objects;

public final class DoppelgangerSlot<T> {
    private T active;
    private long expires;
    private long blockedUntil;

    public T active() {
        return active;
    }

    public long blockedUntil() {
        return blockedUntil;
    }

    public boolean expired(long now) {
        return active != null && now >= expires;
    }

    /**
     * Fails without changing anything while the slot is occupied or blocked. On success, the
     * occupant expires LIFETIME (1200) ticks later.
     */
    public boolean claim(T candidate, long now) {
        if (active != null || now < blockedUntil) return false;
        active = Objects.requireNonNull(candidate);
        expires = now + DoppelgangerRules.LIFETIME;
        return true;
    }

    public T release() {
        T previous = active;
        active = null;
        return previous;
    }

    /**
     * Only extends the deadline; clear is the only way to lower it.
     */
    public void blockUntil(long deadline) {
        blockedUntil = Math.max(blockedUntil, deadline);
    }

    public void clear() {
        active = null;
        blockedUntil = 0L;
        expires = 0L;
    }
}

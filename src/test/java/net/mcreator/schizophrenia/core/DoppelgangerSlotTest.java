/*
 * Checks the slot that holds at most one doppelganger: its claim, lifetime expiry and release, and
 * a block that only ever moves later and is reset only by clear.
 */
package net.mcreator.schizophrenia.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DoppelgangerSlotTest {
    @Test
    void holdsOneUntilItsLifetimeEnds() {
        DoppelgangerSlot<String> slot = new DoppelgangerSlot<>();
        // A claim succeeds only on an empty slot.
        assertTrue(slot.claim("a", 100));
        assertFalse(slot.claim("b", 101));
        assertEquals("a", slot.active());
        // The slot expires exactly LIFETIME ticks after the claim.
        assertFalse(slot.expired(100 + DoppelgangerRules.LIFETIME - 1));
        assertTrue(slot.expired(100 + DoppelgangerRules.LIFETIME));
        assertEquals("a", slot.release());
        assertNull(slot.active());
        // An empty slot never reports expiry.
        assertFalse(slot.expired(100000));
    }

    @Test
    void aBlockOnlyExtendsAndSurvivesReleaseButNotClear() {
        DoppelgangerSlot<String> slot = new DoppelgangerSlot<>();
        slot.blockUntil(500);
        // A block to an earlier tick is ignored, so the later tick, 500, stays.
        slot.blockUntil(300);
        assertEquals(500, slot.blockedUntil());
        // Claims are refused before the blocked tick and allowed from it onward.
        assertFalse(slot.claim("a", 499));
        assertTrue(slot.claim("a", 500));
        slot.release();
        // release keeps the block, while clear resets it to 0, so a claim at tick 0 succeeds.
        assertEquals(500, slot.blockedUntil());
        slot.clear();
        assertEquals(0, slot.blockedUntil());
        assertTrue(slot.claim("b", 0));
    }
}

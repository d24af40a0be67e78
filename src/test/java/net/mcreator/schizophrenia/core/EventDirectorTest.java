/*
 * Drives EventDirector.next with fixed random values to collect every event a phase can choose.
 * The tests check that phases advance and wrap, that scare screens are chosen only in phase 3 when
 * the roll passes, and that an event never repeats immediately.
 */
package net.mcreator.schizophrenia.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class EventDirectorTest {
    /** Every event that a phase can choose; the roll of bound 100 is the screen roll. */
    private static Set<Integer> choices(int phase, int previous, int chance, int screenRoll) {
        Set<Integer> events = new HashSet<>();
        for (int pick = 0; pick < 10; pick++) {
            int chosen = pick;
            events.add(EventDirector.next(phase, previous, chance, bound -> bound == 100 ? screenRoll : Math.min(chosen, bound - 1)).event());
        }
        return events;
    }

    @Test
    void phasesRotateAndWrap() {
        // Phase 0 goes to 1, 4 wraps to 0, and an out-of-range -1 also goes to 0.
        assertEquals(1, EventDirector.next(0, -1, 10, bound -> 0).nextPhase());
        assertEquals(0, EventDirector.next(4, -1, 10, bound -> 0).nextPhase());
        assertEquals(0, EventDirector.next(-1, -1, 10, bound -> 0).nextPhase());
    }

    @Test
    void screensOnlyInPhaseThreeWhenTheRollPasses() {
        // Screen events 11 to 13 appear when the roll of 9 is below the chance of 10. A roll of
        // 10, or a chance of 0, leaves only the other four events.
        assertEquals(Set.of(11, 12, 13, 3, 4, 24, 25), choices(3, -1, 10, 9));
        assertEquals(Set.of(3, 4, 24, 25), choices(3, -1, 10, 10));
        assertEquals(Set.of(3, 4, 24, 25), choices(3, -1, 0, 0));
        for (int phase : new int[]{0, 1, 2, 4})
            assertTrue(choices(phase, -1, 100, 0).stream().noneMatch(e -> e >= 11 && e <= 13));
    }

    @Test
    void thePreviousEventIsNeverChosenAgain() {
        // With previous event 3, phase 2 offers the remaining four choices only.
        assertFalse(choices(2, 3, 10, 0).contains(3));
        assertEquals(Set.of(4, 14, 24, 25), choices(2, 3, 10, 0));
    }
}

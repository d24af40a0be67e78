/*
 * Calls the pure doppelganger rules directly: the wait between attempts, when it vanishes, and how
 * long a pill blocks it.
 */
package net.mcreator.schizophrenia.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DoppelgangerRulesTest {
    @Test
    void intervalShrinksWithSurvivalDaysAndScalesWithIntensity() {
        // The wait is 12000 ticks on day 0 and falls by 1200 for each 24000-tick day, reaching the
        // 1200 floor at day 9 and holding it. Negative time counts as day 0, and fast mode divides
        // the wait by 20.
        assertEquals(12000, DoppelgangerRules.interval(0, false, 100));
        assertEquals(10800, DoppelgangerRules.interval(24000, false, 100));
        assertEquals(1200, DoppelgangerRules.interval(9 * 24000L, false, 100));
        assertEquals(1200, DoppelgangerRules.interval(50 * 24000L, false, 100));
        assertEquals(12000, DoppelgangerRules.interval(-5, false, 100));
        assertEquals(600, DoppelgangerRules.interval(0, true, 100));
        assertEquals(60, DoppelgangerRules.interval(9 * 24000L, true, 100));
        // Intensity 50 doubles the wait and 150 keeps it equal to 100, while 0 gives 1200000, a
        // hundred times the base.
        assertEquals(24000, DoppelgangerRules.interval(0, false, 50));
        assertEquals(12000, DoppelgangerRules.interval(0, false, 150));
        assertEquals(1200000, DoppelgangerRules.interval(0, false, 0));
    }

    @Test
    void vanishesWhenCloseOrLookedAtInSight() {
        // At 25.0 or below it vanishes whatever the look value. Above that it vanishes only when
        // in sight with a look value of at least 0.995.
        assertTrue(DoppelgangerRules.shouldVanish(25.0, 0, false));
        assertFalse(DoppelgangerRules.shouldVanish(25.1, 0.999, false));
        assertTrue(DoppelgangerRules.shouldVanish(1000, 0.995, true));
        assertFalse(DoppelgangerRules.shouldVanish(1000, 0.994, true));
    }

    @Test
    void pillTimeoutIsAtLeastTwoMinutes() {
        // The timeout is now plus the larger of 2400 and the pill duration.
        assertEquals(100 + 2400, DoppelgangerRules.timeout(100, 1000));
        assertEquals(100 + 3000, DoppelgangerRules.timeout(100, 3000));
    }
}

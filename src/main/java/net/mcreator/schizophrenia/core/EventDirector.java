/*
 * Picks the next event number from a five-phase cycle and returns it with the next phase.
 */
package net.mcreator.schizophrenia.core;

import java.util.Arrays;
import java.util.function.IntUnaryOperator;

public final class EventDirector {
    private static final int[][] PHASE_EVENTS = {
            {0, 1, 7, 8, 10, 16, 17, 20},
            {2, 5, 6, 9, 15, 18, 19, 21, 22, 23},
            {3, 4, 14, 24, 25},
            {11, 12, 13, 3, 4, 24, 25},
            {0, 7, 8, 16, 17, 20}
    };

    private EventDirector() {
    }

    public static Selection next(int phase, int previous, int scareScreenChancePercent,
                                 IntUnaryOperator roll) {
        int current = Math.floorMod(phase, PHASE_EVENTS.length);
        int[] choices = PHASE_EVENTS[current];
        // Scare screens 11 to 13 are allowed only in phase 3, and only when roll(100) is below the
        // chance clamped to 0..100; a chance of 30 passes on rolls 0 to 29.
        boolean allowScreens = current == 3
                && roll.applyAsInt(100) < Math.max(0, Math.min(100, scareScreenChancePercent));
        int[] eligible = Arrays.stream(choices)
                .filter(event -> allowScreens || event < 11 || event > 13)
                .filter(event -> event != previous)
                .toArray();
        int chosen = eligible[roll.applyAsInt(eligible.length)];
        // Phases wrap from 4 to 0. floorMod maps negative input in, so -1 is treated as phase 4.
        return new Selection(chosen, (current + 1) % PHASE_EVENTS.length);
    }

    public record Selection(int event, int nextPhase) {
    }
}

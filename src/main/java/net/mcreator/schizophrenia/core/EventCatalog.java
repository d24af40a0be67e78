/*
 * Maps an integer event number to a fixed script of calls on a caller-supplied Actions object. The
 * catalog does no game work itself; the caller decides how messages, sounds, effects, particles,
 * overlay screens and spawns are carried out. Within a case, calls run in the order written.
 * Numbers outside 0 to 25 produce nothing.
 */
package net.mcreator.schizophrenia.core;

/// Pure event descriptions. [Actions] contains platform-specific side effects.
public final class EventCatalog {
    /**
     * The private constructor keeps the class static-only.
     */
    private EventCatalog() {
    }

    /**
     * Order inside a case matters to the implementation. For example, event 24 spawns before it
     * plays its sound, and event 25 emits smoke before it spawns.
     */
    public static void play(int event, Actions actions) {
        switch (event) {
            case 0 -> {
                actions.message("Something moved behind you.");
                // Sound names are passed through as plain keys, with a volume below 1; resolving
                // the key is left to Actions.
                actions.sound("bhyou", 0.8f);
            }
            case 1 -> {
                actions.message("You hear breathing nearby.");
                actions.sound("what", 0.7f);
            }
            case 2 -> {
                actions.message("The room suddenly feels colder.");
                // Durations are in ticks, so 100 is five seconds at the standard 20 ticks per
                // second.
                actions.effect("slow", 100);
            }
            // spawn arguments are (man, behind); events 14 and 25 pass both as false.
            case 3 -> { actions.message("Don't look away."); actions.spawn(false, true); }
            // Event 4 is the only spawn with man true and behind false; event 24 sets both true.
            case 4 -> { actions.message("Something is watching."); actions.spawn(true, false); }
            case 5 -> {
                actions.sound("polter", 0.8f);
                // Argument order follows Actions.particles: type, height, count, spread x/y/z,
                // speed.
                actions.particles("smoke", 1.0, 18, 1.5, 0.8, 1.5, 0.02);
            }
            case 6 -> {
                actions.message("Your vision blurs.");
                actions.effect("blindness", 45);
                actions.sound("sto", 0.7f);
            }
            case 7 -> { actions.message("Did you hear that?"); actions.sound("strange", 0.7f); }
            case 8 -> {
                actions.message("A shadow passes across your eyes.");
                actions.particles("ash", 1.0, 30, 1.0, 1.0, 1.0, 0.01);
            }
            case 9 -> { actions.message("You are not alone."); actions.effect("nausea", 120); }
            case 10 -> { actions.message("You feel a hand on your shoulder."); actions.sound("sound", 0.6f); }
            // Events 11, 12 and 13 are the only users of screen, passing variants 0, 1 and 2.
            case 11 -> { actions.message("There is a face in the dark."); actions.screen(0); }
            case 12 -> { actions.sound("wakeup", 0.8f); actions.screen(1); }
            case 13 -> { actions.message("It is getting closer."); actions.screen(2); }
            case 14 -> { actions.message("A shape waits at the edge of sight."); actions.spawn(false, false); }
            case 15 -> { actions.message("The world goes quiet."); actions.effect("darkness", 80); }
            case 16 -> { actions.message("Your footsteps echo twice."); actions.sound("polter", 0.45f); }
            case 17 -> {
                actions.message("Blue sparks drift through the air.");
                actions.particles("soul", 1.0, 16, 1.5, 1.0, 1.5, 0.01);
            }
            case 18 -> {
                actions.message("The ground feels unsteady.");
                // "slow2" is a separate key from the "slow" used by event 2; the catalog treats
                // both as opaque names.
                actions.effect("slow2", 70);
                // This is the only particle call with height 0.5; every other one passes 1.0.
                actions.particles("ash", 0.5, 20, 1.0, 0.3, 1.0, 0.01);
            }
            case 19 -> {
                actions.message("The walls seem to bend.");
                actions.effect("nausea", 80);
                actions.particles("portal", 1.0, 20, 1.0, 1.0, 1.0, 0.05);
            }
            case 20 -> { actions.message("Three knocks come from below."); actions.sound("sto", 0.45f); }
            case 21 -> { actions.message("Your hands feel strangely weak."); actions.effect("weakness", 100); }
            case 22 -> { actions.message("Your tools feel unbearably heavy."); actions.effect("fatigue", 100); }
            case 23 -> { actions.message("Everything becomes painfully bright."); actions.effect("night_vision", 140); }
            case 24 -> { actions.message("A tall silhouette stands behind you."); actions.spawn(true, true); actions.sound("strange", 0.5f); }
            case 25 -> {
                actions.message("A face emerges from the smoke.");
                actions.particles("smoke", 1.0, 25, 1.0, 1.0, 1.0, 0.01);
                actions.spawn(false, false);
            }
            // Unknown numbers, including negatives, are silently ignored rather than rejected.
            default -> {
            }
        }
    }

    /**
     * Implementations receive raw strings and numbers and must give them meaning. play never reads
     * a result, because every method returns void.
     */
    public interface Actions {
        void message(String message);

        void sound(String name, float volume);

        void effect(String name, int durationTicks);

        void particles(String type, double height, int count, double spreadX, double spreadY, double spreadZ, double speed);

        void screen(int variant);

        void spawn(boolean man, boolean behind);
    }
}

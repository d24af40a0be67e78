/*
 * Launches the mod in a separate JVM, with the given folder as its working directory. It can first
 * write a config file and a fast-events marker, then sends the command lines on standard input and
 * returns standard output split into lines. starting filters those lines by prefix, and every test
 * in the package builds on these two methods.
 */
package net.mcreator.schizophrenia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Starts the mod on the stand-in host as start.sh does, in its own JVM and folder, types the lines
 * and returns what it printed.
 */
final class Game {
    private Game() {
    }

    /**
     * config holds lines of config/schizophrenia.properties; fast adds the fast-events marker;
     * arguments are the world seed and optionally the player's name.
     */
    static List<String> play(Path folder, boolean fast, String arguments, String config, String... lines) throws IOException, InterruptedException {
        // The child JVM reuses this JVM's class path, so it sees the mod classes and the test
        // dependencies.
        String classpath = System.getProperty("java.class.path");
        // A null config writes no file, and the mod then falls back to its defaults.
        if (config != null) {
            Files.createDirectories(folder.resolve("config"));
            Files.writeString(folder.resolve("config/schizophrenia.properties"), config);
        }
        if (fast) {
            // An empty file under META-INF in its own folder. Putting that folder at the front of
            // the class path is what turns fast mode on.
            Path marker = Files.createDirectories(folder.resolve("fast/META-INF")).resolve("schizophrenia-fast-events");
            Files.writeString(marker, "");
            classpath = folder.resolve("fast") + File.pathSeparator + classpath;
        }
        // The child runs on the same Java installation as the tests.
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
                classpath, "net.neoforged.fml.loading.Launcher"));
        // Arguments are split on single spaces. For example, "1 Kim" becomes the seed 1 and the
        // player name Kim.
        command.addAll(List.of(arguments.split(" ")));
        // Standard error is discarded, so only standard output is parsed and an unread error pipe
        // cannot fill up and stall the child.
        Process process = new ProcessBuilder(command)
                .directory(folder.toFile()).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        // All commands are written up front, each ending in a newline. Closing the stream then
        // marks the end of the input.
        process.getOutputStream().write((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
        process.getOutputStream().close();
        // Reading to the end blocks until the child closes its output, which normally means it has
        // finished. waitFor then limits the remaining wait to 60 seconds.
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        process.waitFor(60, TimeUnit.SECONDS);
        // A nonzero exit fails the test and shows the full output as the message.
        assertEquals(0, process.exitValue(), output);
        return output.lines().toList();
    }

    /**
     * Shorthand for a normal-speed run with seed 1.
     */
    static List<String> play(Path folder, String config, String... lines) throws IOException, InterruptedException {
        return play(folder, false, "1", config, lines);
    }

    /**
     * Keeps the matching lines in their printed order.
     */
    static List<String> starting(List<String> output, String prefix) {
        return output.stream().filter(line -> line.startsWith(prefix)).toList();
    }
}

/*
 * Launches the server as a separate JVM that runs stubs/LaunchpadServer.java on port 8080 with
 * stubs/data, and copies every line it prints into a shared list that awaitLine searches. start
 * must run before awaitLine or stop. A daemon thread reads the merged output until the stream
 * ends, and every access to the list is synchronized on the list itself.
 */
package gov.va.mobilelaunchpad;

import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/** Runs the stand-in server of stubs/ on the port of R.string.serverUrl, as the README does. */
public final class StandIn {

    private static Process process;
    /**
     * Cleared on each start, so lines from an earlier process can't satisfy a later wait.
     */
    private static final List<String> lines = new ArrayList<>();

    public static void start() {
        synchronized (lines) {
            lines.clear();
        }
        try {
            // Uses the java binary of the running JDK to run the single source file, and merges
            // stderr so that errors also land in lines.
            process = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                    "stubs/LaunchpadServer.java", "8080", "stubs/data").redirectErrorStream(true).start();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        Thread reader = new Thread(() -> {
            try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = out.readLine()) != null; ) {
                    synchronized (lines) {
                        lines.add(line);
                    }
                }
            } catch (IOException ignored) {
                // the stand-in was stopped
            }
        });
        reader.setDaemon(true);
        reader.start();
        // Blocks until the server announces its port; it sleeps rather than idling the looper,
        // because no activity may exist yet.
        await(false, "listening on port 8080");
    }

    public static void stop() throws InterruptedException {
        process.destroy();
        process.waitFor();
    }

    /** Waits up to ten seconds for a printed line that contains every one of the texts. */
    public static String awaitLine(String... texts) {
        return await(true, texts);
    }

    /**
     * Each pass scans every line collected so far, so a line printed before the call also counts.
     * Between passes it either idles the main looper, letting the app work that produces the line
     * go on, or sleeps 20 ms. After 10000 ms it fails the test with every line seen.
     */
    private static String await(boolean idleMainLooper, String... texts) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            synchronized (lines) {
                for (String line : lines) {
                    boolean all = true;
                    for (String text : texts) all &= line.contains(text);
                    if (all) return line;
                }
            }
            if (idleMainLooper) {
                AppDriver.idleUntil(() -> true);
            } else {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        fail("the stand-in printed no line with " + String.join(", ", texts) + ": " + lines);
        return null;
    }
}

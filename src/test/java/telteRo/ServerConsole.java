package telteRo;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

/**
 * Starts the stand-in server as stubs/server does (the launcher on the built classes), feeds it
 * console lines in a working directory and returns what it printed.
 */
final class ServerConsole {
	/** Two players with numbers 1 and 2, short clocks and a two-stone example at examplePos. */
	static final String[] ROUND = {"join Alice", "join Bob", "gamerule randomTickSpeed 0", "/sb init",
			"Alice /sb number request 1", "Bob /sb number request 2", "/sb config memorizeTime set 1",
			"/sb config buildTime set 20", "setblock 0 100 0 stone", "setblock 1 100 0 stone"};

	static List<String> run(Path dir, String... lines) throws IOException, InterruptedException {
		String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", classPath, "net.fabricmc.loader.Launcher").directory(dir.toFile()).redirectErrorStream(true).start();
		try (var input = process.getOutputStream()) {
			input.write((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
		}
		List<String> output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).lines().toList();
		assertTrue(process.waitFor(60, TimeUnit.SECONDS));
		return output;
	}

	static String[] round(String... lines) {
		return Stream.concat(Arrays.stream(ROUND), Arrays.stream(lines)).toArray(String[]::new);
	}

	/** Checks that the expected lines were printed in this order, others in between allowed. */
	static void assertLines(List<String> output, String... expected) {
		int at = 0;
		for (String line : expected) {
			int found = output.subList(at, output.size()).indexOf(line);
			if (found < 0) {
				fail("missing, in order: " + line + "\n--- output:\n" + String.join("\n", output));
			}
			at += found + 1;
		}
	}

	/** The printed lines that start with the prefix. */
	static List<String> linesStarting(List<String> output, String prefix) {
		return output.stream().filter(line -> line.startsWith(prefix)).toList();
	}

	private ServerConsole() {
	}
}

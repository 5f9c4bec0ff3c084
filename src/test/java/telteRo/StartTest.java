/*
 * Runs one short session and checks start-up end to end: the mod's mixins are applied to three
 * game classes before the server starts, and a console request before init is refused as
 * uninitialized. Init then succeeds, Alice registers, and the config file exists after the stop.
 */
package telteRo;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static telteRo.ServerConsole.assertLines;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
	@TempDir
	Path dir;

	@Test
	void serverLoadsTheModWithItsMixinsAndAnswersInit() throws Exception {
		List<String> output = ServerConsole.run(dir, "join Alice", "/sb number request 1", "/sb init", "Alice /sb number request 1", "stop");
		assertLines(output,
				"Applied mixins to net.minecraft.class_5545",
				"Applied mixins to net.minecraft.class_1799",
				"Applied mixins to net.minecraft.class_4711",
				"Server started",
				"[console] Speed Build hasn't been initialized. Initialize it in the world you are going to build in.",
				"[console] Speed Build has successfully initialized!",
				"[Alice] Alice has registered number 1",
				"Server stopped");
		assertTrue(Files.exists(dir.resolve("config/speed-build.json")));
	}
}

// Stand-in for Fabric Loader's launcher: reads fabric.mod.json, boots Mixin with the stand-in
// service, and starts the stand-in server through the transforming class loader.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Launcher {
	public static void main(String[] args) throws Throwable {
		// Mixin's own service entries want LaunchWrapper or ModLauncher, so it is pointed here first.
		System.setProperty("mixin.service", MixinService.class.getName());
		JsonObject mod;
		try (var reader = new InputStreamReader(Launcher.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
			mod = JsonParser.parseReader(reader).getAsJsonObject();
		}
		GameClassLoader loader = new GameClassLoader(Launcher.class.getClassLoader());
		MixinService.loader = loader;
		MixinBootstrap.init();
		for (JsonElement config : mod.getAsJsonArray("mixins")) {
			Mixins.addConfiguration(config.getAsString());
		}
		// Left in PREINIT, Mixin would apply nothing.
		MixinService.phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
		loader.transformer = MixinService.createTransformer();
		List<String> entrypoints = new ArrayList<>();
		mod.getAsJsonObject("entrypoints").getAsJsonArray("main").forEach(entry -> entrypoints.add(entry.getAsString()));
		Thread.currentThread().setContextClassLoader(loader);
		try {
			loader.loadClass("net.minecraft.server.Server").getMethod("run", List.class).invoke(null, entrypoints);
		} catch (java.lang.reflect.InvocationTargetException e) {
			throw e.getCause();
		}
	}
}

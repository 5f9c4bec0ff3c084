// Stand-in for Fabric Loader's class loader: loads the game and the mod child-first and passes
// their bytes through Mixin's transformer; everything else comes from the parent.
package net.fabricmc.loader;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

final class GameClassLoader extends ClassLoader {
	private static final String[] GAME_PACKAGES = {"net.minecraft.", "net.fabricmc.api.", "net.fabricmc.fabric.", "com.mojang.brigadier.", "telteRo."};

	IMixinTransformer transformer;

	GameClassLoader(ClassLoader parent) {
		super("game", parent);
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		if (!isGame(name)) {
			return super.loadClass(name, resolve);
		}
		synchronized (getClassLoadingLock(name)) {
			Class<?> loaded = findLoadedClass(name);
			if (loaded == null) {
				loaded = findClass(name);
			}
			if (resolve) {
				resolveClass(loaded);
			}
			return loaded;
		}
	}

	@Override
	protected Class<?> findClass(String name) throws ClassNotFoundException {
		byte[] bytes = classBytes(name);
		if (bytes == null) {
			throw new ClassNotFoundException(name);
		}
		byte[] transformed = transformer.transformClassBytes(name, name, bytes);
		if (!Arrays.equals(bytes, transformed)) {
			System.out.println("Applied mixins to " + name);
		}
		return defineClass(name, transformed, 0, transformed.length);
	}

	/** The untransformed bytes of a class, dotted or slashed name, or null. */
	byte[] classBytes(String name) {
		try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
			return in == null ? null : in.readAllBytes();
		} catch (IOException e) {
			return null;
		}
	}

	private static boolean isGame(String name) {
		for (String prefix : GAME_PACKAGES) {
			if (name.startsWith(prefix)) {
				return true;
			}
		}
		return false;
	}
}

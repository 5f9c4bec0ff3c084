// Stand-in for Minecraft's entity: type, world, UUID, position and tags.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class class_1297 {
	private final class_1299<?> type;
	private final class_1937 world;
	private final UUID uuid;
	private final Set<String> tags = new LinkedHashSet<>();
	private double x;
	private double y;
	private double z;

	public class_1297(class_1299<?> type, class_1937 world, UUID uuid) {
		this.type = type;
		this.world = world;
		this.uuid = uuid;
	}

	public class_1299<?> getType() {
		return type;
	}

	public UUID method_5667() {
		return uuid;
	}

	public class_2561 method_5476() {
		// Plain type id, not Minecraft's custom or translated name.
		return class_2561.method_43470(type.toString());
	}

	public Set<String> method_5752() {
		return tags;
	}

	public boolean method_5780(String tag) {
		// Uncapped here; Minecraft refuses new tags past 1024.
		return tags.add(tag);
	}

	public void method_5814(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void method_31472() {
		world.removeEntity(this);
	}

	public class_1937 method_73183() {
		return world;
	}

	@Override
	public String toString() {
		return type + " at " + x + ", " + y + ", " + z + " tags " + tags;
	}
}

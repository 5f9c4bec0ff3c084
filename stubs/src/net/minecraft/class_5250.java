// Stand-in for Minecraft's mutable text: content, appended siblings and a style.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

/**
 * Holds content, siblings and style much as Minecraft's mutable text does, but unlike Minecraft's,
 * toString here gives only the plain string.
 */
public class class_5250 implements class_2561 {
	private final String content;
	private final List<class_2561> siblings = new ArrayList<>();
	private class_2583 style = class_2583.field_24360;

	class_5250(String content) {
		this.content = content;
	}

	public class_5250 method_10852(class_2561 text) {
		siblings.add(text);
		return this;
	}

	public class_5250 method_27693(String text) {
		return method_10852(class_2561.method_43470(text));
	}

	public class_5250 method_27692(class_124 color) {
		return method_27694(style -> style.method_10977(color));
	}

	public class_5250 method_27694(UnaryOperator<class_2583> styler) {
		return method_10862(styler.apply(style));
	}

	public class_5250 method_10862(class_2583 style) {
		this.style = style;
		return this;
	}

	@Override
	public class_5250 method_27661() {
		class_5250 copy = new class_5250(content).method_10862(style);
		copy.siblings.addAll(siblings);
		return copy;
	}

	@Override
	public String getString() {
		StringBuilder builder = new StringBuilder(content);
		siblings.forEach(sibling -> builder.append(sibling.getString()));
		return builder.toString();
	}

	@Override
	public String toString() {
		return getString();
	}
}

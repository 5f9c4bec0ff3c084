// Stand-in for Minecraft's text; it prints as its plain string.
package net.minecraft;

public interface class_2561 {
	static class_5250 method_43470(String literal) {
		return new class_5250(literal);
	}

	static class_5250 method_43473() {
		return new class_5250("");
	}

	/** The plain string: this text's own content followed by its siblings'. */
	String getString();

	class_5250 method_27661();
}

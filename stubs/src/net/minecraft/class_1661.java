// Stand-in for Minecraft's player inventory: a list of stacks, equal ones merged; empty stacks are
// ignored. Inserting a stack takes it whole: the stack passed in is left empty.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1661 implements class_3829 {
	private final List<class_1799> stacks = new ArrayList<>();

	public boolean method_7394(class_1799 stack) {
		if (stack.isEmpty()) {
			return false;
		}
		for (class_1799 held : stacks) {
			if (class_1799.canStack(held, stack)) {
				held.setCount(held.getCount() + stack.getCount());
				stack.setCount(0);
				return true;
			}
		}
		stacks.add(stack.method_7972());
		stack.setCount(0);
		return true;
	}

	@Override
	public void method_5448() {
		stacks.clear();
	}

	public List<class_1799> getStacks() {
		return stacks;
	}
}

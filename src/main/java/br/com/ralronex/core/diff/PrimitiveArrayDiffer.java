package br.com.ralronex.core.diff;

import de.danielbechler.diff.access.Instances;
import de.danielbechler.diff.differ.Differ;
import de.danielbechler.diff.node.DiffNode;

import java.util.Objects;

/**
 * Compares arrays of primitives (byte[], int[], char[] ...) as single values: the node is ADDED,
 * REMOVED or CHANGED as a whole when the contents differ, instead of being walked as a bean.
 */
public class PrimitiveArrayDiffer implements Differ {

	@Override
	public boolean accepts(Class<?> type) {
		return type != null && type.isArray() && type.getComponentType().isPrimitive();
	}

	@Override
	public DiffNode compare(DiffNode parentNode, Instances instances) {
		DiffNode node = new DiffNode(parentNode, instances.getSourceAccessor(), instances.getType());
		if (instances.hasBeenAdded()) {
			node.setState(DiffNode.State.ADDED);
		} else if (instances.hasBeenRemoved()) {
			node.setState(DiffNode.State.REMOVED);
		} else if (!Objects.deepEquals(instances.getWorking(), instances.getBase())) {
			node.setState(DiffNode.State.CHANGED);
		} else {
			node.setState(DiffNode.State.UNTOUCHED);
		}
		return node;
	}

}

/*
 * Registered with the differ builder in DiffUtils; each call hands out a fresh
 * PrimitiveArrayDiffer, ignoring the dispatcher and query service it is given.
 */
package br.com.ralronex.core.diff;

import de.danielbechler.diff.NodeQueryService;
import de.danielbechler.diff.differ.Differ;
import de.danielbechler.diff.differ.DifferDispatcher;
import de.danielbechler.diff.differ.DifferFactory;

public class PrimitiveArrayDifferFactory implements DifferFactory {

	@Override
	public Differ createDiffer(DifferDispatcher differDispatcher, NodeQueryService nodeQueryService) {
		return new PrimitiveArrayDiffer();
	}
}

/*
 * Tells the object differ which nodes to leave out: children of date/time values, nodes whose type
 * matches their grandparent's, and String properties named sourceClass; every other node gets
 * default inclusion.
 */
package br.com.ralronex.core.diff;

import de.danielbechler.diff.inclusion.Inclusion;
import de.danielbechler.diff.inclusion.InclusionResolver;
import de.danielbechler.diff.node.DiffNode;

import java.time.temporal.Temporal;

public class EloInclusionResolver implements InclusionResolver {
  @Override
  public Inclusion getInclusion(DiffNode node) {

    // Internal fields of date/time values are not compared
    if (Temporal.class.isAssignableFrom(node.getParentNode().getValueType())) {
      return Inclusion.EXCLUDED;
    }

    // Skips back-references to a type already present two levels up
    if (node.getParentNode().getParentNode() != null) {
      // For a type chain X to Y to X, the second X node is dropped, so mutual references do not
      // recurse.
      if (node.getParentNode().getParentNode().getValueType().equals(node.getValueType())) {
        return Inclusion.EXCLUDED;
      }
    }

    if (node.getValueType().equals(String.class) && "sourceClass"
        .equals(node.getPropertyName())) {
      return Inclusion.EXCLUDED;
    }

    return Inclusion.DEFAULT;
  }

  @Override
  public boolean enablesStrictIncludeMode() {
    return false;
  }
}

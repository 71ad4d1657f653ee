/*
 * Builds a java-object-diff differ with a custom inclusion resolver and a primitive-array differ,
 * compares work against base, and returns each non-root node path as a string.
 */
package br.com.ralronex.core.diff;

import de.danielbechler.diff.ObjectDiffer;
import de.danielbechler.diff.ObjectDifferBuilder;
import de.danielbechler.diff.node.DiffNode;

import java.util.ArrayList;
import java.util.List;

public final class DiffUtils {
  private DiffUtils() {}

  public static <T> List<String> getChangedFields(T work, T base) {

    ObjectDiffer objectDiffer = ObjectDifferBuilder.startBuilding()
        .inclusion()
        .resolveUsing(new EloInclusionResolver())
        .and()
        .differs()
        .register(new PrimitiveArrayDifferFactory())
        .build();
    DiffNode diff = objectDiffer.compare(work, base);

    List<String> changedFields = new ArrayList<>();
    // Skipping the root keeps the whole-object path out of the list.
    diff.visit((node, visit) -> {
      if (!node.isRootNode()) {
        changedFields.add(node.getPath().toString());
      }
    });

    return changedFields;
  }
}

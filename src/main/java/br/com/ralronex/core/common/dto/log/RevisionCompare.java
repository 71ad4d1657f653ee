/*
 * Holds an audited entity's current and previous states side by side, and getOneNotNull returns
 * the current one unless it is null.
 */
package br.com.ralronex.core.common.dto.log;

import java.util.Objects;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class RevisionCompare {
    private Object actual;
    private Object before;

    public Object getOneNotNull() {
        if (Objects.isNull(actual)) {
            return before;
        }
        return actual;
    }
}

/*
 * Carries one audit revision row: the entity snapshot, its revision type and its id.
 */
package br.com.ralronex.core.common.dto.log;

import lombok.Builder;
import lombok.Getter;
import lombok.ToString;

@Builder
@Getter
@ToString
public class RevisionObject {
    private Object object;
    private Object revType;
    private Object id;
}

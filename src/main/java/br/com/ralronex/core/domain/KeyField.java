/*
 * Pairs a field name with a column name; ELParser fills only fieldName, leaving columnName null.
 */
package br.com.ralronex.core.domain;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
@AllArgsConstructor
public class KeyField {
  private String fieldName;
  private String columnName;
}

/*
 * Gives filterable entities a Serializable id; isNew is true while the id is null and is excluded
 * from JSON.
 */
package br.com.ralronex.core.domain.support;

import br.com.ralronex.core.json.EloFilterable;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

public interface EloEntity<K extends Serializable> extends EloFilterable {

  K getId();

  void setId(K id);

  @JsonIgnore
  default boolean isNew() {
    return getId() == null;
  }
}

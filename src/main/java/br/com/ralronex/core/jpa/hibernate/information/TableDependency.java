package br.com.ralronex.core.jpa.hibernate.information;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One table that refers to another by a column, read from a dependencies file: the child table
 * (schema and name) and its column that holds the referenced key.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class TableDependency {

	@JsonProperty("schema")
	private String schema;

	@JsonProperty("tabela")
	private String tableName;

	@JsonProperty("coluna")
	private String columnName;

}

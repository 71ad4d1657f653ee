package br.com.ralronex.core.jpa.hibernate.validator;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One difference between the mappings and the database: a table or a column that the mappings
 * name and the database lacks, or a column whose type differs.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class HibernateValidatorViolation {

	/**
	 * Kind of difference.
	 */
	public enum Type {
		TABLE_NOT_FOUND, COLUMN_NOT_FOUND, COLUMN_TYPE, ERROR
	}

	private Type type;

	/** Table as mapped (schema.table). */
	private String table;

	/** Column as mapped, null for a table violation. */
	private String column;

	/** Type the mapping expects, for a column type violation. */
	private String expected;

	/** Type found in the database, for a column type violation. */
	private String found;

	private String message;

}

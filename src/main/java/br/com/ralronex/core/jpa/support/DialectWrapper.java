/*
 * Builds a single create-sequence statement from the wrapped Hibernate dialect and appends a
 * dialect-specific suffix for Oracle and PostgreSQL.
 */
package br.com.ralronex.core.jpa.support;

import org.hibernate.dialect.Dialect;
import org.hibernate.dialect.Oracle8iDialect;
import org.hibernate.dialect.PostgreSQL9Dialect;

public class DialectWrapper {
	
	private final Dialect dialect;

	public DialectWrapper(Dialect dialect) {
		super();
		this.dialect = dialect;
		assert this.dialect != null;
	}
	
	public String getCreateSequenceStrings(String sequenceName, int initialValue, int incrementSize) {
		// Only the first element of the dialect's statement array is kept, and any further
		// statements are dropped.
		final StringBuffer seq = new StringBuffer(
				dialect.getCreateSequenceStrings(sequenceName, initialValue, incrementSize)[0]);
		
		// isAssignableFrom matches subclasses as well, so any dialect extending Oracle8iDialect
		// also gets nocache.
		if (Oracle8iDialect.class.isAssignableFrom(dialect.getClass())) {
			seq.append(" nocache");
		} else if(PostgreSQL9Dialect.class.isAssignableFrom(dialect.getClass())) {
			// The result then holds two statements. For example, seq_x yields "create ...; grant
			// all on sequence seq_x to PUBLIC;".
			seq.append(String.format("; grant all on sequence %s to PUBLIC;", sequenceName));
		}
		
		return seq.toString();
	}

}

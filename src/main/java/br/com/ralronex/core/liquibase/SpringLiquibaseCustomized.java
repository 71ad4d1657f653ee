/*
 * Wraps Spring's Liquibase runner so the schema update runs only while the flag is off, clearing
 * stored checksums first.
 */
package br.com.ralronex.core.liquibase;

import liquibase.Liquibase;
import liquibase.integration.spring.SpringLiquibase;
import lombok.SneakyThrows;

public class SpringLiquibaseCustomized extends SpringLiquibase {
	
	private boolean disabledUpdate;

	public SpringLiquibaseCustomized(boolean disabledUpdate) {
		this.disabledUpdate = disabledUpdate;
	}

	@Override
	@SneakyThrows
	protected void performUpdate(Liquibase liquibase) {
		if (!disabledUpdate) {
	    	// Checksums are cleared before updating so that changesets whose content changed are
	    	// not rejected at validation.
	    	liquibase.clearCheckSums();
	    	super.performUpdate(liquibase);
		}
	}

	public void setDisabledUpdate(boolean disabledUpdate) {
		this.disabledUpdate = disabledUpdate;
	}
}

/*
 * Contract exposing the class used as the revision type for logging.
 */
package br.com.ralronex.core.common.service.log;

public interface LogDefinitionService {

	public Class<?> getClazzRevision();
	
}

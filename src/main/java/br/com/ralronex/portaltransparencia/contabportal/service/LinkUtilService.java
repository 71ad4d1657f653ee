/*
 * Declares listing, lookup by id, save and delete for LinkUtil entities; findLinksUteis and
 * findLinksUteisAtivos both take the same LinkUtilParams filter.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.LinkUtil;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.LinkUtilParams;

import java.util.List;

public interface LinkUtilService {

	List<LinkUtil> findLinksUteis(LinkUtilParams params);

	List<LinkUtil> findLinksUteisAtivos(LinkUtilParams params);

	LinkUtil findLink(Long id);

	LinkUtil saveLink(LinkUtil link);

	void deleteLink(LinkUtil link);
}

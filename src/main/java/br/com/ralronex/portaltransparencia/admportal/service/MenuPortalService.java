/*
 * Spring-managed service for menus keyed by Long, taking all its CRUD behaviour from the generic
 * base class.
 */
package br.com.ralronex.portaltransparencia.admportal.service;

import br.com.ralronex.core.service.support.CrudService;
import br.com.ralronex.portaltransparencia.admportal.domain.Menu;

import org.springframework.stereotype.Service;

@Service
public class MenuPortalService extends CrudService<Menu, Long> {

}

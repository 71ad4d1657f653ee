/*
 * Serves a GET endpoint at /hibernate/validate that returns the violation list computed by the
 * injected service. The PreAuthorize expression admits callers with the ADMIN role or the
 * VALIDACAO_BANCO_READ authority, and the method itself adds no further checks.
 */
package br.com.ralronex.core.jpa.hibernate.validator.resource;

import br.com.ralronex.core.jpa.hibernate.validator.HibernateValidatorViolation;
import br.com.ralronex.core.jpa.hibernate.validator.service.HibernateValidatorService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class HibernateValidatorResource {

	private final HibernateValidatorService service;

	@Autowired
	public HibernateValidatorResource(HibernateValidatorService service) {
		super();
		this.service = service;
	}

	@GetMapping("/hibernate/validate")
	@PreAuthorize("hasRole('ADMIN') or hasAuthority('VALIDACAO_BANCO_READ')")
	public List<HibernateValidatorViolation> validate() {

		// The service's list is returned as is, with no filtering or wrapping, so the response
		// body is a serialized list of HibernateValidatorViolation.
		return service.validate();
	}

}

/*
 * Links the web layer to the validator: it keeps the application's EntityManagerFactory and passes
 * it to HibernateValidator on each call, returning that validator's list of violations unchanged.
 */
package br.com.ralronex.core.jpa.hibernate.validator.service;

import br.com.ralronex.core.jpa.hibernate.validator.HibernateValidator;
import br.com.ralronex.core.jpa.hibernate.validator.HibernateValidatorViolation;

import java.util.List;

import javax.persistence.EntityManagerFactory;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class HibernateValidatorService {

	private final EntityManagerFactory emf;
	private final HibernateValidator validator;

	@Autowired
	public HibernateValidatorService(EntityManagerFactory emf, HibernateValidator validator) {
		super();
		this.emf = emf;
		this.validator = validator;
	}

	public List<HibernateValidatorViolation> validate() {

		// Nothing is cached here, so every call runs a new validation against the factory.
		return validator.validate(emf);
	}

}

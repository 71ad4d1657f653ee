/*
 * Finds by reflection which Spring Data repository interface an object implements, and from that
 * interface a domain type and the Hibernate FilterDef on it. getDomainClass builds on
 * getDomainRepository, and getFilterDef takes the same Optional that getDomainRepository returns.
 */
package br.com.ralronex.core.aop;

import br.com.ralronex.core.utils.ReflectionUtils;

import com.google.common.base.Predicates;

import java.util.Optional;
import java.util.stream.Stream;

import org.hibernate.annotations.FilterDef;
import org.springframework.core.annotation.AnnotationUtils;
import org.springframework.data.repository.Repository;

public final class AopRepositoryUtils {
	private AopRepositoryUtils() {
	}
	
	/**
	 * Only the interfaces declared by the object's own class are checked, not those of its
	 * superclasses. The base Repository marker is skipped, so the first subinterface in
	 * declaration order wins; if there is none, the result is empty.
	 */
	public static Optional<Class<?>> getDomainRepository(final Object instance) {
		 return Stream.of(instance.getClass().getInterfaces())
		          .filter(Repository.class::isAssignableFrom)
		          .filter(Predicates.<Class<?>>not(Repository.class::equals))
		          .findFirst();
	}

	public static Optional<Class<?>> getDomainClass(final Object repository) {
		Optional<Class<?>> domainRepository = getDomainRepository(repository);
		if (domainRepository.isPresent()) {
			return Optional.of(ReflectionUtils.getClassParameterizedType(domainRepository.get()));
		}
		return Optional.empty();
	}
	
	public static Optional<FilterDef> getFilterDef(Optional<Class<?>> domainRepository) {
		if (!domainRepository.isPresent()) {
			return Optional.empty();
		}
		Class<?> domainType = ReflectionUtils.getClassParameterizedType(domainRepository.get());
		return Optional.ofNullable(AnnotationUtils.findAnnotation(domainType, FilterDef.class));
	}
	

}

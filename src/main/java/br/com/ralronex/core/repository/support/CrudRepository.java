package br.com.ralronex.core.repository.support;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.repository.NoRepositoryBean;

/**
 * Extended JPA Repository.
 *
 * Adds save and single delete methods.
 *
 * @param <T> entity type.
 * @see JpaRepository
 * @see ReadOnlyRepository
 */
@NoRepositoryBean
public interface CrudRepository<T, K> extends JpaRepository<T, K>, ReadOnlyRepository<T, K> {
}

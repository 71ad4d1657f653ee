/*
 * Read-only repository for Rota, combining derived lookups with the access queries from
 * RotaRepositoryCustom.
 */
package br.com.ralronex.portaltransparencia.admportal.repository;

import br.com.ralronex.core.repository.support.ReadOnlyRepository;
import br.com.ralronex.portaltransparencia.admportal.domain.Rota;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Repository;

@Repository
public interface RotaRepository extends ReadOnlyRepository<Rota, Long>, RotaRepositoryCustom {
    /**
     * Case-insensitive match; the return type is not Optional, so no match yields null.
     */
    Rota findFirstByRotaIgnoreCase(String rota);

    Page<Rota> findByDescricaoContainingIgnoreCaseOrderByIdAsc(String descricao, Pageable pageable);

    Page<Rota> findByIdOrderByIdAsc(Long id, Pageable pageable);
}

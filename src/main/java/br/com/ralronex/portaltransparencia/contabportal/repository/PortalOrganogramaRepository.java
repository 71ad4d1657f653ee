/*
 * Spring Data repository giving one entity's organogram entries a page at a time.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.core.repository.support.CrudRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalOrganograma;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Repository;

@Repository
public interface PortalOrganogramaRepository extends CrudRepository<PortalOrganograma, Long> {

    /**
     * Entries come back ascending by ordem, then the Pageable cuts the page from that ordered
     * list.
     */
    Page<PortalOrganograma> findAllByEntidadeOrderByOrdem(Long entidade, Pageable pageable);
}

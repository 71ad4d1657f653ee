/*
 * Data access for Pessoa entities keyed by Long, combined with PessoaRepositoryCustom so one
 * injected bean also offers nextId.
 */
package br.com.ralronex.portaltransparencia.protocportal.repository;

import br.com.ralronex.core.repository.support.CrudRepository;
import br.com.ralronex.portaltransparencia.protocportal.domain.Pessoa;

import org.springframework.data.repository.query.Param;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public interface PessoaRepository extends CrudRepository<Pessoa, Long>, PessoaRepositoryCustom {
    
    /**
     * Among rows sharing a cnpjCpf, returns the one with the highest id, or null if none match.
     */
    Pessoa findTopByCnpjCpfOrderByIdDesc(@Param("cnpjCpf") String cnpjCpf);

    Pessoa findTopByIdOrderByIdDesc(Long id);

}

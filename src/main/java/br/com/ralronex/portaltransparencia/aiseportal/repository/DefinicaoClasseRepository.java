/*
 * Declares two unpaged queries that return DefinicaoClasse lists from the same ServidorParams
 * filter. They are split the same way as loadServidores and loadAposentadosPensionistas in
 * ServidorRepository.
 */
package br.com.ralronex.portaltransparencia.aiseportal.repository;

import br.com.ralronex.portaltransparencia.aiseportal.domain.DefinicaoClasse;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorParams;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface DefinicaoClasseRepository {
    List<DefinicaoClasse> findDefinicoesServidores(ServidorParams servidorParams);

    List<DefinicaoClasse> findDefinicoesAposentadosPensionistas(ServidorParams servidorParams);
}

/*
 * Declares LeisAtosParams-driven listings split into lei, decreto and portaria queries, plus file
 * lookups by entidade, numero and nomeArquivo.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.LeisAtosArquivoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.LeisAtosDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.LeisAtosParams;

import java.util.List;

public interface LgLeisAtosRepository {

    List<LeisAtosDTO> findLgLei(LeisAtosParams params);

    List<LeisAtosDTO> findLgDecreto(LeisAtosParams params);

    List<LeisAtosDTO> findLgPortaria(LeisAtosParams params);

    List<LeisAtosArquivoDTO> findLgLeisArquivos(Long entidade, Long numero, String nomeArquivo);

    /**
     * This overload adds numeroPortaria as an extra key between numero and nomeArquivo; the
     * argument count alone picks between the two.
     */
    List<LeisAtosArquivoDTO> findLgLeisArquivos(Long entidade, Long numero, Long numeroPortaria, String nomeArquivo);

}

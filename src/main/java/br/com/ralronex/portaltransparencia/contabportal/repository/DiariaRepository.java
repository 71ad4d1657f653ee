/*
 * Query contract for daily allowances: a paged list, a total, a single record, its files and the
 * options for the purpose and department filters. Most methods are driven by FindPessoalParams.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.DiariaPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.TipoObjetivoDiariaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.TipoSecretariaDiariaDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindPessoalParams;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface DiariaRepository {

    Page<DiariaPessoalDTO> findDiarias(FindPessoalParams params, Pageable pageable);

    DiariaPessoalDTO findTotalDiarias(FindPessoalParams params);

    Optional<DiariaPessoalDTO> findDiaria(FindPessoalParams params);

    /**
     * The schema name is passed apart from the params, as in the advances repository's
     * findArquivos, which writes that name into its SQL text.
     */
    List<ArquivoPessoalDTO> findArquivos(FindPessoalParams params, String nomeSchemaEloArquivo);

    /**
     * The only lookup with no params, so its options do not depend on entity or exercise.
     */
    List<TipoObjetivoDiariaDTO> getTiposObjetivoDiaria();

    List<TipoSecretariaDiariaDTO> getTiposSecretariaDiaria(FindPessoalParams params);

    List<DiariaPessoalDTO> findDiariasWithoutQuantidade(FindPessoalParams params);

    boolean utilizaAssinaturaEletronicaDiaria(FindPessoalParams params);
}

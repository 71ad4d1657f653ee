/*
 * Defines the convênio queries the portal exposes: a paged listing, single lookup, attachments,
 * aditivos, repasses, counterparts and payments. ConvenioOxyService implements it by calling
 * remote services.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.AditivoConvenioDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ConvenioDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RepasseConvenioDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindConvenioParams;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ConvenioService {

    Page<ConvenioDTO> findConvenios(FindConvenioParams params, Pageable pageable);

    /**
     * In ConvenioOxyService, an empty result also covers convênios without entidade or
     * beneficiario.
     */
    Optional<ConvenioDTO> findConvenio(FindConvenioParams params);

    List<ArquivoPessoalDTO> findArquivos(FindConvenioParams params);

    /**
     * Takes an attachment id rather than params; ConvenioOxyService returns null when nothing is
     * found.
     */
    ArquivoDTO findArquivoDownload(Long id);

    List<AditivoConvenioDTO> findAditivos(FindConvenioParams params);

    List<RepasseConvenioDTO> findRepassesConvenio(FindConvenioParams params);

    List<RepasseConvenioDTO> findContraPartida(FindConvenioParams params);

    List<RepasseConvenioDTO> findPagamentosConvenio(FindConvenioParams params);
}

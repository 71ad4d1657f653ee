/*
 * Declares the subsidy queries: a paged list and a single subsidy, then released amounts,
 * accountability reports, amendments, remunerations, situations and attachments. Per-subsidy
 * queries take SubvencaoParams. Single accountability reports and amendments take their own
 * params. The two paged personnel queries take FindPessoalParams.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.AdiantamentoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.SubvencaoAditivoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.SubvencaoArquivoSitDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.SubvencaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.SubvencaoRemuneracaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.SubvencaoSituacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.SubvencaoSituacaoDetalheDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.AditivoParams;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindPessoalParams;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.PrestacaoContasParams;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.SubvencaoParams;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface SubvencaoRepository {

    /**
     * Paged, so the caller supplies the Pageable; the single lookup below takes only the params.
     */
    Page<SubvencaoDTO> findSubvencoes(SubvencaoParams subvencaoParams, Pageable pageable);

    SubvencaoDTO findSubvencao(SubvencaoParams subvencaoParams);

    List<EmpenhoDTO> findValoresLiberados(SubvencaoParams subvencaoParams);

    List<SubvencaoSituacaoDTO> findPrestacoesContas(SubvencaoParams subvencaoParams);

    /**
     * Overloaded by argument types. This form takes PrestacaoContasParams and returns one
     * SubvencaoSituacaoDTO. The paged form at the end takes FindPessoalParams and a Pageable and
     * returns AdiantamentoPessoalDTO rows.
     */
    SubvencaoSituacaoDTO findPrestacaoContas(PrestacaoContasParams subvencaoParams);

    /**
     * Attachment lookups for reports, amendments, subsidies and certificates all return ArquivoDTO
     * lists. They differ only in the params they take.
     */
    List<ArquivoDTO> findPrestacaoContasAnexo(PrestacaoContasParams params);

    List<SubvencaoAditivoDTO> findAditivos(SubvencaoParams subvencaoParams);

    SubvencaoAditivoDTO findAditivo(AditivoParams subvencaoParams);

    List<ArquivoDTO> findAditivoAnexos(AditivoParams subvencaoParams);

    List<SubvencaoRemuneracaoDTO> findRemuneracoes(SubvencaoParams subvencaoParams);

    List<SubvencaoSituacaoDetalheDTO> findSituacoes(SubvencaoParams subvencaoParams);

    List<ArquivoDTO> findSubvencaoAnexo(SubvencaoParams subvencaoParams);

    List<ArquivoDTO> findCertidaoAnexo(SubvencaoParams subvencaoParams);

    /**
     * These two paged queries use personnel params rather than subsidy params.
     */
    Page<SubvencaoArquivoSitDTO> findSubvencaoArquivoSit(FindPessoalParams params, Pageable pageable);

    Page<AdiantamentoPessoalDTO> findPrestacaoContas(FindPessoalParams params, Pageable pageable);

}

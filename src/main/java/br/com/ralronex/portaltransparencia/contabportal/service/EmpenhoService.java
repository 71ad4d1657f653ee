/*
 * Interface for commitment queries. Every method except getTotaisByLicitacaoId takes an
 * EmpenhoParams as its filter. The list queries return a Page sized by the caller's Pageable. The
 * detail queries return one commitment as EmpenhoDTO and its parts as separate lists. The printed
 * note comes back as raw bytes.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.contabilidade.client.dto.EmpenhoPorLicitacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ComprasDiretaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoAnexosDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoAnulacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoDocumentoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoEmLiquidacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoExportDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoItensDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoLinksDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoLiquidacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoMovimentacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoPagamentoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoRestosAPagarDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoRetencaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhosListaDTO;
import br.com.ralronex.portaltransparencia.web.rest.params.EmpenhoParams;

import java.util.List;
import java.util.UUID;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Commitments (empenhos) of the spending pages: lists, totals, the detail of one commitment with
 * its movements, and its printed note.
 */
public interface EmpenhoService {

    Page<EmpenhosListaDTO> getEmpenhosSearch(Pageable pageable, EmpenhoParams params);

    /**
     * Same parameters and row type as getEmpenhosSearch, so a caller can switch between the two
     * searches without changing how it pages.
     */
    Page<EmpenhosListaDTO> getEmpenhosSearchSemExercicio(Pageable pageable, EmpenhoParams params);

    /**
     * Returns a single EmpenhosListaDTO, the same type as the search rows, and takes no Pageable,
     * so the total does not depend on the page being shown.
     */
    EmpenhosListaDTO getEmpenhosTotal(EmpenhoParams params);

    /**
     * Export rows have their own DTO but are still paged, so the caller chooses how many rows each
     * call returns.
     */
    Page<EmpenhoExportDTO> getEmpenhosExport(Pageable pageable, EmpenhoParams params);

    Page<EmpenhoRestosAPagarDTO> getEmpenhoRestosAPagar(Pageable pageable, EmpenhoParams params);

    Page<ComprasDiretaDTO> getComprasDiretaItensEmpenho(Pageable pageable, EmpenhoParams params);

    /**
     * Returns one EmpenhoDTO. The part queries that follow take the same params and return each
     * part separately, most of them as a List.
     */
    EmpenhoDTO getEmpenhoDetalhe(EmpenhoParams params);

    EmpenhoItensDTO getEmpenhoDetalheItem(EmpenhoParams params);

    List<EmpenhoItensDTO> getEmpenhoDetalheItens(EmpenhoParams params);

    List<EmpenhoAnexosDTO> getEmpenhoDetalheAnexos(EmpenhoParams params);

    List<EmpenhoAnulacaoDTO> getEmpenhoDetalheAnulacao(EmpenhoParams params);

    List<EmpenhoDocumentoDTO> getEmpenhoDetalheDocumentos(EmpenhoParams params);

    List<EmpenhoEmLiquidacaoDTO> getEmpenhoDetalheEmLiquidacao(EmpenhoParams params);

    List<EmpenhoLinksDTO> getEmpenhoDetalheLinks(EmpenhoParams params);

    List<EmpenhoLiquidacaoDTO> getEmpenhoDetalheLiquidacao(EmpenhoParams params);

    List<EmpenhoMovimentacaoDTO> getEmpenhoDetalheMovimentacao(EmpenhoParams params);

    /**
     * Paged overload of the movement query above: same name and DTO, with a Pageable added and a
     * Page returned instead of a List.
     */
    Page<EmpenhoMovimentacaoDTO> getEmpenhoDetalheMovimentacao(Pageable pageable, EmpenhoParams params);

    List<EmpenhoPagamentoDTO> getEmpenhoDetalhePagamento(EmpenhoParams params);

    List<EmpenhoRetencaoDTO> getEmpenhoDetalheRetencao(EmpenhoParams params);

    /**
     * The only method keyed by a UUID instead of EmpenhoParams, and its result type comes from the
     * contabilidade client package rather than the portal DTOs.
     */
    EmpenhoPorLicitacaoDTO getTotaisByLicitacaoId(UUID licitacaoId);

    /**
     * Returns the PDF as a byte array rather than a DTO.
     */
    byte[] gerarRelatorioPdf(EmpenhoParams params);
}

/*
 * Query contract for the detail of one commitment: a header lookup, one lookup per detail section,
 * a preview, totals for a filtered list and two paged lists. All of them take EmpenhoParams; some
 * also take a Pageable, a Specification or a schema name.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.portaltransparencia.contabportal.domain.Empenho;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoAnexosDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoAnulacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoDocumentoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhoEmLiquidacaoDTO;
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

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;

/**
 * Custom query contract for empenho detail data; every lookup is driven by EmpenhoParams.
 */
public interface EmpenhoCustomRepository {
	
	/**
	 * Header of the commitment; getDadosPreview returns the same EmpenhoDTO type, so a caller
	 * can't tell the two apart by type alone.
	 */
	EmpenhoDTO getEmpenhoDetalhe(EmpenhoParams params);

	/**
	 * Takes a Specification<Empenho> as well as the params, unlike the other lookups.
	 */
	EmpenhosListaDTO geTotaisEmpenhos(EmpenhoParams params, Specification<Empenho> spec);

	/**
	 * Each detail section has its own list lookup with the same params, so building a full detail
	 * takes one call per section.
	 */
	List<EmpenhoItensDTO> getEmpenhoDetalheItens(EmpenhoParams params);

	List<EmpenhoAnulacaoDTO> getEmpenhoDetalheAnulacao(EmpenhoParams params);

	List<EmpenhoLiquidacaoDTO> getEmpenhoDetalheLiquidacao(EmpenhoParams params);

	List<EmpenhoRetencaoDTO> getEmpenhoDetalheRetencao(EmpenhoParams params);

	/**
	 * Returns the same EmpenhoRetencaoDTO type as getEmpenhoDetalheRetencao, so the two retention
	 * lists can be combined or shown together without mapping.
	 */
	List<EmpenhoRetencaoDTO> getEmpenhoDetalheRetencaoOrdemPagamento(EmpenhoParams params);

	List<EmpenhoPagamentoDTO> getEmpenhoDetalhePagamento(EmpenhoParams params);

	List<EmpenhoDocumentoDTO> getEmpenhoDetalheDocumentos(EmpenhoParams params);

	/**
	 * Paged lookup with the Pageable first. getEmpenhoRestosAPagar takes it last, so keep the
	 * argument order straight when calling.
	 */
	Page<EmpenhoMovimentacaoDTO> getEmpenhoDetalheMovimentacao(Pageable pageable, EmpenhoParams params);

	/**
	 * The only lookup that also takes nomeSchemaEloArquivo alongside the params.
	 */
	List<EmpenhoAnexosDTO> getEmpenhoDetalheAnexos(EmpenhoParams params, String nomeSchemaEloArquivo);

    /**
     * Uses the EmpenhoEmLiquidacaoDTO type that EmLiquidacaoRepository also returns.
     */
    List<EmpenhoEmLiquidacaoDTO> getEmpenhoDetalheEmLiquidacao(EmpenhoParams params);

	EmpenhoDTO getDadosPreview(EmpenhoParams params);
	
	List<EmpenhoLinksDTO> getEmpenhoDetalheLinks(EmpenhoParams params);
	
	Page<EmpenhoRestosAPagarDTO> getEmpenhoRestosAPagar(EmpenhoParams params, Pageable pageable);
}

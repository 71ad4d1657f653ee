/*
 * Immutable record that bundles UnidadeDTO, FuncaoDTO, SubfuncaoDTO, ProgramaDTO,
 * ProjetoAtividadeDTO and OrcDespesaDTO references with reduzido, programatica and valor.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.contabilidade.client.dto.FuncaoDTO;
import br.com.ralronex.contabilidade.client.dto.ProgramaDTO;
import br.com.ralronex.contabilidade.client.dto.ProjetoAtividadeDTO;
import br.com.ralronex.contabilidade.client.dto.SubfuncaoDTO;
import br.com.ralronex.contabilidade.client.dto.UnidadeDTO;

import java.math.BigDecimal;

import lombok.Builder;

@Builder
public record DotacaoSTCDTO(
        UnidadeDTO unidade,
        FuncaoDTO funcao,
        SubfuncaoDTO subfuncao,
        ProgramaDTO programa,
        ProjetoAtividadeDTO projetoAtividade,
        OrcDespesaDTO despesa,
        Long reduzido,
        String programatica,
        BigDecimal valor
){}

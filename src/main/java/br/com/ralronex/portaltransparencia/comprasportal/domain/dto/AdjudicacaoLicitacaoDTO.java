/*
 * Portal-side copy of an award record. fromAdjudicacaoOxy fills it from the purchasing client's
 * AdjudicacaoLicitacaoPortalDTO one property at a time. The class holds no logic beyond that copy
 * and the Lombok accessors.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain.dto;

import br.com.ralronex.oxy.adm.compras.client.portal.AdjudicacaoLicitacaoPortalDTO;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Award (adjudicação) of a bidding to one supplier (pessoa), with the awarded value.
 */
@Data
@NoArgsConstructor
public class AdjudicacaoLicitacaoDTO {

    /**
     * entidade, exercicio, exercicioLicitacao, tipoLicitacao and licitacao are carried as separate
     * numbers, just as the source sends them; exercicio and exercicioLicitacao are distinct fields
     * and are never merged.
     */
    private Long entidade;
    private Long exercicio;
    private Long exercicioLicitacao;
    private Long tipoLicitacao;
    private Long licitacao;
    private Long pessoa;
    private String nomeFornecedor;
    private String cnpjCpf;
    private LocalDate dataAdjudicacao;
    private BigDecimal valorAdjudicado;
    /**
     * A count passed through from the source; this DTO holds no list of the files.
     */
    private Long quantidadeArquivos;

    /**
     * Copies all eleven fields. A null portalDTO throws NullPointerException at the first getter,
     * while null properties pass through as null. A property added to both classes arrives empty
     * unless it is also copied here.
     */
    public static AdjudicacaoLicitacaoDTO fromAdjudicacaoOxy(AdjudicacaoLicitacaoPortalDTO portalDTO) {
        AdjudicacaoLicitacaoDTO dto = new AdjudicacaoLicitacaoDTO();
        dto.setEntidade(portalDTO.getEntidade());
        dto.setExercicio(portalDTO.getExercicio());
        dto.setExercicioLicitacao(portalDTO.getExercicioLicitacao());
        dto.setTipoLicitacao(portalDTO.getTipoLicitacao());
        dto.setLicitacao(portalDTO.getLicitacao());
        dto.setPessoa(portalDTO.getPessoa());
        dto.setNomeFornecedor(portalDTO.getNomeFornecedor());
        dto.setCnpjCpf(portalDTO.getCnpjCpf());
        dto.setDataAdjudicacao(portalDTO.getDataAdjudicacao());
        dto.setValorAdjudicado(portalDTO.getValorAdjudicado());
        dto.setQuantidadeArquivos(portalDTO.getQuantidadeArquivos());
        return dto;
    }
}

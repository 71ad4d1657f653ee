/*
 * Holds one authorization record tied to a licitacao as a Lombok @Data bean. A static factory
 * fills it from the AutorizacaoLicitacaoPortalDTO client type by copying all twelve fields one to
 * one.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain.dto;

import br.com.ralronex.oxy.adm.compras.client.portal.AutorizacaoLicitacaoPortalDTO;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class AutorizacaoLicitacaoDTO {

    private Long entidade;
    private Long exercicio;
    private Long tipoLicitacao;
    private Long licitacao;
    private Long numeroRequisicao;
    private Long exercicioRequisicao;
    private LocalDate dataNad;
    private String nomeFornecedor;
    private Long numeroNad;
    private Long exercicioNad;
    private Long empenho;
    private BigDecimal valorRequisicao;

    /**
     * Builds the result through the no-args constructor and setters. A null argument throws
     * NullPointerException at the first getter call, and null source fields pass through
     * unchanged.
     */
    public static AutorizacaoLicitacaoDTO fromAutorizacaoOxy(AutorizacaoLicitacaoPortalDTO autorizacaoLicitacaoPortalDTO) {

        AutorizacaoLicitacaoDTO autorizacaoLicitacaoDTO = new AutorizacaoLicitacaoDTO();

        autorizacaoLicitacaoDTO.setEntidade(autorizacaoLicitacaoPortalDTO.getEntidade());
        autorizacaoLicitacaoDTO.setExercicio(autorizacaoLicitacaoPortalDTO.getExercicio());
        autorizacaoLicitacaoDTO.setTipoLicitacao(autorizacaoLicitacaoPortalDTO.getTipoLicitacao());
        autorizacaoLicitacaoDTO.setLicitacao(autorizacaoLicitacaoPortalDTO.getLicitacao());
        autorizacaoLicitacaoDTO.setNumeroRequisicao(autorizacaoLicitacaoPortalDTO.getNumeroRequisicao());
        autorizacaoLicitacaoDTO.setExercicioRequisicao(autorizacaoLicitacaoPortalDTO.getExercicioRequisicao());
        autorizacaoLicitacaoDTO.setDataNad(autorizacaoLicitacaoPortalDTO.getDataNad());
        autorizacaoLicitacaoDTO.setNomeFornecedor(autorizacaoLicitacaoPortalDTO.getNomeFornecedor());
        autorizacaoLicitacaoDTO.setNumeroNad(autorizacaoLicitacaoPortalDTO.getNumeroNad());
        autorizacaoLicitacaoDTO.setExercicioNad(autorizacaoLicitacaoPortalDTO.getExercicioNad());
        autorizacaoLicitacaoDTO.setEmpenho(autorizacaoLicitacaoPortalDTO.getEmpenho());
        autorizacaoLicitacaoDTO.setValorRequisicao(autorizacaoLicitacaoPortalDTO.getValorRequisicao());

        return autorizacaoLicitacaoDTO;
    }
}

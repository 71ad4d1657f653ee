/*
 * Carries one works record: ordem de servico, contract link, values, latest acompanhamento and
 * paralisacao data, situacao and linkObraTCE. Values are held exactly as set, and nothing here
 * computes percentual, valorPago or the dates.
 */
package br.com.ralronex.oxy.adm.compras.client.portal;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ObrasPortalDTO {

    private UUID idOxy;
    private Long entidade;
    private Long exercicio;
    private Long idOrdemServico;
    private Long ordemServico;
    private String descricao;
    private BigDecimal valorIntervencao;
    private BigDecimal valorContrato;
    private String empresa;
    private BigDecimal valorAditivo;
    private BigDecimal valorPago;
    private LocalDate data;
    private BigDecimal percentual;
    private String objeto;
    private Long numeroContrato;
    private Long exercicioContrato;
    /**
     * The contract is identified three ways: numeroContrato with exercicioContrato, the String
     * idContrato and the UUID uuidContrato.
     */
    private String idContrato;
    private UUID uuidContrato;
    /**
     * A Long, not a Boolean, so it holds whatever number was set.
     */
    private Long existePlanilha;
    private LocalDate previsaoTermino;
    private LocalDate vigenciaAtualizada;
    private LocalDate acompData;
    private LocalDate acompPrevisaoReinicio;
    private String acompMotivo;
    private String tipoParalisacao;
    private String acompResponsavelNome;
    private Long tipoAto;
    private String linkObraTCE;
    /**
     * A separate String from the single empresa field; nothing here builds one from the other.
     */
    private String empresas;
    private String situacao;
}

/*
 * Carries one contract: its identity (UUID id, entidade, exercicio, contrato, numeroContrato),
 * party, validity dates, values, source licitacao, suspension data and preformatted display
 * strings. All fields are plain values; nothing here computes diasVencimento, vigencia or the
 * display fields.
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
public class ContratoPortalDTO {

    private UUID id;
    private Long entidade;
    private Long exercicio;
    /**
     * contrato is text while numeroContrato is a Long; FindResponsavelParamsDTO carries both with
     * the same names and types.
     */
    private String contrato;
    private Long numeroContrato;
    private String nome;
    private String cnpjCpf;
    private LocalDate inicioVigencia;
    private LocalDate terminoVigencia;
    /**
     * Lombok's equals uses BigDecimal.equals, so values such as 10.0 and 10.00 make two otherwise
     * equal contracts unequal.
     */
    private BigDecimal valorContratado;
    private BigDecimal valorAditivo;
    private Long tipoAto;
    private String descricaoTipoAto;
    private String situacao;
    private String tipoContrato;
    private Long tipoLicitacao;
    private String descricaoTipoLicitacao;
    private Long numeroLicitacao;
    private String objeto;
    private Long entidadeLicitacao;
    private String descricaoEntidadeLicitacao;
    private Long exercicioLicitacao;
    private String uf;
    private String siglaTipoContrato;
    private LocalDate vigencia;
    private Long diasVencimento;
    private String displayContrato;
    private String displayLicitacao;
    private String displayTipoContrato;
    /**
     * rateio, isCovid and ataAdesao are Strings, not Booleans, so they hold whatever text was set.
     * Lombok names the isCovid getter getIsCovid.
     */
    private String rateio;
    private String isCovid;
    private LocalDate dataInicioSuspensao;
    private LocalDate dataFimSuspensao;
    private String motivoSuspensao;
    private String ataAdesao;
}

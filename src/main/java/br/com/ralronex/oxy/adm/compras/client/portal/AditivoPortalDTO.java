/*
 * Holds one aditivo record as plain Lombok-generated accessors and constructors. Every field of
 * FindAditivoParamsDTO also appears here with the same name and type.
 */
package br.com.ralronex.oxy.adm.compras.client.portal;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class AditivoPortalDTO {

    private Long numeroAditivo;
    private LocalDate data;
    private LocalDate dataPublicacao;
    /**
     * This field is a BigDecimal, and Lombok's equals compares it with BigDecimal.equals, so two
     * records holding 1.0 and 1.00 compare unequal.
     */
    private BigDecimal valorAditivo;
    private LocalDate dataTermino;
    private String motivacao;
    private Long idArquivo;
    private Long entidade;
    private Long exercicio;
    private Long numero;
    private Long sequencia;
    private Long tipoAto;
    private Long exercicioContrato;
    private Long numeroContrato;
    private String tipoAditivoDescricao;
    private String tipoOperacaoDescricao;
}

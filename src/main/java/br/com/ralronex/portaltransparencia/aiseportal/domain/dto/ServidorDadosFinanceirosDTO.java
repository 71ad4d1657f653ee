/*
 * Serializable Lombok value holding one employee's payroll totals for a competence year and month,
 * plus payroll type, calculation code and event type. Equality and hashing use only entidade,
 * matricula, anoCompetencia and mesCompetencia, so records differing only in tipoFolha or amounts
 * count as equal and collapse in a HashSet. toString prints only matricula.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ToString(of = "matricula")
@EqualsAndHashCode(of = {"entidade", "matricula", "anoCompetencia", "mesCompetencia"})
public class ServidorDadosFinanceirosDTO implements Serializable {

    private Long entidade;
    private Long matricula;
    private Long anoCompetencia;
    private Long mesCompetencia;
    // Amounts are BigDecimal and stay null unless set.
    private BigDecimal salarioBase;
    private BigDecimal vencimentos;
    private BigDecimal descontos;
    private BigDecimal redutorConstitucional;
    private BigDecimal outrosProventos;
    private Long tipoFolha;
    private String descricaoTipoFolha;
    private Long codigoCalculo;
    private String tipoEvento;
}

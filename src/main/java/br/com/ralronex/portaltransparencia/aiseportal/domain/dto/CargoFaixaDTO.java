/*
 * Holds one row of a position's pay-band data, along with vacancy counts and the act and
 * extinction details. Lombok generates getters, setters and toString only, so instances compare by
 * identity. The class relies on the implicit no-args constructor, and every field starts as null.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Getter
@Setter
public class CargoFaixaDTO {
    private Long entidade;
    private Long cargo;
    private String descricao;
    private String cargoSituacao;
    private String tipo;
    private String quadroSalarial;
    private String quadroSalarialDesc;
    private String grupoOcupacional;
    private String grupoOcupacionalDesc;
    private String nivel;
    private String nivelDesc;
    private String faixa;
    private String faixaDesc;
    private LocalDate inicioValidade;
    private Long vagasTotal;
    private Long vagasOcupadas;
    /**
     * BigDecimal keeps the pay amounts as exact decimals, so comparisons should use compareTo
     * rather than equals.
     */
    private BigDecimal valor;
    private BigDecimal valorGratificacao;
    private Long anoAto;
    private Long numeroAto;
    private String descExtincao;
    private Long anoExtincao;
    private Long numExtincao;
    private LocalDate iniVigenciaExtincao;

}

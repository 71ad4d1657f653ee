package br.com.ralronex.portaltransparencia.aiseportal.domain.dto;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One earning or deduction line of a servant's payslip: its description and value.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ServidorVencimentosDescontosDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String descricao;
    private BigDecimal valor;

}

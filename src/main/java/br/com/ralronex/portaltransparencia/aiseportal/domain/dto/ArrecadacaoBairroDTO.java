package br.com.ralronex.portaltransparencia.aiseportal.domain.dto;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Collection of one revenue in one street of a neighbourhood, one row of the
 * receitas-arrecadacao-por-bairros SQL, filled by column name.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ArrecadacaoBairroDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String receita;
    private String descricao;
    private String bairro;
    private String logradouro;
    private BigDecimal valorLancado;
    private BigDecimal valorPago;
    private BigDecimal valorInadimplente;
    private Long totalCadastro;
    private Long totalCadastroPago;
    private Long totalCadastroInadimplente;

}

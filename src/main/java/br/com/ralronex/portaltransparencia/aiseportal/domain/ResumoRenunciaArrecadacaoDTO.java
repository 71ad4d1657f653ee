/*
 * Lombok data holder pairing classificacaoTributo and tpDeducao with a BigDecimal total.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class ResumoRenunciaArrecadacaoDTO {

    private String classificacaoTributo;
    private String tpDeducao;
    private BigDecimal valorTotal;
}

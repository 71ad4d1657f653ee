package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import java.time.LocalDate;

import lombok.Data;

/**
 * DTO para exportar a informação gerada na baixa do Bem Patrimonial.
 */
@Data
public class PatrimonioBemBaixaDTO {
    private String baixado;
    private LocalDate dataBaixa;
    private String justificativa;
    private String tipoBaixa;
    private String processoBaixa;
    private String nomeComprador;
}

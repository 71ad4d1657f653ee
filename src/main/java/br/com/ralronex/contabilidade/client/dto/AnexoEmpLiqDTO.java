package br.com.ralronex.contabilidade.client.dto;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A file attached to an empenho or to one of its liquidacoes (tipoAnexo tells which).
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class AnexoEmpLiqDTO {

    private String tipoAnexo;
    private Long numero;
    private Long idArquivo;
    private String nomeArquivo;
    private Long entidade;
    private Long exercicio;
    private Long empenho;
    private Long tamanhoArquivo;
    private LocalDate dataArquivo;
}

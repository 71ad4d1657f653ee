package br.com.ralronex.portaltransparencia.comprasportal.domain.dto;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One file sent with a price quotation: id of the stored file, its name, size in bytes and date.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class CotacaoArquivoDTO {

    private Long idArquivo;
    private String nomeArquivo;
    private Long tamanhoArquivo;
    private LocalDate data;

}

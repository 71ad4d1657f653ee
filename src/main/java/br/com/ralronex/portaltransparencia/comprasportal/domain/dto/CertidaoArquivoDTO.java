package br.com.ralronex.portaltransparencia.comprasportal.domain.dto;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One file of a certificate: id of the stored file, its name, size in bytes and date.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class CertidaoArquivoDTO {

    private Long id;
    private String nomeArquivo;
    private Long tamanhoArquivo;
    private LocalDate data;

}

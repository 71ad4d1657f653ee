/*
 * Carries a file's name, full storage path and content type.
 */
package br.com.ralronex.portaltransparencia.admportal.dto;

import lombok.Data;

@Data
public class PublicacaoArquivoCloudDTO {
    private String nome;

    private String fullPath;

    private String contentType;
}

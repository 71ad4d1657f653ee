package br.com.ralronex.contabilidade.client.dto;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A stored file linked to an accounting record (e.g. a document of an emenda).
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class ArquivoDTO {

    private Long id;
    private String nome;
    private String descricao;
    private String mimeType;
    private Long tamanho;
    private LocalDate dataCriacao;
    private String fullPath;
}

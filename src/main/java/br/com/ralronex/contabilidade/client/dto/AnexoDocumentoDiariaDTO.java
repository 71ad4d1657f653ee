package br.com.ralronex.contabilidade.client.dto;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A file attached to a diaria, adiantamento, passagem, prestacao de contas or reembolso.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class AnexoDocumentoDiariaDTO {

    private Long id;
    private Long idArquivo;
    private String nomeArquivo;
    private String descricao;
    private String mimeType;
    private Long tamanho;
    private LocalDate data;
}

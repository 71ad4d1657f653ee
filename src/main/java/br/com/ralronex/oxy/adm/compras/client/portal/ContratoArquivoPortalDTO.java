/*
 * Describes one contract file by its id, publication date, name and size. It holds no contract
 * key, so callers keep that link themselves.
 */
package br.com.ralronex.oxy.adm.compras.client.portal;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ContratoArquivoPortalDTO {

    private Long idArquivo;
    private LocalDate dataPublicacao;
    private String nomeArquivo;
    private Long tamanhoArquivo;
}

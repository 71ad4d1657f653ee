/*
 * Names one image file of an acompanhamento, keyed by idOxy and id and tied to entidade,
 * exercicio, idOrdemServico and acompanhamento. It carries no bytes.
 */
package br.com.ralronex.oxy.adm.compras.client.portal;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ObraAcompanhamentoImagemPortalDTO {

    private UUID idOxy;
    private Long id;
    private Long entidade;
    private Long exercicio;
    private Long idOrdemServico;
    private Long acompanhamento;
    private String nomeArquivo;
}

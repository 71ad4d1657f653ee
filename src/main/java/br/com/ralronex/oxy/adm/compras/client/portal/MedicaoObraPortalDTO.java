/*
 * Carries one measurement of a works order (entidade, exercicio, idOrdemServico, sequencia). It
 * holds percentages, optional raw file bytes in arquivo and a list of ArquivoPortalDTO files.
 */
package br.com.ralronex.oxy.adm.compras.client.portal;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class MedicaoObraPortalDTO {

    private UUID idAcompanhamento;
    private Long entidade;
    private Long exercicio;
    private Long idOrdemServico;
    private Long sequencia;
    private LocalDate data;
    private String aditivo;
    private String tipoAcompanhamento;
    /**
     * percentual and acumulado are stored as given; nothing here adds one into the other.
     */
    private BigDecimal percentual;
    private BigDecimal acumulado;
    private Long idAto;
    private Long idArquivo;
    private Long qtdeLaudo;
    /**
     * Held as a raw array; Lombok's equals and hashCode compare its contents rather than the
     * reference.
     */
    private byte[] arquivo;
    private String observacao;
    private List<ArquivoPortalDTO> arquivos = new ArrayList<>();
}

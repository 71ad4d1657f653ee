/*
 * Describes one spreadsheet of a work: its sequencia, responsavel, valorTotal and base date. One
 * file is held in flat fields and others in arquivos.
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
public class PlanilhaObraPortalDTO {

    private UUID idOxy;
    private Long sequencia;
    private String responsavel;
    private BigDecimal valorTotal;
    private LocalDate dataBase;
    private Long idAto;
    /**
     * idArquivo, pathArquivo and nomeArquivo describe one file apart from the arquivos list;
     * nothing keeps them consistent.
     */
    private Long idArquivo;
    private String pathArquivo;
    private String nomeArquivo;
    private String tipoPlanilha;
    private List<ArquivoPortalDTO> arquivos = new ArrayList<>();
}

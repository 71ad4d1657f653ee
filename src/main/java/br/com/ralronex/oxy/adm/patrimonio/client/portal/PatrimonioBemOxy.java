/*
 * Full view of one asset: amounts, dates, location, incorporation operation, write-off data, an
 * optional property record and attached files. Incorporation and property arrive as nested
 * objects, the files as a list.
 */
package br.com.ralronex.oxy.adm.patrimonio.client.portal;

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
public class PatrimonioBemOxy {

    private Long entidade;
    private String chapa;
    private String descricao;
    private BigDecimal valorAtual;
    private BigDecimal valorAquisicao;
    private String localAtual;
    private LocalDate dataTombamento;
    private LocalDate dataAquisicao;
    private String displayTipo;
    private Long notaFiscal;
    private String numeroFrota;
    private String tipo;
    private PatrimonioAlienacaoOxy incorporacao;
    private Boolean baixado;
    private UUID idBemOxy;
    private LocalDate dataBaixa;
    private String justificativa;
    private String tipoBaixa;
    private String rastreamento;
    private String estadoConservacao;
    private Boolean compartilha;
    private PatrimonioOxyImovel imovel;
    /**
     * A bean built with no arguments starts with an empty list; the all-args constructor stores
     * whatever list it receives, null included.
     */
    private List<PatrimonioArquivoOxyDTO> arquivos = new ArrayList<>();
}

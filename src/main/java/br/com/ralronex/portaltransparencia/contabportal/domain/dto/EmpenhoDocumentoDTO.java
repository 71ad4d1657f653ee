/*
 * Flattens one liquidation and one of its fiscal documents into a single row of plain values.
 * Lombok generates the accessors and a no-argument constructor, so the row can also be filled
 * field by field.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.contabilidade.client.dto.DocumentoLiquidacaoDTO;
import br.com.ralronex.contabilidade.client.dto.ExercicioDTO;
import br.com.ralronex.contabilidade.client.dto.TipoDocumentoFiscalDTO;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class EmpenhoDocumentoDTO {

    /**
     * Holds only the entity's id, not the entity object.
     */
    private Long entidade;
    private Long exercicio;
    private Long empenho;
    private String unidadeOrcamentaria;

    private Long exercicioLiquidacao;
    private Long noLiquidacao;
    /**
     * The constructor never sets sequencia, totalArquivo or unidadeOrcamentaria, so they stay null
     * unless set later.
     */
    private Long sequencia;

    private String descricao;
    private String noDocumento;
    private LocalDate data;
    private BigDecimal valor;
    private BigDecimal valorEstornado;
    private Long totalArquivo;
    private String chaveAcesso;

    private Long tipoDocumento;

    /**
     * Reads nested objects without null checks, so a liquidation lacking exercise, entity, empenho
     * or period movement, or a document lacking a fiscal type, throws NullPointerException.
     */
    public EmpenhoDocumentoDTO(br.com.ralronex.contabilidade.client.dto.LiquidacaoDTO liquidacao,
            DocumentoLiquidacaoDTO documento) {
        ExercicioDTO exercicioLiq = liquidacao.getExercicio();
        TipoDocumentoFiscalDTO tipoDocumentoFiscal = documento.getTipoDocumentoFiscal();

        this.entidade = exercicioLiq.getEntidade().getId();
        this.exercicio = exercicioLiq.getExercicio();
        this.empenho = liquidacao.getEmpenho().getNumeroEmpenho();
        // Gets the same year as exercicio.
        this.exercicioLiquidacao = exercicioLiq.getExercicio();
        this.noLiquidacao = liquidacao.getNumeroLiquidacao();
        this.descricao = tipoDocumentoFiscal.getDescricao();
        this.noDocumento = documento.getNumeroDocumento();
        this.data = documento.getData();
        this.valor = documento.getValor();
        // Comes from the liquidation, not the document, so every document of one liquidation gets
        // the same value.
        this.valorEstornado = liquidacao.getMovimentoAtePeriodo().getLiquidadoAnulado();
        this.chaveAcesso = documento.getChaveAcesso();
        this.tipoDocumento = tipoDocumentoFiscal.getTipo();
    }

}

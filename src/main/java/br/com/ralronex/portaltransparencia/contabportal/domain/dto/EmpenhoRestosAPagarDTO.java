/*
 * Holds one empenho row for the transparency portal, pairing identifying data such as the entity,
 * supplier and dates with decimal movement amounts. The static from method fills it from a
 * contabilidade client EmpenhoDTO, and getNome renders the supplier as a masked document followed
 * by the name. Lombok generates the other accessors, the builder and both constructors.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.portaltransparencia.utils.MaskFormatterUtils;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class EmpenhoRestosAPagarDTO {

    private Long entidade;
    private Long empenho;
    private Long anoempenho;
    private String empenhoExercicio;
    private String cnpjNome;
    private LocalDate dataEmissao;
    private String programatica;
    private Long fonteRecurso;
    private String descricaoFonte;
    private Long fornecedor;
    private String nome;
    private String cnpj;
    private BigDecimal proc;
    private BigDecimal aproc;
    private BigDecimal canceladoProc;
    private BigDecimal pagoProc;
    private BigDecimal pagoProcEstornado;
    private BigDecimal canceladoAProc;
    private BigDecimal pagoAProc;
    private BigDecimal pagoAProcEstornado;
    private BigDecimal retencao;
    private BigDecimal liquidado;
    private BigDecimal aPagarProc;
    private BigDecimal aPagarAProc;
    private String orgao;
    private String descricaoOrgao;
    private String unidade;
    private String descricaoUnidade;
    private String funcao;
    private String descricaoFuncao;
    private String subFuncao;
    private String descricaoSubFuncao;
    private String programa;
    private String descricaoPrograma;
    private String projeto;
    private String descricaoProjeto;
    private String elemento;
    private String descricaoElemento;
    private String desdobraDesp;
    private String descricaoDesdobramento;
    private String subDesdobramento;
    private String descricaoSubDesdobramento;

    /**
     * With nome "ACME", the result reads as the masked cnpj, then " - ACME"; a null nome appears
     * as the text "null" through String.format. setNome still stores only the bare name.
     */
    public String getNome() {
        return String.format("%s - %s", MaskFormatterUtils.configMaskCnpjCpf(cnpj), nome);
    }

    /**
     * Reads values through chained getters, so a null origin entity, exercicio, fonte, credor or
     * movement object throws NullPointerException. Fields never set here stay null, including
     * cnpjNome, programatica, fonteRecurso, retencao, both estornado amounts, both aPagar amounts
     * and every orgao through subdesdobramento code.
     */
    public static EmpenhoRestosAPagarDTO from(br.com.ralronex.contabilidade.client.dto.EmpenhoDTO empenhoDTO) {
        EmpenhoRestosAPagarDTO dto = new EmpenhoRestosAPagarDTO();
        dto.setEntidade(empenhoDTO.getIdEntidadeOrigem().getId());
        dto.setEmpenho(empenhoDTO.getNumeroEmpenho());
        dto.setAnoempenho(empenhoDTO.getAnoCompetencia());
        // The exercise value is stored as text via toString.
        dto.setEmpenhoExercicio(empenhoDTO.getExercicioOfExercicio().toString());
        dto.setDataEmissao(empenhoDTO.getData());
        dto.setDescricaoFonte(empenhoDTO.getFonteRecurso().getDescricao());
        dto.setFornecedor(empenhoDTO.getCredor().getId());
        dto.setCnpj(empenhoDTO.getCredor().getCnpjCpf());
        dto.setNome(empenhoDTO.getCredor().getNome());

        // Each amount reads the same getMovimentoAtePeriodo source again, one call per field.
        dto.setProc(empenhoDTO.getMovimentoAtePeriodo().getInscritoProcessado());
        dto.setCanceladoProc(empenhoDTO.getMovimentoAtePeriodo().getSaldoProcessadoCancelado());
        dto.setPagoProc(empenhoDTO.getMovimentoAtePeriodo().getSaldoPagoProcessado());

        dto.setAproc(empenhoDTO.getMovimentoAtePeriodo().getInscritoAProcessar());
        dto.setCanceladoAProc(empenhoDTO.getMovimentoAtePeriodo().getSaldoAProcessarCancelado());
        dto.setPagoAProc(empenhoDTO.getMovimentoAtePeriodo().getSaldoPagoAProcessar());

        dto.setLiquidado(empenhoDTO.getMovimentoAtePeriodo().getSaldoLiquidacao());
        return dto;
    }

}

/*
 * Immutable record that feeds the nota de empenho report. The credor, the programatica, the
 * despesa and the links to process, bidding, contract and request all arrive as ready-to-print
 * strings. The item lines, workflow signatures and report header come with them. Its one added
 * method turns the nullable integradoWorkflow into a primitive flag.
 */
package br.com.ralronex.contabilidade.client.dto;

import java.util.List;

import lombok.Builder;

/**
 * Data of the empenho note (nota de empenho) report, already formatted by the accounting service.
 */
@Builder
public record EmpenhoReportPortalDTO(
        String numeroExercicio,
        String tipoEmpenhoDescricao,
        String dataEmpenhoFormatada,
        String credorCodigoNome,
        String credorCpfCnpj,
        String credorEndereco,
        String credorBairro,
        String credorCidade,
        String credorUf,
        String credorCep,
        String credorTelefone,
        String credorEmail,
        String orgaoCodigoDescricao,
        Long unidadeId,
        String unidadeCodigoDescricao,
        String funcaoCodigoDescricao,
        String subfuncaoCodigoDescricao,
        String programaCodigoDescricao,
        String projetoAtividadeCodigoDescricao,
        String fonteCodigoDescricao,
        String desdobramentoSubCodigoDescricao,
        String elementoCodigoDescricao,
        String processoNumeroAno,
        String tipoLicitacaoDescricao,
        String licitacaoNumeroAno,
        String contratoNumeroAno,
        String solicitacaoNumeroAno,
        String solicitacaoFiscalNome,
        String historicoWithComplemento,
        List<EmpenhoItemReportPortalDTO> itens,
        List<AssinaturaWorkflowDTO> assinaturasWorkflow,
        CabecalhoRelatorioDTO cabecalho,
        Boolean integradoWorkflow
) {

    /**
     * A missing flag counts as not integrated with the workflow.
     */
    public boolean getIntegradoWorkflow() {
        // Boolean.TRUE.equals handles null: null and FALSE both give false, and only TRUE gives
        // true. The record's own integradoWorkflow() accessor still returns the raw value, which
        // may be null.
        return Boolean.TRUE.equals(integradoWorkflow);
    }
}

/*
 * Converts an empenho report received from the accounting client into an immutable report object,
 * passing most values through unchanged. The static of method reads each accessor of the source
 * object and hands the values by position to the Lombok-generated constructor. On the way, the
 * credor document is masked, and the nested item, signature and header objects are each converted
 * by their own of methods.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.contabilidade.client.dto.EmpenhoReportPortalDTO;
import br.com.ralronex.portaltransparencia.utils.MaskFormatterUtils;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.ToString;

@Getter
@ToString
@EqualsAndHashCode
@RequiredArgsConstructor
public class EmpenhoReportDTO {

    /**
     * Declaration order here is the constructor's parameter order, and of passes its arguments by
     * position. Reordering or inserting a field without changing the call in of to match can
     * silently put values into the wrong fields, since most neighbouring fields are String and
     * still compile.
     */
    private final String numeroExercicio;
    private final String tipoEmpenhoDescricao;
    private final String dataEmpenhoFormatada;
    private final String credorCodigoNome;
    /**
     * Holds the masked form returned by MaskFormatterUtils.configMaskCnpjCpf, not the raw value
     * from the source.
     */
    private final String credorCpfCnpj;
    private final String credorEndereco;
    private final String credorBairro;
    private final String credorCidade;
    private final String credorUf;
    private final String credorCep;
    private final String credorTelefone;
    private final String credorEmail;
    private final String orgaoCodigoDescricao;
    private final Long unidadeId;
    private final String unidadeCodigoDescricao;
    private final String funcaoCodigoDescricao;
    private final String subfuncaoCodigoDescricao;
    private final String programaCodigoDescricao;
    private final String projetoAtividadeCodigoDescricao;
    private final String fonteCodigoDescricao;
    private final String desdobramentoSubCodigoDescricao;
    private final String elementoCodigoDescricao;
    private final String processoNumeroAno;
    private final String tipoLicitacaoDescricao;
    private final String licitacaoNumeroAno;
    private final String contratoNumeroAno;
    private final String solicitacaoNumeroAno;
    private final String solicitacaoFiscalNome;
    private final String historicoWithComplemento;
    private final List<EmpenhoItemReportDTO> itens;
    private final List<AssinaturaWorkflowDTO> assinaturasWorkflow;
    private final CabecalhoRelatorioDTO cabecalho;
    /**
     * Primitive boolean set from the source's getIntegradoWorkflow; unlike the other fields it can
     * never be null here.
     */
    private final boolean integradoWorkflow;

    /**
     * Copies the client DTO field by field. The two lists are rebuilt with Stream.toList, which
     * returns unmodifiable lists. If the source returns a null list, calling stream() on it throws
     * NullPointerException.
     */
    public static EmpenhoReportDTO of(EmpenhoReportPortalDTO empenhoReportPortalDTO) {
        return new EmpenhoReportDTO(
                empenhoReportPortalDTO.numeroExercicio(),
                empenhoReportPortalDTO.tipoEmpenhoDescricao(),
                empenhoReportPortalDTO.dataEmpenhoFormatada(),
                empenhoReportPortalDTO.credorCodigoNome(),
                MaskFormatterUtils.configMaskCnpjCpf(empenhoReportPortalDTO.credorCpfCnpj()),
                empenhoReportPortalDTO.credorEndereco(),
                empenhoReportPortalDTO.credorBairro(),
                empenhoReportPortalDTO.credorCidade(),
                empenhoReportPortalDTO.credorUf(),
                empenhoReportPortalDTO.credorCep(),
                empenhoReportPortalDTO.credorTelefone(),
                empenhoReportPortalDTO.credorEmail(),
                empenhoReportPortalDTO.orgaoCodigoDescricao(),
                empenhoReportPortalDTO.unidadeId(),
                empenhoReportPortalDTO.unidadeCodigoDescricao(),
                empenhoReportPortalDTO.funcaoCodigoDescricao(),
                empenhoReportPortalDTO.subfuncaoCodigoDescricao(),
                empenhoReportPortalDTO.programaCodigoDescricao(),
                empenhoReportPortalDTO.projetoAtividadeCodigoDescricao(),
                empenhoReportPortalDTO.fonteCodigoDescricao(),
                empenhoReportPortalDTO.desdobramentoSubCodigoDescricao(),
                empenhoReportPortalDTO.elementoCodigoDescricao(),
                empenhoReportPortalDTO.processoNumeroAno(),
                empenhoReportPortalDTO.tipoLicitacaoDescricao(),
                empenhoReportPortalDTO.licitacaoNumeroAno(),
                empenhoReportPortalDTO.contratoNumeroAno(),
                empenhoReportPortalDTO.solicitacaoNumeroAno(),
                empenhoReportPortalDTO.solicitacaoFiscalNome(),
                empenhoReportPortalDTO.historicoWithComplemento(),
                empenhoReportPortalDTO.itens().stream().map(EmpenhoItemReportDTO::of).toList(),
                empenhoReportPortalDTO.assinaturasWorkflow().stream().map(AssinaturaWorkflowDTO::of).toList(),
                CabecalhoRelatorioDTO.of(empenhoReportPortalDTO.cabecalho()),
                empenhoReportPortalDTO.getIntegradoWorkflow()
        );
    }
}

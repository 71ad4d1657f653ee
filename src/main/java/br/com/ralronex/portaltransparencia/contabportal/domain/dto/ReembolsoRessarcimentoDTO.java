/*
 * Flattens a reimbursement movement record into one row of strings, numbers and dates for the
 * transparency portal. The static factory reads the nested source objects (exercise with its
 * entity, request type, employee, supplier, budget allocation and destination city) and copies or
 * formats each into a single field. Lombok supplies the accessors, builder and constructors.
 * Optional parts become empty strings or stay null.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.contabilidade.client.dto.CidadeDTO;
import br.com.ralronex.contabilidade.client.dto.ReembolsoMovimentacaoDTO;
import br.com.ralronex.orcamento.utils.MaskUtils;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Objects;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class ReembolsoRessarcimentoDTO {

    private Long reembolsoId;
    private Long entidade;
    private Long exercicio;
    private Long numeroSolicitacao;
    private String tipoSolicitacao;
    private LocalDate dataSolicitacao;
    private String servidor;
    private String cargo;
    private String matricula;
    private String dotacao;
    private BigDecimal valor;
    private String empresaFornecedora;
    private String cnpjCpfEmpressaFornecedora;
    private LocalDate dataSaida;
    private LocalDate dataRetorno;
    private String destino;
    private String transporte;
    private String justificativa;

    /**
     * Fills an empty instance through setters. The source and its exercise, the exercise's entity,
     * the request type and the employee must be non-null, because each is dereferenced directly
     * and a null throws NullPointerException.
     */
    public static ReembolsoRessarcimentoDTO fromReembolsoMovimentacaoDTO(ReembolsoMovimentacaoDTO reembolsoMovimentacaoDTO) {
        final ReembolsoRessarcimentoDTO dto = new ReembolsoRessarcimentoDTO();
        var servidor = reembolsoMovimentacaoDTO.getServidor();
        var empresaFornecedora = reembolsoMovimentacaoDTO.getEmpresaFornecedora();
        // With no supplier, both supplier fields stay null; otherwise id 7 with name "Loja" gives
        // "7 - Loja".
        if (Objects.nonNull(empresaFornecedora)) {
            dto.setEmpresaFornecedora(String.format("%s - %s", empresaFornecedora.getId(), empresaFornecedora.getNome()));
            dto.setCnpjCpfEmpressaFornecedora(MaskUtils.formataCnpjCpf(empresaFornecedora.getCnpjCpf()));
        }

        dto.setEntidade(reembolsoMovimentacaoDTO.getExercicio().getEntidade().getId());
        dto.setExercicio(reembolsoMovimentacaoDTO.getExercicio().getExercicio());
        dto.setReembolsoId(reembolsoMovimentacaoDTO.getId());
        dto.setNumeroSolicitacao(reembolsoMovimentacaoDTO.getNumeroSolicitacao());
        dto.setTipoSolicitacao(reembolsoMovimentacaoDTO.getTipoSolicitacao().getDescricao());
        dto.setDataSolicitacao(reembolsoMovimentacaoDTO.getDataSolicitacao());
        dto.setServidor(servidor.getNome());
        dto.setCargo(servidor.getCargo());
        dto.setMatricula(servidor.getMatricula());
        // A missing allocation becomes "" rather than null; otherwise the formatted code and the
        // description are joined by " - ".
        dto.setDotacao(Optional.ofNullable(reembolsoMovimentacaoDTO.getDotacao())
                .map(dotacao -> String.format("%s - %s", dotacao.getCodigoFormatted(), dotacao.getDescricao())).orElse(""));
        dto.setValor(reembolsoMovimentacaoDTO.getValor());
        dto.setDataSaida(reembolsoMovimentacaoDTO.getDataInicio());
        dto.setDataRetorno(reembolsoMovimentacaoDTO.getDataFim());
        // A missing city, or a city with a null description, yields "", so destino is never null.
        dto.setDestino(Optional.ofNullable(reembolsoMovimentacaoDTO.getDestinoViagem())
                .map(CidadeDTO::getDescricao).orElse(""));
        dto.setTransporte(reembolsoMovimentacaoDTO.getMeioTransporte());
        dto.setJustificativa(reembolsoMovimentacaoDTO.getJustificativa());
        return dto;
    }
}

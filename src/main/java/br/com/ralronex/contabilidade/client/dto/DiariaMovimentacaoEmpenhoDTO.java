package br.com.ralronex.contabilidade.client.dto;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A diaria (travel allowance) or adiantamento with its empenho and the empenho's balances up to the period. The
 * *AdiantamentoDiaria fields hold the servant's post at the time of the trip; when empty the portal uses the current ones.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class DiariaMovimentacaoEmpenhoDTO {

    private Long id;
    private ExercicioDTO exercicio;
    private EmpenhoDTO empenho;
    private PessoaDTO servidor;
    private LeisAtosDTO leiAutorizativa;
    private ObjetivoDiariaDTO objetivoDiaria;
    private Long numeroProcesso;
    private Long anoProcesso;
    private LocalDate dataInicio;
    private LocalTime horaSaida;
    private LocalDate dataFim;
    private String horaRetorno;
    private CidadeDTO destinoViagem;
    private String meioTransporte;
    private BigDecimal custoTransporte;
    private String justificativa;
    private BigDecimal quantidadeDiaria;
    private BigDecimal valorDiaria;
    private BigDecimal valorHospedagem;
    private BigDecimal valorEvento;
    private BigDecimal valorTotal;
    private EmpenhoSaldoValoresDTO movimentoAtePeriodo;
    private String lotacaoAdiantamentoDiaria;
    private String cargoAdiantamentoDiaria;
    private String matriculaAdiantamentoDiaria;
    private String tipoRetorno;
    @Builder.Default
    private List<AnexoDocumentoDiariaDTO> anexos = new ArrayList<>();
    @Builder.Default
    private List<DiariaMovimentacaoDocumentoDTO> documentos = new ArrayList<>();
}

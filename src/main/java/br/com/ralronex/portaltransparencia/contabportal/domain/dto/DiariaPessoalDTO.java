/*
 * Turns one per-diem movement record from the accounting client into a flat row of plain values
 * for the transparency portal. The constructor swaps missing nested objects for empty instances or
 * defaults and copies scalar fields. It picks lotação, cargo and matrícula through
 * OptionUtils.decide, passing the advance-specific value first and the servant's own value second.
 * It then fills the display strings by calling the display getters, so those calls must come after
 * empenho, exercicioEmpenho, dataSaida and dataRetorno are set. getSituacaoCancelamento derives a
 * cancellation label from valorEmpenho and valorAnulado.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.contabilidade.client.dto.CidadeDTO;
import br.com.ralronex.contabilidade.client.dto.DiariaMovimentacaoEmpenhoDTO;
import br.com.ralronex.contabilidade.client.dto.DotacaoDTO;
import br.com.ralronex.contabilidade.client.dto.EmpenhoDTO;
import br.com.ralronex.contabilidade.client.dto.EmpenhoSaldoValoresDTO;
import br.com.ralronex.contabilidade.client.dto.ExercicioDTO;
import br.com.ralronex.contabilidade.client.dto.LeisAtosDTO;
import br.com.ralronex.contabilidade.client.dto.ObjetivoDiariaDTO;
import br.com.ralronex.contabilidade.client.dto.PessoaDTO;
import br.com.ralronex.contabilidade.client.dto.UnidadeDTO;
import br.com.ralronex.portaltransparencia.utils.OptionUtils;
import br.com.ralronex.unico.client.domain.EntidadeDTO;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Objects;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok generates accessors only where none are written, so the four display getters below
 * recompute their text from the source fields instead of returning the stored display fields.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class DiariaPessoalDTO {
    private Long entidade;
    private Long exercicio;
    private Long empenho;
    private Long entidadeEmpenho;
    private Long exercicioEmpenho;
    private Long numeroLiquidacao;
    private String unidadeOrcamentaria;
    private String nome;
    private LocalDate dataSaida;
    private String destino;
    private String uf;
    private LocalDate dataRetorno;
    private BigDecimal quantidadeDiarias;
    private BigDecimal valorDiarias;
    private String meioTransporte;
    private BigDecimal valorPassagem;
    private String motivo;
    private String cargo;
    private Long numeroProcesso;
    private Long anoProcesso;
    private String lotacao;
    private String horaSaida;
    private String horaRetorno;
    private BigDecimal valorEmpenho;
    private BigDecimal valorAnulado;
    private Long quantidadeAnulacoes;
    private String secretaria;
    private String matricula;
    private Long noAto;
    private LocalDate dataAto;
    private BigDecimal gastosTotais;
    private String cargoDiaria;
    private String matriculaDiaria;
    private Long idEmpenho;
    private BigDecimal valorUnitario;
    private String displayEmpenho;
    private String displayDataSaidaRetorno;
    private String displayDataRetorno;
    private String displayDataSaida;
    private String labelCargo;
    private Long idTipoObjetivoDiaria;
    private String tipoObjetivoDiaria;
    private BigDecimal valorHospedagem;
    private BigDecimal valorEvento;

    /**
     * Builds the row from a nested movement record; lookups are grouped into defaulted locals
     * first so later lines can call getters without null checks.
     */
    public DiariaPessoalDTO(DiariaMovimentacaoEmpenhoDTO dto) {
        // Each missing nested object becomes an empty instance, so its getters simply return null
        // and the matching fields stay null.
        EmpenhoDTO empenhoDiaria = Optional.ofNullable(dto.getEmpenho()).orElse(new EmpenhoDTO());
        ExercicioDTO exercicioDiaria = Optional.ofNullable(dto.getExercicio()).orElse(new ExercicioDTO());
        BigDecimal quantidade = Optional.ofNullable(dto.getQuantidadeDiaria()).orElse(BigDecimal.ZERO);
        LeisAtosDTO leisAtos = Optional.ofNullable(dto.getLeiAutorizativa()).orElse(new LeisAtosDTO());
        PessoaDTO servidor = Optional.ofNullable(dto.getServidor()).orElse(new PessoaDTO());

        // The entity id is read from the movement's own exercise, which may differ from the
        // commitment's exercise used for entidadeEmpenho below.
        this.entidade = Optional.ofNullable(exercicioDiaria.getEntidade()).map(EntidadeDTO::getId).orElse(null);
        this.exercicio = exercicioDiaria.getExercicio();
        this.exercicioEmpenho = Optional.ofNullable(empenhoDiaria.getExercicio()).map(ExercicioDTO::getExercicio).orElse(null);
        this.entidadeEmpenho = Optional.ofNullable(empenhoDiaria.getExercicio()).map(ExercicioDTO::getEntidade).map(EntidadeDTO::getId).orElse(null);
        this.empenho = empenhoDiaria.getNumeroEmpenho();
        this.dataSaida = dto.getDataInicio();
        this.destino = Optional.ofNullable(dto.getDestinoViagem()).map(CidadeDTO::getDescricao).orElse("");
        // With no destination city, uf becomes "EX" and destino becomes an empty string.
        this.uf = Optional.ofNullable(dto.getDestinoViagem()).map(CidadeDTO::getUf).orElse("EX");
        this.dataRetorno = dto.getDataFim();
        this.quantidadeDiarias = quantidade;
        this.valorDiarias = dto.getValorTotal();
        this.meioTransporte = dto.getMeioTransporte();
        this.valorPassagem = dto.getCustoTransporte();
        this.motivo = dto.getJustificativa();
        this.nome = servidor.getNome();
        // The departure time is rendered as text with seconds, for example 08:30:00; a missing
        // time leaves horaSaida null.
        this.horaSaida = Optional.ofNullable(dto.getHoraSaida()).map(hs -> dto.getHoraSaida().format(DateTimeFormatter.ofPattern("HH:mm:ss"))).orElse(null);
        this.valorEmpenho = empenhoDiaria.getValor();
        // With no movement-to-period balance, the cancelled amount counts as zero, so it can be
        // subtracted below.
        this.valorAnulado = Optional.ofNullable(dto.getMovimentoAtePeriodo()).map(EmpenhoSaldoValoresDTO::getEmpenhadoAnulado).orElse(BigDecimal.ZERO);
        this.numeroProcesso = dto.getNumeroProcesso();
        this.anoProcesso = dto.getAnoProcesso();
        // Total spending is the movement total minus the cancelled amount, for example 500 minus
        // 100 gives 400.
        this.gastosTotais = dto.getValorTotal().subtract(valorAnulado);
        // Walks commitment, then allocation, then unit, substituting an empty object at each
        // missing step, so the result is the unit description or null.
        this.secretaria = Optional.ofNullable(Optional.ofNullable(Optional.ofNullable(dto.getEmpenho()).orElse(new EmpenhoDTO()).getDotacao()).orElse(new DotacaoDTO()).getUnidade()).orElse(new UnidadeDTO()).getDescricao();
        this.noAto = leisAtos.getNumero();
        this.dataAto = leisAtos.getDataAto();
        this.valorUnitario = dto.getValorDiaria();
        this.valorHospedagem = dto.getValorHospedagem();
        this.valorEvento = dto.getValorEvento();
        this.horaRetorno = dto.getHoraRetorno();
        this.idTipoObjetivoDiaria = Optional.ofNullable(dto.getObjetivoDiaria()).map(ObjetivoDiariaDTO::getCodigo).orElse(null);
        this.tipoObjetivoDiaria = Optional.ofNullable(dto.getObjetivoDiaria()).map(ObjetivoDiariaDTO::getDescricao).orElse(null);
        this.lotacao = OptionUtils.decide(dto.getLotacaoAdiantamentoDiaria(), servidor.getLotacao());
        this.cargo = OptionUtils.decide(dto.getCargoAdiantamentoDiaria(), servidor.getCargo());
        this.matricula = OptionUtils.decide(dto.getMatriculaAdiantamentoDiaria(), servidor.getMatricula());
        // The display values are computed last because they read fields assigned above.
        this.displayEmpenho = getDisplayEmpenho();
        this.displayDataSaida = getDisplayDataSaida();
        this.displayDataRetorno = getDisplayDataRetorno();
        this.displayDataSaidaRetorno = getDisplayDataSaidaRetorno();
        this.idEmpenho = empenhoDiaria.getId();
    }

    public String getDisplayEmpenho() {
        // Produces "number/year" from the commitment fields; if either is null, String.format
        // writes the word "null" in its place.
        return String.format("%s/%s", empenho, exercicioEmpenho);
    }

    public String getDisplayDataSaida() {
        if (!Objects.isNull(dataSaida)) {
            // The day/month/year pattern is applied only when a date exists; otherwise null is
            // returned.
            return dataSaida.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        }
        return null;
    }

    public String getDisplayDataRetorno() {
        if (!Objects.isNull(dataRetorno)) {
            return dataRetorno.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        }
        return null;
    }

    public String getDisplayDataSaidaRetorno() {
        // Joins both dates with " - "; a missing date appears as "null", because the getter
        // returns null and String.format prints it that way.
        return String.format("%s - %s", getDisplayDataSaida(), getDisplayDataRetorno());
    }

    public String getSituacaoCancelamento() {
        // A null or zero cancelled amount means nothing was cancelled.
        if (Objects.isNull(getValorAnulado()) || getValorAnulado().compareTo(BigDecimal.ZERO) == 0) {
            return "Não cancelado";
        }
        // The variable holds what remains of the commitment after cancellation: with a commitment
        // of 1000 and 1000 cancelled it is 0, giving "Cancelado Totalmente"; with 300 cancelled it
        // is 700, giving "Cancelado Parcialmente".
        BigDecimal valorCancelado = getValorEmpenho().subtract(getValorAnulado());
        if (valorCancelado.compareTo(BigDecimal.ZERO) == 0) {
            return "Cancelado Totalmente";
        }
        return "Cancelado Parcialmente";
    }
}

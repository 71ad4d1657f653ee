/*
 * Flattens an advance's accountability movement from the accounting client into one portal row.
 * The constructor takes the entity and year from the movement's exercise and the servant's data
 * from the movement or the person. It copies the commitment's number, date and value, then derives
 * the documents' total, the amount given back and a number/year label. Missing nested objects fall
 * back to empty objects or nulls, so no step fails on them.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.contabilidade.client.dto.DiariaMovimentacaoDocumentoDTO;
import br.com.ralronex.contabilidade.client.dto.DiariaMovimentacaoEmpenhoDTO;
import br.com.ralronex.contabilidade.client.dto.EmpenhoDTO;
import br.com.ralronex.contabilidade.client.dto.EmpenhoSaldoValoresDTO;
import br.com.ralronex.contabilidade.client.dto.ExercicioDTO;
import br.com.ralronex.contabilidade.client.dto.PessoaDTO;
import br.com.ralronex.portaltransparencia.utils.OptionUtils;
import br.com.ralronex.unico.client.domain.EntidadeDTO;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An advance (adiantamento) paid to a servant and its accountability (prestação de contas): the
 * commitment that paid it, the documents presented and the amount given back.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class AdiantamentoPessoalDTO {
    private Long entidade;
    private Long exercicio;
    private Long prestacaoContas;
    private LocalDate dataPrestacao;
    private String nome;
    private String cargo;
    private String lotacao;
    private String matricula;
    private Long idEmpenho;
    private Long empenho;
    private Long exercicioEmpenho;
    private LocalDate dataEmpenho;
    private BigDecimal valorEmpenho;
    private BigDecimal valorDocumentos;
    private BigDecimal valorRestituido;
    private String displayEmpenho;
    private String permiteExcederPrestacaoContas;
    private Long noLiquidacao;
    private String unidadeOrcamentaria;

    /**
     * The accountability is the movement itself: its id and end date. The documents' values add up
     * to valorDocumentos; the cancelled part of the commitment is what was given back.
     */
    public AdiantamentoPessoalDTO(DiariaMovimentacaoEmpenhoDTO dto) {
        // Empty substitutes make the getters below return null, rather than throw, when the
        // movement has no commitment or no servant.
        EmpenhoDTO empenhoAdiantamento = Optional.ofNullable(dto.getEmpenho()).orElse(new EmpenhoDTO());
        PessoaDTO servidor = Optional.ofNullable(dto.getServidor()).orElse(new PessoaDTO());
        Optional<ExercicioDTO> exercicioAdiantamento = Optional.ofNullable(dto.getExercicio());
        this.entidade = exercicioAdiantamento.map(ExercicioDTO::getEntidade).map(EntidadeDTO::getId).orElse(null);
        this.exercicio = exercicioAdiantamento.map(ExercicioDTO::getExercicio).orElse(null);
        this.prestacaoContas = dto.getId();
        this.dataPrestacao = dto.getDataFim();
        this.nome = servidor.getNome();
        // OptionUtils.decide chooses between the value recorded on the movement and the servant's
        // own value, here and for cargo and matrícula.
        this.lotacao = OptionUtils.decide(dto.getLotacaoAdiantamentoDiaria(), servidor.getLotacao());
        this.cargo = OptionUtils.decide(dto.getCargoAdiantamentoDiaria(), servidor.getCargo());
        this.matricula = OptionUtils.decide(dto.getMatriculaAdiantamentoDiaria(), servidor.getMatricula());
        this.idEmpenho = empenhoAdiantamento.getId();
        this.empenho = empenhoAdiantamento.getNumeroEmpenho();
        this.exercicioEmpenho = Optional.ofNullable(empenhoAdiantamento.getExercicio()).map(ExercicioDTO::getExercicio).orElse(null);
        this.dataEmpenho = empenhoAdiantamento.getData();
        this.valorEmpenho = empenhoAdiantamento.getValor();
        // A null document list gives zero, and documents with a null value are skipped, so values
        // 100.00, null and 50.50 add up to 150.50.
        this.valorDocumentos = Optional.ofNullable(dto.getDocumentos()).orElse(List.of()).stream()
                .map(DiariaMovimentacaoDocumentoDTO::getValor)
                .filter(Objects::nonNull)
                .reduce(BigDecimal.ZERO, BigDecimal::add);
        // Without a period movement, nothing counts as given back and the amount is zero, not
        // null.
        this.valorRestituido = Optional.ofNullable(dto.getMovimentoAtePeriodo())
                .map(EmpenhoSaldoValoresDTO::getEmpenhadoAnulado).orElse(BigDecimal.ZERO);
        // Built after empenho and exercicioEmpenho are set, because it reads them. A missing part
        // prints as "null", so empenho 12 with no exercício shows "12/null".
        this.displayEmpenho = String.format("%s/%s", empenho, exercicioEmpenho);
    }
}

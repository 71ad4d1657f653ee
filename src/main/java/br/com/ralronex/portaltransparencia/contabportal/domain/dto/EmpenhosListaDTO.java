/*
 * Shapes an empenho from the accounting client into a list row for JSON output: identifiers, a
 * number/year label, creditor and history text, the period's amounts and the resource source. The
 * mapping constructor reads the empenho once; the amount getters then round on every read, while
 * setters store raw values. Three classification fields are kept out of JSON and are filled only
 * through setters.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.contabilidade.client.dto.HistoricoPadraoDTO;
import br.com.ralronex.core.utils.NumberUtils;
import br.com.ralronex.portaltransparencia.utils.MaskFormatterUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Optional;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class EmpenhosListaDTO {

    private Long id;
    private Long entidade;
    private Long empenho;
    private Long exercicio;
    private String empenhoExercicio;
    private LocalDate data;
    private Long fornecedor;
    private String nome;
    private String historico;
    private BigDecimal valorEmpenhado;
    private BigDecimal valorAnulado;
    private BigDecimal valorLiquidado;
    private BigDecimal valorRetido;
    private BigDecimal valorPago;
    private BigDecimal valorAPagar;
    /**
     * These three fields are skipped by Jackson on output and input, and neither constructor sets
     * them.
     */
    @JsonIgnore
    private String programatica;
    @JsonIgnore
    private String desdobraDesp;
    @JsonIgnore
    private String subDesdobramento;
    private String fonteRecurso;

    /**
     * Leaves every field null, for filling through setters.
     */
    public EmpenhosListaDTO() {

    }

    /**
     * Sets only the six amounts; identifiers, dates and texts stay null.
     */
    public EmpenhosListaDTO(BigDecimal valorEmpenhado,
                            BigDecimal valorAnulado,
                            BigDecimal valorLiquidado,
                            BigDecimal valorRetido,
                            BigDecimal valorPago,
                            BigDecimal valorAPagar) {

        this.valorEmpenhado = valorEmpenhado;
        this.valorAnulado = valorAnulado;
        this.valorLiquidado = valorLiquidado;
        this.valorRetido = valorRetido;
        this.valorPago = valorPago;
        this.valorAPagar = valorAPagar;
    }

    public EmpenhosListaDTO(br.com.ralronex.contabilidade.client.dto.EmpenhoDTO empenho) {

        var credor = empenho.getCredor();

        this.id = empenho.getId();
        // The empenho must carry exercicio with entidade, credor, movimentoAtePeriodo and
        // fonteRecurso, since each is dereferenced without a check.
        this.entidade = empenho.getExercicio().getEntidade().getId();
        this.exercicio = empenho.getExercicioOfExercicio();
        this.empenho = empenho.getNumeroEmpenho();
        // Built once here, e.g. empenho 45 in exercicio 9 gives "45/9"; later setEmpenho or
        // setExercicio calls do not update it.
        this.empenhoExercicio = String.format("%s/%s", empenho.getNumeroEmpenho(), empenho.getExercicioOfExercicio());
        this.data = empenho.getData();
        this.fornecedor = credor.getId();
        this.valorEmpenhado = empenho.getValor();
        // All five period amounts come from the same movimentoAtePeriodo, fetched again for each
        // field.
        this.valorAnulado = empenho.getMovimentoAtePeriodo().getSaldoAnulado();
        this.valorLiquidado = empenho.getMovimentoAtePeriodo().getSaldoLiquidacao();
        this.valorRetido = empenho.getMovimentoAtePeriodo().getSaldoRetido();
        this.valorPago = empenho.getMovimentoAtePeriodo().getSaldoPago();
        this.valorAPagar = empenho.getMovimentoAtePeriodo().getEmpenhoPagar();
        // An absent historico falls back to an empty HistoricoPadraoDTO, so its getDescricao
        // supplies the base text.
        this.historico = Optional.ofNullable(empenho.getHistorico()).orElse(new HistoricoPadraoDTO()).getDescricao();
        // The creditor label is the CNPJ/CPF passed through MaskFormatterUtils, then " - " and the
        // name.
        this.nome = String.format("%s - %s", MaskFormatterUtils.configMaskCnpjCpf(credor.getCnpjCpf()), credor.getNome());
        // Must run after historico is set above: a complement is appended, e.g. base "Compra" and
        // complement "Lote 2" give "Compra - Lote 2".
        Optional.ofNullable(empenho.getComplementoHistorico())
                .ifPresent(complemento -> this.historico = String.format("%s - %s",
                    this.historico, complemento));

        // String concatenation writes a null code or description as the text "null".
        this.fonteRecurso = empenho.getFonteRecurso().getCodigo() + " - " + empenho.getFonteRecurso().getDescricao();
    }

    /**
     * Hand-written accessors take precedence, since Lombok generates a getter or setter only when
     * no method of that name exists.
     */
    public Long getEntidade() {
        return entidade;
    }

    public void setEntidade(Long entidade) {
        this.entidade = entidade;
    }

    public Long getEmpenho() {
        return empenho;
    }

    public void setEmpenho(Long empenho) {
        this.empenho = empenho;
    }

    public Long getExercicio() {
        return exercicio;
    }

    public void setExercicio(Long exercicio) {
        this.exercicio = exercicio;
    }

    public Long getFornecedor() {
        return fornecedor;
    }

    public void setFornecedor(Long fornecedor) {
        this.fornecedor = fornecedor;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getHistorico() {
        return historico;
    }

    public void setHistorico(String historico) {
        this.historico = historico;
    }

    /**
     * Returns the stored amount through NumberUtils.formatBigDecimalRound, so JSON and callers see
     * the converted value while the field keeps what was set; the same holds for the other five
     * amount getters.
     */
    public BigDecimal getValorEmpenhado() {
        return NumberUtils.formatBigDecimalRound(valorEmpenhado);
    }

    public void setValorEmpenhado(BigDecimal valorEmpenhado) {
        this.valorEmpenhado = valorEmpenhado;
    }

    public BigDecimal getValorLiquidado() {
        return NumberUtils.formatBigDecimalRound(valorLiquidado);
    }

    public void setValorLiquidado(BigDecimal valorLiquidado) {
        this.valorLiquidado = valorLiquidado;
    }

    public BigDecimal getValorPago() {
        return NumberUtils.formatBigDecimalRound(valorPago);
    }

    public void setValorPago(BigDecimal valorPago) {
        this.valorPago = valorPago;
    }

    public BigDecimal getValorRetido() {
        return NumberUtils.formatBigDecimalRound(valorRetido);
    }

    public void setValorRetido(BigDecimal valorRetido) {
        this.valorRetido = valorRetido;
    }

    public BigDecimal getValorAPagar() {
        return NumberUtils.formatBigDecimalRound(valorAPagar);
    }

    public void setValorAPagar(BigDecimal valorAPagar) {
        this.valorAPagar = valorAPagar;
    }

    public BigDecimal getValorAnulado() {
        return NumberUtils.formatBigDecimalRound(valorAnulado);
    }

    public void setValorAnulado(BigDecimal valorAnulado) {
        this.valorAnulado = valorAnulado;
    }


    public String getEmpenhoExercicio() {
        return empenhoExercicio;
    }

    public void setEmpenhoExercicio(String empenhoExercicio) {
        this.empenhoExercicio = empenhoExercicio;
    }

    public String getProgramatica() {
        return programatica;
    }

    public void setProgramatica(String programatica) {
        this.programatica = programatica;
    }

    public String getDesdobraDesp() {
        return desdobraDesp;
    }

    public void setDesdobraDesp(String desdobraDesp) {
        this.desdobraDesp = desdobraDesp;
    }

    public String getSubDesdobramento() {
        return subDesdobramento;
    }

    public void setSubDesdobramento(String subDesdobramento) {
        this.subDesdobramento = subDesdobramento;
    }

    /**
     * Unlike the amounts, the date is returned exactly as stored.
     */
    public LocalDate getData() {
        return data;
    }

    public void setData(LocalDate data) {
        this.data = data;
    }
}

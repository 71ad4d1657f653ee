/*
 * Portal-side record of one movement, filled field by field from the almoxarifado module's DTO of
 * the same name through the static factory at the bottom. All nineteen fields have plain accessors
 * except the two monetary ones, whose getters pass the stored value through
 * NumberUtils.formatBigDecimal on every read while the setters store it untouched. The class
 * defines no equals, hashCode or toString, so two instances with identical data compare as
 * different objects.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.core.utils.NumberUtils;

import java.math.BigDecimal;
import java.time.LocalDate;

public class MovimentacaoDTO {

    private LocalDate data;
    private Long numero;
    private Long centroCustoCodigo;
    private String centroCustoDescricao;
    private Long itemCodigo;
    private String itemDescricao;
    private String unidade;
    private Long fornecedorCodigo;
    private String fornecedorDescricao;
    private String tipo;
    private Long tipoMovimentoCodigo;
    private String tipoMovimentoDescricao;
    private String numeroNota;
    private String serNota;
    private Long centroCustoConsumoCodigo;
    private String centroCustoConsumoDescricao;
    /**
     * Whole units only, as a Long, so a fractional quantity cannot be carried here.
     */
    private Long quantidade;
    /**
     * Kept as set, before any formatting; only the getter applies NumberUtils.
     */
    private BigDecimal valorUnitario;
    private BigDecimal valorTotal;

    public Long getNumero() {
        return numero;
    }

    public void setNumero(Long numero) {
        this.numero = numero;
    }

    public Long getCentroCustoCodigo() {
        return centroCustoCodigo;
    }

    public void setCentroCustoCodigo(Long centroCustoCodigo) {
        this.centroCustoCodigo = centroCustoCodigo;
    }

    public String getCentroCustoDescricao() {
        return centroCustoDescricao;
    }

    public void setCentroCustoDescricao(String centroCustoDescricao) {
        this.centroCustoDescricao = centroCustoDescricao;
    }

    public Long getItemCodigo() {
        return itemCodigo;
    }

    public void setItemCodigo(Long itemCodigo) {
        this.itemCodigo = itemCodigo;
    }

    public String getItemDescricao() {
        return itemDescricao;
    }

    public void setItemDescricao(String itemDescricao) {
        this.itemDescricao = itemDescricao;
    }

    public String getUnidade() {
        return unidade;
    }

    public void setUnidade(String unidade) {
        this.unidade = unidade;
    }

    public LocalDate getData() {
        return data;
    }

    public void setData(LocalDate data) {
        this.data = data;
    }

    public Long getFornecedorCodigo() {
        return fornecedorCodigo;
    }

    public void setFornecedorCodigo(Long fornecedorCodigo) {
        this.fornecedorCodigo = fornecedorCodigo;
    }

    public String getFornecedorDescricao() {
        return fornecedorDescricao;
    }

    public void setFornecedorDescricao(String fornecedorDescricao) {
        this.fornecedorDescricao = fornecedorDescricao;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public Long getTipoMovimentoCodigo() {
        return tipoMovimentoCodigo;
    }

    public void setTipoMovimentoCodigo(Long tipoMovimentoCodigo) {
        this.tipoMovimentoCodigo = tipoMovimentoCodigo;
    }

    public String getTipoMovimentoDescricao() {
        return tipoMovimentoDescricao;
    }

    public void setTipoMovimentoDescricao(String tipoMovimentoDescricao) {
        this.tipoMovimentoDescricao = tipoMovimentoDescricao;
    }

    public String getNumeroNota() {
        return numeroNota;
    }

    public void setNumeroNota(String numeroNota) {
        this.numeroNota = numeroNota;
    }

    public String getSerNota() {
        return serNota;
    }

    public void setSerNota(String serNota) {
        this.serNota = serNota;
    }

    public Long getCentroCustoConsumoCodigo() {
        return centroCustoConsumoCodigo;
    }

    public void setCentroCustoConsumoCodigo(Long centroCustoConsumoCodigo) {
        this.centroCustoConsumoCodigo = centroCustoConsumoCodigo;
    }

    public String getCentroCustoConsumoDescricao() {
        return centroCustoConsumoDescricao;
    }

    public void setCentroCustoConsumoDescricao(String centroCustoConsumoDescricao) {
        this.centroCustoConsumoDescricao = centroCustoConsumoDescricao;
    }

    public Long getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Long quantidade) {
        this.quantidade = quantidade;
    }

    /**
     * Returns NumberUtils.formatBigDecimal of the field rather than the field itself, so what a
     * caller reads back is not guaranteed to be the exact object passed to the setter.
     */
    public BigDecimal getValorUnitario() {
        return NumberUtils.formatBigDecimal(this.valorUnitario);
    }

    /**
     * No formatting on write: the raw value is kept, and the getter formats it again on each read.
     */
    public void setValorUnitario(BigDecimal valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    /**
     * Same read-time formatting as getValorUnitario, applied to the total; the total is stored,
     * not computed from quantidade times valorUnitario.
     */
    public BigDecimal getValorTotal() {
        return NumberUtils.formatBigDecimal(this.valorTotal);
    }

    public void setValorTotal(BigDecimal valorTotal) {
        this.valorTotal = valorTotal;
    }

    /**
     * Copies each of the nineteen fields one to one from the almoxarifado DTO of the same simple
     * name, which is why that type is written fully qualified. There is no null check, so a null
     * argument fails with a NullPointerException at the first getter call. Object fields are
     * assigned by reference rather than rebuilt.
     */
    public static MovimentacaoDTO oxyEntityToPortalEntity(br.com.ralronex.almoxarifado.dto.portal.MovimentacaoDTO oxyEntity) {
        MovimentacaoDTO portalEntity = new MovimentacaoDTO();

        // The date passes through unchanged; LocalDate is immutable, so sharing the instance with
        // the source is harmless.
        portalEntity.setData(oxyEntity.getData());
        portalEntity.setNumero(oxyEntity.getNumero());
        portalEntity.setCentroCustoCodigo(oxyEntity.getCentroCustoCodigo());
        portalEntity.setCentroCustoDescricao(oxyEntity.getCentroCustoDescricao());
        portalEntity.setItemCodigo(oxyEntity.getItemCodigo());
        portalEntity.setItemDescricao(oxyEntity.getItemDescricao());
        portalEntity.setUnidade(oxyEntity.getUnidade());
        portalEntity.setFornecedorCodigo(oxyEntity.getFornecedorCodigo());
        portalEntity.setFornecedorDescricao(oxyEntity.getFornecedorDescricao());
        portalEntity.setTipo(oxyEntity.getTipo());
        portalEntity.setTipoMovimentoCodigo(oxyEntity.getTipoMovimentoCodigo());
        portalEntity.setTipoMovimentoDescricao(oxyEntity.getTipoMovimentoDescricao());
        portalEntity.setNumeroNota(oxyEntity.getNumeroNota());
        portalEntity.setSerNota(oxyEntity.getSerNota());
        portalEntity.setCentroCustoConsumoCodigo(oxyEntity.getCentroCustoConsumoCodigo());
        portalEntity.setCentroCustoConsumoDescricao(oxyEntity.getCentroCustoConsumoDescricao());
        // The source quantity is taken as the Long getQuantidade returns, with no conversion.
        portalEntity.setQuantidade(oxyEntity.getQuantidade());
        // Both monetary values go through the setters, which store them as read from the source;
        // any formatting by this class happens only later, in its own getters.
        portalEntity.setValorUnitario(oxyEntity.getValorUnitario());
        portalEntity.setValorTotal(oxyEntity.getValorTotal());

        // The result is a new instance on each call, so changes to it never reach the source DTO's
        // fields.
        return portalEntity;
    }
}

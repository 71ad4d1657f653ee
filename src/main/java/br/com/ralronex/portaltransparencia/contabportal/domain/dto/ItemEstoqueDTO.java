/*
 * Carries one stock item's cost center, item, unit and amounts, built from an ItemEstoquePortalDTO
 * by oxyEntityToPortalEntity. The setters store values unchanged, while the three BigDecimal
 * getters return them through NumberUtils.formatBigDecimal. Formatting is therefore applied on
 * every read rather than at copy time.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.almoxarifado.dto.portal.ItemEstoquePortalDTO;
import br.com.ralronex.core.utils.NumberUtils;

import java.math.BigDecimal;

public class ItemEstoqueDTO {
    private Long centroCusto;
    private String centroCustoDescricao;
    private String item;
    private String itemDescricao;
    private String unidade;
    private BigDecimal saldo;
    private BigDecimal valorTotal;
    private BigDecimal custoUnitario;

    public Long getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(Long centroCusto) {
        this.centroCusto = centroCusto;
    }

    public String getCentroCustoDescricao() {
        return centroCustoDescricao;
    }

    public void setCentroCustoDescricao(String centroCustoDescricao) {
        this.centroCustoDescricao = centroCustoDescricao;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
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

    /**
     * This is not a plain field read: the stored saldo goes through NumberUtils.formatBigDecimal
     * on each call, so callers and serializers see the formatted value.
     */
    public BigDecimal getSaldo() {
        return NumberUtils.formatBigDecimal(saldo);
    }

    public void setSaldo(BigDecimal saldo) {
        this.saldo = saldo;
    }

    /**
     * Formatted on read like getSaldo, while setValorTotal keeps the raw value.
     */
    public BigDecimal getValorTotal() {
        return NumberUtils.formatBigDecimal(valorTotal);
    }

    public void setValorTotal(BigDecimal valorTotal) {
        this.valorTotal = valorTotal;
    }

    /**
     * Also formatted on read, and the stored custoUnitario stays as it was set.
     */
    public BigDecimal getCustoUnitario() {
        return NumberUtils.formatBigDecimal(custoUnitario);
    }

    public void setCustoUnitario(BigDecimal custoUnitario) {
        this.custoUnitario = custoUnitario;
    }

    /**
     * Copies all eight fields one to one through the setters, so amounts are stored raw and
     * formatted only by the getters; a null argument throws NullPointerException at the first
     * getter.
     */
    public static ItemEstoqueDTO oxyEntityToPortalEntity(ItemEstoquePortalDTO itemEstoquePortalDTO) {
        ItemEstoqueDTO itemEstoqueDTO = new ItemEstoqueDTO();
        itemEstoqueDTO.setCentroCusto(itemEstoquePortalDTO.getCentroCusto());
        itemEstoqueDTO.setCentroCustoDescricao(itemEstoquePortalDTO.getCentroCustoDescricao());
        itemEstoqueDTO.setItem(itemEstoquePortalDTO.getItem());
        itemEstoqueDTO.setItemDescricao(itemEstoquePortalDTO.getItemDescricao());
        itemEstoqueDTO.setUnidade(itemEstoquePortalDTO.getUnidade());
        itemEstoqueDTO.setSaldo(itemEstoquePortalDTO.getSaldo());
        itemEstoqueDTO.setValorTotal(itemEstoquePortalDTO.getValorTotal());
        itemEstoqueDTO.setCustoUnitario(itemEstoquePortalDTO.getCustoUnitario());

        return itemEstoqueDTO;
    }
}

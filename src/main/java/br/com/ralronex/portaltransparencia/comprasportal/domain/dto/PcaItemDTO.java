/*
 * Holds one item of a contracting plan as a flat set of fields, built by copying each value from
 * the client-side portal item through the static factory. Lombok generates the accessors that the
 * factory and any callers use, and the class is marked with the EloFilterable interface.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain.dto;

import br.com.ralronex.core.json.EloFilterable;
import br.com.ralronex.oxy.adm.compras.client.portal.PcaItemPortalDTO;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all twenty-one fields, so
 * adding a field here changes equality and the text output too.
 */
@Data
public class PcaItemDTO implements EloFilterable {

    private Long entidade;
    private Long exercicio;
    private Long planoContratacao;
    private Long numeroItem;
    private String codigoItem;
    private String descricao;
    private String displayItem;
    private LocalDate dataPca;
    private Long categoriaItemPca;
    private String categoriaItemPcaDescricao;
    private Long catalogo;
    private String classificacaoCatalogo;
    private String classificacaoSuperiorCodigo;
    private String classificacaoSuperiorNome;
    private String displayClassificacaoSuperior;
    private String codContratacaoFutura;
    private String nomeContratacaoFutura;
    /**
     * Amounts stay as BigDecimal so quantities and money keep their exact scale from the source.
     */
    private BigDecimal quantidade;
    private BigDecimal valorUnitario;
    private BigDecimal valorTotal;
    private BigDecimal valorOrcamentoExercicio;

    /**
     * Copies every field one to one with no conversion or defaults, so nulls in the source stay
     * null here; a null argument throws NullPointerException at the first getter call.
     */
    public static PcaItemDTO fromOxy(PcaItemPortalDTO portalDto) {
        PcaItemDTO dto = new PcaItemDTO();
        dto.setEntidade(portalDto.getEntidade());
        dto.setExercicio(portalDto.getExercicio());
        dto.setPlanoContratacao(portalDto.getPlanoContratacao());
        dto.setNumeroItem(portalDto.getNumeroItem());
        dto.setCodigoItem(portalDto.getCodigoItem());
        dto.setDescricao(portalDto.getDescricao());
        dto.setDisplayItem(portalDto.getDisplayItem());
        dto.setDataPca(portalDto.getDataPca());
        dto.setCategoriaItemPca(portalDto.getCategoriaItemPca());
        dto.setCategoriaItemPcaDescricao(portalDto.getCategoriaItemPcaDescricao());
        dto.setCatalogo(portalDto.getCatalogo());
        dto.setClassificacaoCatalogo(portalDto.getClassificacaoCatalogo());
        dto.setClassificacaoSuperiorCodigo(portalDto.getClassificacaoSuperiorCodigo());
        dto.setClassificacaoSuperiorNome(portalDto.getClassificacaoSuperiorNome());
        dto.setDisplayClassificacaoSuperior(portalDto.getDisplayClassificacaoSuperior());
        dto.setCodContratacaoFutura(portalDto.getCodContratacaoFutura());
        dto.setNomeContratacaoFutura(portalDto.getNomeContratacaoFutura());
        dto.setQuantidade(portalDto.getQuantidade());
        dto.setValorUnitario(portalDto.getValorUnitario());
        // The total is taken as given, not recomputed from quantity times unit price, so the two
        // are never checked against each other.
        dto.setValorTotal(portalDto.getValorTotal());
        dto.setValorOrcamentoExercicio(portalDto.getValorOrcamentoExercicio());
        return dto;
    }
}

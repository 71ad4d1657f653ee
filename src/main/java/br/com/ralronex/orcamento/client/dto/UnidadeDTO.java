package br.com.ralronex.orcamento.client.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Budget unit of the budget service. An orgao has no unidadeSuperior; a unidade orcamentaria has its orgao there.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class UnidadeDTO {

    private Long id;
    private String codigo;
    private String descricao;
    private String unidadeComposta;
    private EntidadeDTO entidade;
    private UnidadeDTO unidadeSuperior;

    /**
     * True for a unidade orcamentaria, false for an orgao.
     */
    @JsonIgnore
    public boolean isUnidade() {
        return unidadeSuperior != null;
    }

    /**
     * The code of the unit itself.
     */
    @JsonIgnore
    public String getCodigoUnidade() {
        return codigo;
    }

    /**
     * The code of the orgao: the superior unit's code for a unidade, the own code for an orgao.
     */
    @JsonIgnore
    public String getOrgaoCodigoResolved() {
        return isUnidade() ? unidadeSuperior.getCodigo() : codigo;
    }
}

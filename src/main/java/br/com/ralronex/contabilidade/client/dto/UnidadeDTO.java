package br.com.ralronex.contabilidade.client.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Budget unit. An orgao is a unit without unidadeSuperior; a unidade orcamentaria has its orgao as unidadeSuperior.
 * unidadeComposta is the orgao code followed by the unit code (e.g. 02003 for orgao 02, unit 003).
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
     * The orgao code and the unit code joined by a dot (e.g. 02.003). A unit without orgao gives its own code.
     */
    @JsonIgnore
    public String getUnidadeCompostaFormatada() {
        if (unidadeSuperior == null || unidadeSuperior.getCodigo() == null) {
            return codigo;
        }
        return String.format("%s.%s", unidadeSuperior.getCodigo(), codigo);
    }

    /**
     * Description of the orgao this unit belongs to; an orgao gives its own description.
     */
    @JsonIgnore
    public String getOrgaoDescricao() {
        return unidadeSuperior == null ? descricao : unidadeSuperior.getDescricao();
    }
}

/*
 * Plain Lombok bean for one budget unit of an entidade and exercicio, linked to its parent unit by
 * id.
 */
package br.com.ralronex.almoxarifado.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Budget unit (orgao/unidade) as ORCUnidadeClient returns it.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ORCUnidadeDTO {

    private Long id;
    private Long entidade;
    private Long exercicio;
    private String codigo;
    private String descricao;
    /**
     * The example filter unidadeSuperiorId==null of ORCUnidadeClient matches the units whose value
     * here is null.
     */
    private Long unidadeSuperiorId;
    private Boolean inativo;
}

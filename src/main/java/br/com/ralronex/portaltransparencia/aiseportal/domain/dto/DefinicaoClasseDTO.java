/*
 * Serializable copy of a DefinicaoClasse, built by the of factory. Unlike the entity, @Data makes
 * equality compare both id and descricao.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto;

import br.com.ralronex.portaltransparencia.aiseportal.domain.DefinicaoClasse;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One class definition (natureza) offered as a filter of the servant listings.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class DefinicaoClasseDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String descricao;

    /**
     * Copies id and descricao as they stand. A null argument throws NullPointerException.
     */
    public static DefinicaoClasseDTO of(DefinicaoClasse definicaoClasse) {
        return new DefinicaoClasseDTO(definicaoClasse.getId(), definicaoClasse.getDescricao());
    }
}

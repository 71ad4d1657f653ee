package br.com.ralronex.portaltransparencia.admportal.domain.dto;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
* @description Information of glossario.
*/
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class GlossarioDTO {

    /**
     * The query string of the entry's key ("?id=5&entidade=2"), empty while the key is incomplete.
     */
    private String key;

    private Long id;

    private Long entidade;

    private String topico;

    private String descricao;

    private Boolean ativo;
}

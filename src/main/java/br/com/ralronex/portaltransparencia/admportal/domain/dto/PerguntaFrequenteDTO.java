/*
 * Plain data holder pairing a pergunta with its resposta for one Entidade, with an id, a string
 * key and an ativo flag; Lombok generates accessors, equals, hashCode and toString.
 */
package br.com.ralronex.portaltransparencia.admportal.domain.dto;

import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
* @description Information of pergunta frequente.
*/
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class PerguntaFrequenteDTO {

    private String key;

    private Long id;

    private Entidade entidade;

    private String pergunta;

    private String resposta;

    private Boolean ativo;
}

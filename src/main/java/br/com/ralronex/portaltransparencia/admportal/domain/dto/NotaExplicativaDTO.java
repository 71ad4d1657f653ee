/*
 * Mutable data holder whose type sits in a nested class; Lombok generates accessors, toString and
 * field-wise equals and hashCode for the outer class.
 */
package br.com.ralronex.portaltransparencia.admportal.domain.dto;

import br.com.ralronex.portaltransparencia.admportal.domain.Rota;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter @Setter @EqualsAndHashCode @ToString
public class NotaExplicativaDTO {

	private Long id;
	private Long entidade;
	private Long exercicio;
	private Rota path;
	private String notaExplicativa;
	private String link;
	private String imgPath;
    private TipoNotaExplicativaDTO tipoNotaExplicativa;
    
	/**
	 * Only accessors are generated here, so equals is identity-based: two outer objects holding
	 * separate but identical type objects compare unequal.
	 */
	@Getter @Setter
    public static class TipoNotaExplicativaDTO {
    	private Integer id;
    	private String descricao;
    }
}

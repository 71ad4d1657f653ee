/*
 * Mutable data holder with no logic of its own: Lombok generates a getter and setter for every
 * field, a toString, and equals and hashCode that compare all fields below.
 */
package br.com.ralronex.portaltransparencia.admportal.domain.dto;

import br.com.ralronex.portaltransparencia.contabportal.domain.ArquivoContab;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Because equals and hashCode read mutable fields, an instance changed after being put in a
 * HashSet or used as a HashMap key can no longer be found there.
 */
@Getter @Setter @EqualsAndHashCode @ToString
public class EmendaParlamentarDTO {
	private Long id;
	private Long entidade;
	private Long exercicio;
	private String autoria;
	private String tipo;
	private String objeto;
	private Long numero;
	private String descricao;
	private String funcao;
	private Double valorPrevisto;
	private Double valorRealizado;
	private Long ano;
	private Boolean vinculadoConvenio;
	private Long origemEmenda;
	private String formaRepasse;
	private Boolean transferenciaEspecial;
	private String despesa;
	private String cnpjFavorecido;
	private String nomeFavorecido;
	private Long numeroEmpenho;
	private Long anoEmpenho;
	/**
	 * The file appears both as a whole object and as arquivoId and arquivoNomeOriginal, and equals
	 * compares all three, so it relies on ArquivoContab's equals.
	 */
	private ArquivoContab arquivo;
    private Long arquivoId;
    private String arquivoNomeOriginal;
}

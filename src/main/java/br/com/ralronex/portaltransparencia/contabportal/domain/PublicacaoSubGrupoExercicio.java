package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.annotation.EloSequence;
import br.com.ralronex.core.domain.support.EloEntity;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * A publication sub-group as shown in one exercise of an entity.
 */
@EqualsAndHashCode(of = "id")
@ToString
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "ELOPORTALSUBGRUPOEXERCICIO")
public class PublicacaoSubGrupoExercicio implements EloEntity<Long> {

	@Column(name = "ENTIDADE")
	private Long entidade;

	@Column(name = "EXERCICIO")
	private Long exercicio;

	@Id
	@EloSequence
	@Column(name = "ID")
	private Long id;

	@Column(name = "MOSTRAWEB")
	private String mostraWeb;

	@Column(name = "TIPOPERIODO")
	private br.com.ralronex.portaltransparencia.admportal.domain.enums.TipoPeriodo tipoPeriodo;

	@ManyToOne
	@JoinColumn(name = "SUBGRUPORELATORIO")
	private PublicacaoSubGrupo subGrupoRelatorio;

	/**
	 * Publications listed under this sub-group; filled by the queries, not stored here.
	 */
	@Transient
	private List<Publicacao> publicacoes;

	/**
	 * A new row of the next exercicio for the same sub-group, as importFromLastExercicio copies it.
	 */
	public PublicacaoSubGrupoExercicio fromLastExercicio() {
		return new PublicacaoSubGrupoExercicio(entidade, exercicio + 1, null, mostraWeb, tipoPeriodo, subGrupoRelatorio, null);
	}

}

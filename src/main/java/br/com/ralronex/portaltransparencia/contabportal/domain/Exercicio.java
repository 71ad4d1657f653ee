/*
 * Entity for one fiscal year of an Entidade, keyed by the composite ExercicioPK and carrying open
 * and closed flags, an organogram file id, the PPA base year and an optional ModeloDespesa. The
 * static factory builds an unsaved instance from an entity and a year, and derives anoBasePPA
 * through the private modular helpers.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import static java.lang.Math.floorMod;

import br.com.ralronex.core.converter.BooleanToStringConverter;
import br.com.ralronex.core.domain.support.EloEntity;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

@EqualsAndHashCode(of = "id")
@ToString
@Getter
@Setter
@NoArgsConstructor
@Entity
@Table(name = "siscop.EXERCICIO")
public class Exercicio implements EloEntity<ExercicioPK> {

	@EmbeddedId
	private ExercicioPK id;

	@Convert(converter = BooleanToStringConverter.class)
	private Boolean aberto;

	@Convert(converter = BooleanToStringConverter.class)
	private Boolean fechado;

	@Column(name = "IDARQUIVOORGANOGRAMA")
	private Long idOrganograma;

	private Long anoBasePPA;

	/**
	 * With NotFound IGNORE, a MODELODESPESA value that matches no row leaves modeloDespesa null
	 * instead of failing the load.
	 */
	@ManyToOne
	@JoinColumn(name = "MODELODESPESA", referencedColumnName = "MODELODESPESA")
	@NotFound(action = NotFoundAction.IGNORE)
	private ModeloDespesa modeloDespesa;

	public static Exercicio fromExercicioContabilidade(Entidade entidade, long exerc) {
		Exercicio exercicio = new Exercicio();

		ExercicioPK exercicioPK = new ExercicioPK();
		exercicioPK.setEntidade(entidade);
		exercicioPK.setExercicio(exerc);

		exercicio.setId(exercicioPK);
		exercicio.setAnoBasePPA(getAnoBaseFromExercicio(exerc));
		return exercicio;
	}

	/**
	 * Maps a year to the year before the start of its four-year block, where blocks begin at years
	 * with remainder 2 modulo 4: 10 gives 10-1=9, 11 gives 11-(4-3)-1=9, 12 gives 12-2-1=9, 13
	 * gives 13-(4-1)-1=9, and 14 starts a new block, giving 13. Remainders use intValue, and a
	 * null input throws on unboxing.
	 */
	private static Long getAnoBaseFromExercicio(Long exercicio) {
		Boolean mod4IgualZero = mod4IgualZero(exercicio);
		Boolean mod2MaiorZero = mod2MaiorZero(exercicio);
		Long anoBase;

		if (mod4IgualZero) {
			anoBase = exercicio - 2;
		} else if (mod2MaiorZero) {
			anoBase = exercicio - (4 - floorMod(exercicio.intValue(), 4));
		} else {
			anoBase = exercicio;
		}

		return anoBase - 1;
	}

	private static Boolean mod4IgualZero(Long exercicio) {
		return floorMod(exercicio.intValue(), 4) == 0;
	}

	private static Boolean mod2MaiorZero(Long exercicio) {
		return floorMod(exercicio.intValue(), 2) > 0;
	}

	/**
	 * Both shortcuts dereference id, so the key must be set first, as the factory does; the second
	 * one also needs a non-null entidade.
	 */
	public Long getExercicio() {
		return getId().getExercicio();
	}

	public Long getEntidadeId() {
		return getId().getEntidade().getId();
	}

}

/*
 * JPA entity over apice.EXERCICIO, keyed by the composite ExercicioPK and compared on that key
 * only. The aberto and fechado columns hold text that BooleanToStringConverter turns into Boolean.
 * Exercicio maps the same columns without the apice schema.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain;

import br.com.ralronex.core.converter.BooleanToStringConverter;
import br.com.ralronex.core.domain.support.EloEntity;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Exercise (year) of an entity in the purchasing system, with its open and closed flags.
 */
@Getter
@Setter
@NoArgsConstructor
@ToString
@EqualsAndHashCode(of = "id")
@Entity
@Table(name = "apice.EXERCICIO")
public class CLExercicio implements EloEntity<ExercicioPK> {

    @EmbeddedId
    private ExercicioPK id;

    /**
     * aberto and fechado are separate columns and nothing here links them, so a row may have both
     * set or neither.
     */
    @Convert(converter = BooleanToStringConverter.class)
    @Column(name = "ABERTO")
    private Boolean aberto;

    @Convert(converter = BooleanToStringConverter.class)
    @Column(name = "FECHADO")
    private Boolean fechado;

}

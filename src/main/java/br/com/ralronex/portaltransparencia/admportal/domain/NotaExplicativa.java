/*
 * JPA entity for an explanatory note in ELOPORTALNOTAEXP, tied to an entidade and exercicio, with
 * a title, path, note text, optional link and image path, and a type. Lombok adds a builder and an
 * all-args constructor beside the no-args one JPA needs.
 */
package br.com.ralronex.portaltransparencia.admportal.domain;

import br.com.ralronex.core.annotation.EloSequence;
import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.portaltransparencia.enums.TipoNotaExplicativa;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.experimental.FieldDefaults;

import org.hibernate.validator.constraints.Length;

@FieldDefaults(level = AccessLevel.PRIVATE)
@Data
@EqualsAndHashCode(of = "id")
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "ELOPORTALNOTAEXP")
public class NotaExplicativa implements EloEntity<Long> {

    @Id
    @EloSequence(sequenceName = "gen_eloportalnotaexp")
    private Long id;

    @NotNull
    private Long entidade;

    @NotNull
    private Long exercicio;

    @NotNull
    @Length(max = 100)
    private String titulo;

    @NotNull
    @Length(max = 500)
    private String path;

    @NotNull
    @Length(max = 4000)
    private String notaExplicativa;

    /**
     * link and imgPath carry neither NotNull nor a length limit.
     */
    private String link;

    private String imgPath;

    /**
     * Stored as the enum ordinal, so reordering or inserting constants in TipoNotaExplicativa
     * changes how existing rows are read back.
     */
    @NotNull
    @Enumerated(EnumType.ORDINAL)
    private TipoNotaExplicativa tipoNotaExplicativa;

}

/*
 * Persists a portal submenu entry in ELOPORTALSUBMENU. Each entry holds a label, an optional
 * external link, a shortcut key, an icon, a display order and an active flag, and points to a
 * Rota.
 */
package br.com.ralronex.portaltransparencia.admportal.domain;

import br.com.ralronex.core.annotation.EloSequence;
import br.com.ralronex.core.converter.BooleanToStringConverter;
import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.core.metamodel.annotation.Caption;

import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.validator.constraints.Length;

/**
 * Equality and toString rest on id alone. Unlike Rota, there is no builder or all-arguments
 * constructor, so instances start empty and are filled through setters.
 */
@Entity
@Table(name = "ELOPORTALSUBMENU")
@Getter
@Setter
@NoArgsConstructor
@ToString(onlyExplicitlyIncluded = true)
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class SubMenu implements EloEntity<Long> {

    @Caption("Código")
    @EloSequence(applyOnMerge = true)
    @Id
    @EqualsAndHashCode.Include
    @ToString.Include
    private Long id;

    @Caption("Rótulo")
    @Length(max = 1000)
    private String rotulo;

    @Caption("Descrição")
    @Length(max = 1000)
    private String descricao;

    /**
     * With no fetch setting, JPA's default for many-to-one loads the Rota eagerly together with
     * the submenu.
     */
    @ManyToOne
    private Rota rota;

    @Caption("Link")
    @Length(max = 1000)
    private String linkExterno;

    @Caption("Tecla de Atalho")
    @Length(max = 1000)
    private String atalho;

    @Caption("Ordem")
    private Long ordem;

    /**
     * Stored through BooleanToStringConverter, so that converter decides the column value for the
     * flag.
     */
    @Convert(converter = BooleanToStringConverter.class)
    @Caption("Ativo")
    private Boolean ativo;

    @Length(max = 1000)
    @Caption("Icone")
    private String icone;

    @Length(max = 1000)
    @Caption("URL Auxiliar")
    private String urlAuxiliar;
}

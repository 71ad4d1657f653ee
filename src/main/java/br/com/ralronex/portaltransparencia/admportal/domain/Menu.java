/*
 * JPA entity for a top-level navigation menu entry in ELOPORTALMENU, with a label, description,
 * optional route or external link, shortcut key, display order, active flag, icon and auxiliary
 * URL. It owns its SubMenu children: they are cascaded with it, linked through the menu column and
 * loaded sorted by ordem.
 */
package br.com.ralronex.portaltransparencia.admportal.domain;

import br.com.ralronex.core.annotation.EloSequence;
import br.com.ralronex.core.converter.BooleanToStringConverter;
import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.core.metamodel.annotation.Caption;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

import org.hibernate.annotations.OrderBy;
import org.hibernate.validator.constraints.Length;

@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@ToString(onlyExplicitlyIncluded = true)
@Data
@FieldDefaults(level = AccessLevel.PRIVATE)
@Entity
@Table(name = "ELOPORTALMENU")
public class Menu implements EloEntity<Long> {

    /**
     * Equality, hash code and toString depend only on this id, so two unsaved menus whose ids are
     * both null compare equal.
     */
    @Id
    @EloSequence(applyOnMerge = true)
    @EqualsAndHashCode.Include
    @ToString.Include
    @Caption("Código")
    private Long id;

    @Caption("Rótulo")
    @Length(max = 1000)
    private String rotulo;

    @Caption("Descrição")
    @Length(max = 1000)
    private String descricao;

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
     * BooleanToStringConverter maps the Boolean field to and from the database column.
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

    /**
     * Removing an element from this list deletes its row because of orphanRemoval. The field is
     * final and initialised, so Lombok generates no setter and callers change its contents instead
     * of replacing it. With updatable=false, moving a SubMenu to another Menu does not rewrite its
     * menu column.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "menu", updatable = false, nullable = false)
    @OrderBy(clause = "ordem")
    private final List<SubMenu> subMenus = new ArrayList<>();

}

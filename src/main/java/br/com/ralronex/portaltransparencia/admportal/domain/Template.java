package br.com.ralronex.portaltransparencia.admportal.domain;

import br.com.ralronex.core.annotation.EloSequence;
import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.core.metamodel.annotation.Caption;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

import org.hibernate.annotations.OrderBy;
import org.hibernate.validator.constraints.Length;

/**
 * A menu layout of the portal. Template 0 is the default that each entity's template is copied
 * from; the exercise rows say from which year on each entity uses the template.
 */
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@ToString(onlyExplicitlyIncluded = true)
@Data
@FieldDefaults(level = AccessLevel.PRIVATE)
@Entity
@Table(name = "ELOPORTALTEMPLATE")
public class Template implements EloEntity<Long> {

    @Id
    @EloSequence(applyOnMerge = true)
    @EqualsAndHashCode.Include
    @ToString.Include
    @Caption("Código")
    private Long id;

    @Caption("Descrição")
    @Length(max = 1000)
    private String descricao;

    /**
     * Removing a Menu from this list deletes its row. The list is final, so change it in place.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "template", updatable = false, nullable = false)
    @OrderBy(clause = "ordem")
    private final List<Menu> menus = new ArrayList<>();

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "template", updatable = false, nullable = false)
    private final List<TemplateExercicio> templateExercicios = new ArrayList<>();

    /**
     * The latest starting year among the exercise rows, 0 when there is none.
     */
    @JsonIgnore
    public long getMaxExercicio() {
        return templateExercicios.stream()
                .map(TemplateExercicio::getExercicioInicio)
                .filter(Objects::nonNull)
                .mapToLong(Long::longValue)
                .max()
                .orElse(0L);
    }

}

/*
 * JPA entity for one row of ELOPORTALTOTALACESSOS that holds two counters: totalAcessos and
 * totalDiarioOficial. Each counter is raised in memory by one of the increment methods, and the
 * change is saved only when the entity is persisted. Equality and hash code use only id.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;

import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Entity
@Table(name = "ELOPORTALTOTALACESSOS")
@Data
@EqualsAndHashCode(of = "id")
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class TotalAcesso implements EloEntity<Long> {

    @Id
    @NotNull
    @Column(name = "ID")
    private Long id;

    /**
     * When built through the builder, data defaults to the current date and both counters default
     * to zero.
     */
    @Column(name = "DATA")
    @Builder.Default
    private LocalDate data = LocalDate.now();
    
    @Column(name = "TOTAL")
    @Builder.Default
    private Long totalAcessos = 0L;
    
    @Column(name = "TOTAL_DIARIO_OFICIAL")
    @Builder.Default
    private Long totalDiarioOficial = 0L;

    /**
     * Adds one through the getter and setter. A null count, such as one loaded from a null column,
     * throws NullPointerException on unboxing.
     */
    public void incrementa() {
    	setTotalAcessos(getTotalAcessos() + 1);
    }

    public void incrementaDiarioOficial() {
    	setTotalDiarioOficial(getTotalDiarioOficial() + 1);
    }

}

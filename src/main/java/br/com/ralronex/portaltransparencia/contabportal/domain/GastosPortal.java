/*
 * Maps rows of siscop.FR_GASTOS_PORTAL as read-only JPA entities keyed by the composite
 * GastosPortalPK, with Lombok generating accessors, equals and hashCode over every field.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import java.math.BigDecimal;
import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Data;

import org.hibernate.annotations.Immutable;
import org.hibernate.validator.constraints.Length;

/**
 * Hibernate treats instances as immutable, so values changed through setters are not written back
 * on flush.
 */
@Entity
@Immutable
@Table(name = "siscop.FR_GASTOS_PORTAL")
@Data
public class GastosPortal {

    @EmbeddedId
    private GastosPortalPK id;

    /**
     * Bean validation rejects values longer than one character.
     */
    @Length(max = 1)
    private String tipoitemma;

    @Column(name = "DATAGASTO")
    private LocalDate dataGasto;

    @Column(name = "DATAREQ")
    private LocalDate dataRequisicao;

    private Long quantidade;
    private BigDecimal valor;

    @Column(name = "VALORTOTAL")
    private BigDecimal valorTotal;
    private Long kmanterior;
    private Long kmatual;

    @Column(name = "MEDIACOMBUSTIVEL")
    private BigDecimal mediaCombustivel;
}

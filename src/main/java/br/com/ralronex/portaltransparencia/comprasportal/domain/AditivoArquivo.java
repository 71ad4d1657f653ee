/*
 * JPA entity over apice.CLADITIVOARQUIVO that links an amendment's key to an ArquivoCompras row
 * through column idArquivo. Two helpers tell whether a stored file exists and whether it may be
 * shown. Equality and hash rest on id alone.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;

import java.util.Objects;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * File attached to a contract amendment (aditivo), keyed in the amendment by entity, exercise,
 * number and sequence.
 */
@Getter
@Setter
@EqualsAndHashCode(of = "id")
@ToString
@Entity
@Table(name = "apice.CLADITIVOARQUIVO")
public class AditivoArquivo implements EloEntity<Long> {

    @Id
    private Long id;

    private Long entidade;

    private Long exercicio;

    private Long numero;

    private Long sequencia;

    @OneToOne
    @JoinColumn(name = "idArquivo", referencedColumnName = "id")
    private ArquivoCompras arquivoCompras;

    /**
     * Returns true only when both the ArquivoCompras link and its stored Arquivo are present; if
     * either is missing it returns false, never null.
     */
    public Boolean possuiEloArquivo() {
        return Objects.nonNull(getArquivoCompras()) && Objects.nonNull(getArquivoCompras().getArquivo());
    }

    /**
     * Only an explicit TRUE sigiloso flag hides the file; a missing ArquivoCompras, or a flag that
     * is null or false, gives true. Example: arquivoSigiloso null, result true.
     */
    public Boolean arquivoNaoSigiloso() {
        return getArquivoCompras() == null || !Boolean.TRUE.equals(getArquivoCompras().getArquivoSigiloso());
    }
}

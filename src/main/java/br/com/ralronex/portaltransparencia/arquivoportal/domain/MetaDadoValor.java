/*
 * JPA entity over eloarquivo.metadadovalor that stores one chave/valor string pair. Equality and
 * hash use only id, so two unsaved pairs, both with null id, compare equal whatever their content.
 * toString prints only id, chave and valor.
 */
package br.com.ralronex.portaltransparencia.arquivoportal.domain;

import br.com.ralronex.core.annotation.EloSequence;
import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.core.metamodel.annotation.Caption;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.hibernate.validator.constraints.Length;

/**
 * One key/value metadata pair of a stored file. The link to the file (column id_arquivo) is
 * written by Arquivo.metaDadosValores.
 */
@Data
@ToString(of = {"id", "chave", "valor"})
@EqualsAndHashCode(of = "id")
@Entity
@Table(name = "eloarquivo.metadadovalor")
public class MetaDadoValor implements EloEntity<Long> {

    // The id is drawn from sequence GEN_ELOMETADADOVALOR in schema eloarquivo, and applyOnMerge is
    // set for merges as well.
    @Id
    @EloSequence(sequenceName = "GEN_ELOMETADADOVALOR", schema = "eloarquivo", applyOnMerge = true)
    @Caption(value = "Código")
    private Long id;

    // Bean validation caps chave at 200 characters, the same as the column length, so a longer key
    // fails validation instead of being truncated.
    @Length(max = 200)
    @Column(length = 200)
    @Caption(value = "Chave")
    private String chave;

    // Values are limited to 2000 characters by both validation and column length.
    @Length(max = 2000)
    @Column(length = 2000)
    @Caption(value = "Valor")
    private String valor;
}

/*
 * JPA entity for the ELOPORTALPUBLICACAO table describing one published item: its subgroup,
 * entidade and exercicio numbers, period, file date, a linked ArquivoContab or a link, and a sort
 * order. Its id comes from EloSequence. Equality and hashing use only that id, and toString prints
 * only descricao.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.annotation.EloSequence;
import br.com.ralronex.core.domain.support.EloEntity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;
import java.time.LocalDate;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(of = "id")
@ToString(of = "descricao")
@Entity
@Table(name = "ELOPORTALPUBLICACAO")
public class Publicacao implements EloEntity<Long> {

    @Id
    @EloSequence
    private Long id;

    @ManyToOne
    @JoinColumn(name = "idSubGrupoExercicio")
    private PublicacaoSubGrupoExercicio grupo;

    private String nomeArquivo;

    private Long entidade;

    private Long exercicio;

    private Long tipoPeriodo;

    private Long periodo;

    private LocalDate dataArquivo;

    /**
     * A remove on a Publicacao cascades to its ArquivoContab, so the file row is deleted along
     * with it. Persist and merge do not cascade, so the file must be saved separately.
     */
    @OneToOne(cascade = CascadeType.REMOVE)
    @JoinColumn(name = "idarquivo")
    private ArquivoContab arquivo;

    /**
     * In JSON this field is serialized under the name valor, not descricao.
     */
    @JsonProperty("valor")
    private String descricao;

    @Column(length = 4000)
    private String resumo;

    @Column(name = "LINKARQUIVO", length = 500)
    private String link;

    @Column
    private Long ordem;

    /**
     * Transient fields are never written to the table, so tamanhoArquivo and idArquivo stay null
     * after loading unless code sets them.
     */
    @Transient
    private BigDecimal tamanhoArquivo;

    @Transient
    private Long idArquivo;
}

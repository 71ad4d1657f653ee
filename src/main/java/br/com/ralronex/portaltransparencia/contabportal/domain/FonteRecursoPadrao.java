/*
 * JPA entity for the siscop.FONTERECURSOPADRAO table, which holds the standard funding-source rows
 * that FonteRecurso points to through CODIGOFONTEPADRAO. It has no association back to
 * FonteRecurso. Lombok supplies the accessors and builder, and equality rests on the id.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Entity
@Table(name = "siscop.FONTERECURSOPADRAO")
@AllArgsConstructor
@NoArgsConstructor
@Builder
@Getter
@Setter
@ToString
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class FonteRecursoPadrao implements EloEntity<Long> {

    /**
     * Key column CODIGO, the column FonteRecurso's join targets. It is the only member of equals
     * and hashCode.
     */
    @Id
    @Column(name = "CODIGO")
    @NotNull
    @EqualsAndHashCode.Include
    private Long id;

    /**
     * The lengths 20 here and 250 below only shape any schema generated from the mapping. They do
     * not validate values at runtime.
     */
    @Column(name = "CDFONTEPADRAO", length = 20)
    private String cdfontepadrao;

    @Column(name = "DESCRICAO", length = 250)
    private String descricao;

    private Long codigofontepadraotce;

    private Long codigoorigem;

    private Long codigoaplicacao;

    private Long codigodesdobramento;

    private Long codigodetalhamento;

    private Long codigogrupo;

    private Long codigoespecificacao;

    private String ordvinc;

    private Long codigoclassificacao;

    private Long codigodestinacao;

    private Long idfontearea;

    private Long idfonteareaded;

    private Long identificadoruso;
}

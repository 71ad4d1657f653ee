/*
 * Entity holding selo bytes and their evaluation date, TCE process and obtained score for one
 * entidade and exercicio, created through Lombok's builder or either constructor. Equality uses
 * only id, and Bean Validation rejects a null entidade or exercicio.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.annotation.EloSequence;
import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.core.metamodel.annotation.Caption;

import java.math.BigDecimal;
import java.time.LocalDate;

import javax.persistence.Basic;
import javax.persistence.Entity;
import javax.persistence.FetchType;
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
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ToString
@EqualsAndHashCode(of = "id")
@Table(name = "ELOPORTALCONFIGURACAOAPARENCIA")
public class EloPortalConfiguracaoAparencia implements EloEntity<Long> {

    @Id
    @EloSequence(sequenceName = "gen_eloportalconfigaparencia")
    private Long id;

    @NotNull
    @Caption("Entidade")
    private Long entidade;

    @NotNull
    @Caption("Exercício")
    private Long exercicio;

    /**
     * LAZY on a basic field is only a hint to the JPA provider, and the generated toString reads
     * this array through its getter and prints every byte.
     */
    @Caption("Selo")
    @Basic(fetch = FetchType.LAZY)
    private byte[] selo;

    @Caption("Data Avaliação")
    private LocalDate seloDataAvaliacao;

    @Caption("Processo TCE")
    private String seloProcessoTCE;

    @Caption("Nota Obtida")
    private BigDecimal seloNotaObtida;

}

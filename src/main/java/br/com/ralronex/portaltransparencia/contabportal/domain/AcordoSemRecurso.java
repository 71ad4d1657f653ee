/*
 * JPA entity for one row of ELOPORTALACORDOSEMRECURSO, with its id drawn from a sequence. Lombok
 * generates accessors, the no-argument and all-argument constructors and a builder. Equality is by
 * id alone.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.annotation.EloSequence;
import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.core.metamodel.annotation.Caption;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.time.LocalDate;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import org.hibernate.validator.constraints.Length;

@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@NoArgsConstructor
@AllArgsConstructor
@Builder
@Entity
@Table(name = "ELOPORTALACORDOSEMRECURSO")
public class AcordoSemRecurso implements EloEntity<Long> {

   /**
    * Equality and hash use only this field, so two unsaved instances with null ids compare equal.
    */
   @Id
   @EloSequence(sequenceName = "gen_eloportalacordosemrecurso")
   @Column(name = "id")
   @EqualsAndHashCode.Include
   private Long id;

   /**
    * Stored as a plain Long value, not as a reference to another entity, so loading it triggers no
    * join.
    */
   @JoinColumn(name = "entidade")
   @NotNull
   @Caption("Entidade")
   private Long entidade;

   @JoinColumn(name = "exercicio")
   @NotNull
   @Caption("Exercício")
   private Long exercicio;

   @NotNull
   @Caption("Ano")
   private Long ano;

   @NotNull
   @Caption("Número")
   private Long numero;

   /**
    * Length limits and NotNull are bean-validation rules; a value of 51 characters in tipo fails
    * validation.
    */
   @Length(max = 50)
   @Caption("Tipo")
   private String tipo;

   private Long fornecedor;

   @Length(max = 50)
   @Caption("Situação")
   private String situacao;

   @Caption("Início")
   private LocalDate dataInicio;

   @Caption("Término")
   private LocalDate dataTermino;

   @Length(max = 1000)
   @Caption("Objeto")
   private String objeto;

   /**
    * Deleting an agreement cascades REMOVE to its ArquivoContab row, whose own REMOVE cascade then
    * deletes the linked Arquivo.
    */
   @OneToOne(cascade = CascadeType.REMOVE)
   @JoinColumn(name = "idArquivo", referencedColumnName = "id")
   private ArquivoContab arquivo;

   private Timestamp dataUltimaAtualizacao;

   /**
    * Transient fields are never written to the table; after a load they stay null until other code
    * sets them.
    */
   @Transient
   private BigDecimal tamanhoArquivo;

   @Transient
   private String nomeFornecedor;

}

/*
 * JPA entity for a row of table ARQUIVO that wraps an Arquivo through column idarquivo and stores
 * a file name and two timestamps. Lombok generates accessors and a no-argument constructor, and
 * equality is by id alone.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.annotation.EloSequence;
import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.portaltransparencia.arquivoportal.domain.Arquivo;

import java.time.LocalDateTime;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@NoArgsConstructor
@Data
@Entity
@Table(name = "ARQUIVO")
public class ArquivoContab implements EloEntity<Long> {

   @Id
   @EloSequence(sequenceName = "gen_arquivo")
   @EqualsAndHashCode.Include
   private Long id;

   /**
    * The REMOVE cascade means deleting this row also deletes the linked Arquivo.
    */
   @OneToOne(cascade =  CascadeType.REMOVE)
   @JoinColumn(name = "idarquivo")
   private Arquivo eloArquivo;

   @Column(name = "NOMEARQUIVO")
   private String nome;

   @Column(name = "DATAARQUIVO")
   private LocalDateTime dataArquivo;

   @Column(name = "DATA")
   private LocalDateTime data;

   /**
    * Not persisted and typed Long, while AcordoSemRecurso keeps its own transient size as
    * BigDecimal.
    */
   @Transient
   private Long tamanhoArquivo;

}

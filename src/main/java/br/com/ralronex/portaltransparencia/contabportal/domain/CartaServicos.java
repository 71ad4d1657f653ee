/*
 * JPA entity for table CARTASERVICOS, keyed by the embedded CartaServicosPK, holding a title,
 * description, link and active flag. Lombok supplies accessors, constructors and a builder.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.converter.BooleanToStringConverter;
import br.com.ralronex.core.domain.support.EloEntity;

import javax.persistence.Convert;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import org.hibernate.validator.constraints.Length;

@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@Entity
@Table(name = "CARTASERVICOS")
public class CartaServicos implements EloEntity<CartaServicosPK> {

   /**
    * Equality compares the whole embedded key object.
    */
   @EmbeddedId
   @EqualsAndHashCode.Include
   private CartaServicosPK id;

   @Length(max = 250)
   private String titulo;
   
   @Length(max = 4000)
   private String descricao;
   
   @Length(max = 250)
   private String link;

   /**
    * The flag is stored as text; its exact string form comes from BooleanToStringConverter.
    */
   @Convert(converter = BooleanToStringConverter.class)
   private Boolean ativo;

}

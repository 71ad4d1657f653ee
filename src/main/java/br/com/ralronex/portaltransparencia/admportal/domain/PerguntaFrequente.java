/*
 * JPA entity for a frequently asked question with its answer and an active flag, keyed by an
 * embedded entity-plus-id key.
 */
package br.com.ralronex.portaltransparencia.admportal.domain;

import br.com.ralronex.core.converter.BooleanToStringConverter;
import br.com.ralronex.core.domain.support.EloEntity;

import javax.persistence.Convert;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.validator.constraints.Length;

/**
 * Equality and hash use only the key, so two instances with equal keys but different text compare
 * equal.
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode(of = "id")
@NoArgsConstructor
@AllArgsConstructor
@Builder
@Entity
@Table(name = "PERGUNTASFREQUENTES")
public class PerguntaFrequente implements EloEntity<PerguntaFrequentePK> {
  @EmbeddedId
  private PerguntaFrequentePK id;
  @Length(max = 4000)
  private String pergunta;
  @Length(max = 4000)
  private String resposta;
  /**
   * Persisted through BooleanToStringConverter, so the column holds text.
   */
  @Convert(converter = BooleanToStringConverter.class)
  private Boolean ativo;

}

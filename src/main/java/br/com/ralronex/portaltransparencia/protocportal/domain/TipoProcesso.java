/*
 * JPA entity for rows of protocolo.tiposprotocolo, describing a kind of process by key,
 * description, a day count and several flags. The Boolean flags pass through
 * BooleanToStringConverter, so they are stored as text columns. The Long constructor and of(id)
 * give an instance holding only the key, and toDTO exposes a reduced view.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain;

import br.com.ralronex.core.annotation.EloSequence;
import br.com.ralronex.core.converter.BooleanToStringConverter;
import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.core.metamodel.annotation.Caption;
import br.com.ralronex.protocolo.dto.TipoProcessoDTO;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotBlank;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.validator.constraints.Length;

/**
 * Equality and hash use only id, and toString prints only id and descricao.
 */
@Getter
@Setter
@ToString(of = {"id", "descricao"})

@NoArgsConstructor

@EqualsAndHashCode(of = "id")
@Entity
@Table(name = "protocolo.tiposprotocolo")
public class TipoProcesso implements EloEntity<Long> {

  @Id
  @EloSequence(schema = "protocolo")
  @Column(name = "codigo")
  @Caption("Código")
  private Long id;

  // Must contain at least one non-whitespace character and at most 25 characters, enforced by Bean
  // Validation wherever it is applied.
  @NotBlank
  @Length(max = 25)
  @Caption("Tipo")
  private String descricao;

  // Has no @Column, so its column name follows the persistence provider's default naming for this
  // field.
  private Long diasVencimento;

  @Convert(converter = BooleanToStringConverter.class)
  @Column(name = "bo_compra")
  private Boolean compra;

  @Convert(converter = BooleanToStringConverter.class)
  @Column(name = "bo_ativo")
  private Boolean ativo;

  @Column(name = "tipo_dataflex")
  private Long tipoDataFlex;

  @Convert(converter = BooleanToStringConverter.class)
  @Column(name = "imprimecomprovantesn")
  private Boolean imprimeComprovante;

  @Convert(converter = BooleanToStringConverter.class)
  @Column(name = "imprimecapaprocessosn")
  private Boolean imprimeCapaProcesso;

  @Convert(converter = BooleanToStringConverter.class)
  @Column(name = "imprimeetiquetasn")
  private Boolean imprimeEtiqueta;

  public TipoProcesso(Long id) {
    this.id = id;
  }

  // Returns an instance whose only set field is id; every other field stays null, so it serves as
  // a key reference rather than a loaded record.
  public static TipoProcesso of(Long id) {
    var tipoProcesso = new TipoProcesso();
    tipoProcesso.setId(id);
    return tipoProcesso;
  }

  // Copies only id, descricao and ativo; the day count and the purchase and print flags are not
  // carried into the DTO.
  public TipoProcessoDTO toDTO() {
    var dto = new TipoProcessoDTO();
    dto.setId(this.id);
    dto.setDescricao(this.descricao);
    dto.setAtivo(this.ativo);
    return dto;
  }

}

/*
 * Acquisition type of an asset, own or third party, with conversions from a stored value, from
 * JSON and from the text used by the oxy source.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.enums;

import br.com.ralronex.core.enumerable.EnumConverter;
import br.com.ralronex.core.enumerable.EnumValues;
import br.com.ralronex.core.utils.EnumUtils;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import org.apache.commons.lang3.StringUtils;

public enum TipoAlienacao implements EnumConverter<TipoAlienacao, String> {

  P("P", "Próprio"), T("T", "Terceiro");

  private final String tipo;
  private final String descricao;

  private static final EnumValues<TipoAlienacao, String> VALUES = EnumUtils
      .getEnumValuesMap(TipoAlienacao.class);

  TipoAlienacao(String tipo, String descricao) {
    this.tipo = tipo;
    this.descricao = descricao;
  }

  /**
   * Jackson writes the constant as its description, so T becomes "Terceiro", while JSON input is
   * turned into a constant through fromValue instead.
   */
  @JsonValue
  public String getDescricao() {
    return this.descricao;
  }

  @Override
  public String getValue() {
    return tipo;
  }

  @JsonCreator
  public static final TipoAlienacao fromValue(String value) {
    return VALUES.getEnum(value);
  }

  /**
   * Null or blank input yields null; exactly "PROPRIA" yields P; any other non-blank text,
   * including "propria" in lower case, yields T.
   */
  public static TipoAlienacao fromOxy(String oxyEnumValue) {
    if (StringUtils.isBlank(oxyEnumValue)) {
      return null;
    }
    return oxyEnumValue.equals("PROPRIA") ? P : T;
  }
}

/*
 * Asset types, each pairing a one-letter code used on the portal with the name used by the oxy
 * source; fromOxyValue converts that name into the constant.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.enums;

import java.util.Arrays;

public enum TipoBemEnum {

  MOVEL("M", "MOVEL"), IMOVEL("I", "IMOVEL"), VEICULO("V", "VEICULO"), BEM_INTANGIVEL("B", "BEM_INTANGIVEL"),
  TITULO_VALOR("T", "TITULO_VALOR"), SEMOVENTE("S", "SEMOVENTE");

  public final String portalName;
  public final String oxyName;

  TipoBemEnum(String portalName, String oxyName) {
    this.portalName = portalName;
    this.oxyName = oxyName;
  }

  /**
   * Exact, case-sensitive match on oxyName: "VEICULO" gives VEICULO, whose portalName is "V"; null
   * or unknown text throws IllegalArgumentException.
   */
  public static TipoBemEnum fromOxyValue(String oxyValue) {
    return Arrays.stream(TipoBemEnum.values())
        .filter(tipoBemEnum -> tipoBemEnum.oxyName.equals(oxyValue))
        .findFirst()
        .orElseThrow(() -> new IllegalArgumentException("Tipo do bem inválido: " + oxyValue));
  }

}

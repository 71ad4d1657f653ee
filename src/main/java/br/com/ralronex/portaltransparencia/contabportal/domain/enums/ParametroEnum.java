/*
 * Catalogue of system parameters, each identified by a numeric code, a label and the module it
 * belongs to.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.enums;

import br.com.ralronex.core.enumerable.common.ModuloEnum;

import com.fasterxml.jackson.annotation.JsonValue;

public enum ParametroEnum {

  CONTABILIZA_RETENCAO(18L, "Contabiliza Retenção", ModuloEnum.MODULO_SISCOP),
  MODELOCLASSIFICAOLOCAIS(6L, "6. Modelo de Classificação de Locais",
      ModuloEnum.MODULO_PATRIMONIO),
  PARAM_UTILIZA_ASSINATURA_ELETRONICA_DIARIAS(252L,
      "Utiliza Assinatura Eletrônica para Diárias",
      ModuloEnum.MODULO_SISCOP),
  PARAM_PERMITE_EXCEDER_PRESTACAO_CONTAS(258L,
      "Permitir exceder a prestação de contas de adiantamento, ",
      ModuloEnum.MODULO_SISCOP),
  PARAM_NIVEL_FONTERECURSO_FUNDEB(284L,
      "Nível da Fonte de Recurso para consultas do FUNDEB no Portal da Transparência",
      ModuloEnum.MODULO_SISCOP),
  PARAM_VALOR_FONTERECURSO_FUNDEB(285L,
      "Valor da Fonte de Recurso para consultas do FUNDEB no Portal da Transparência",
      ModuloEnum.MODULO_SISCOP);

  private final Long codigo;
  private final String descricao;
  /**
   * The module groups the parameter: all entries belong to MODULO_SISCOP except
   * MODELOCLASSIFICAOLOCAIS, which belongs to MODULO_PATRIMONIO.
   */
  private final ModuloEnum modulo;

  ParametroEnum(Long codigo, String descricao, ModuloEnum modulo) {
    this.codigo = codigo;
    this.descricao = descricao;
    this.modulo = modulo;
  }

  @JsonValue
  public Long getCodigo() {
    return codigo;
  }

  public String getDescricao() {
    return descricao;
  }

  public ModuloEnum getModulo() {
    return modulo;
  }

}

/*
 * Lists the two explanatory-note display types, each with a numeric id and a description;
 * JsonFormat OBJECT makes Jackson write them as objects.
 */
package br.com.ralronex.portaltransparencia.enums;

import com.fasterxml.jackson.annotation.JsonFormat;

import lombok.Getter;

/**
 * Descrição dos tipos de notas explicativas
 */

@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum TipoNotaExplicativa {


  SCREEN_MESSAGE(1, "Mensagem de aviso."), 
  POP_UP(2, "Pop-up");

  private @Getter Integer id;
  private @Getter String descricao;

  private TipoNotaExplicativa(int id, String descricao) {
    this.id = id;
    this.descricao = descricao;
  }
  
  /**
   * Linear search by id that returns null, not an exception, when nothing matches, for example
   * getById(3).
   */
  public static TipoNotaExplicativa getById(int id) {
    for (TipoNotaExplicativa tipo : TipoNotaExplicativa.values()) {
        if (tipo.getId() == id) {
            return tipo;
        }
    }
    return null;
}

}

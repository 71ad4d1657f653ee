package br.com.ralronex.portaltransparencia.admportal.resource.params;

import lombok.Data;

/**
 * The key of one glossary entry, bound from the id and entidade query parameters.
 */
@Data
public class GlossarioParams {

  private Long id;
  private Long entidade;

}

package br.com.ralronex.portaltransparencia.admportal.resource.params;

import lombok.Data;

/**
 * Route search: descricao holds either a route id (digits only) or part of its description.
 */
@Data
public class RotaParams {

  private String descricao;

}

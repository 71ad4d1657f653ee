package br.com.ralronex.portaltransparencia.web.rest.params;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Filters of the staff exchanges (permutas) list: the servant's name, the role and the places the
 * servant leaves (localDe) and asks for (localPara). Each filter matches any part of its field.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PermutaParams implements Serializable {
  private static final long serialVersionUID = 1L;
  private Long entidade;
  private Long exercicio;
  private String nomeServidor;
  private String cargo;
  private String localDe;
  private String localPara;
}

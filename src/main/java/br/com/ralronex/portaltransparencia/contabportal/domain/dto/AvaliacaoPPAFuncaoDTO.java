/*
 * Groups PPA programs under function, unit and project codes.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * The constructor takes only the three codes, because the initialised final program list is left
 * out.
 */
@Data
@AllArgsConstructor
public class AvaliacaoPPAFuncaoDTO {
  private String codigoFuncao;
  private String codigoUnidade;
  private String codigoProjeto;
  private final List<AvaliacaoPPAProgramaDTO> programas = new ArrayList<>();
}

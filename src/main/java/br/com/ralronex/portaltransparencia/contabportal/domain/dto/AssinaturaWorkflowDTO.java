/*
 * Immutable record of a signer's name, role and document, copied from the accounting client's DTO.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import lombok.Value;
import lombok.experimental.NonFinal;

@Value
@NonFinal
public class AssinaturaWorkflowDTO {
  String nome;
  String funcao;
  String documento;

  /**
   * The fully qualified parameter type keeps it apart from this class of the same name.
   */
  public static AssinaturaWorkflowDTO of(
      br.com.ralronex.contabilidade.client.dto.AssinaturaWorkflowDTO assinaturaWorkflowDTO) {
    return new AssinaturaWorkflowDTO(
        assinaturaWorkflowDTO.nome(), assinaturaWorkflowDTO.funcao(), assinaturaWorkflowDTO.documento());
  }
}

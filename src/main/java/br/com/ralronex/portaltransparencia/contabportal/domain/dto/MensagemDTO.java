package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A message a citizen sends through the portal's contact form.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class MensagemDTO {

    private String nome;
    private String email;
    private String assunto;
    private String mensagem;
}

package br.com.ralronex.protocolo.dto;

import br.com.ralronex.protocolo.enums.OrigemProtocoloBaseEnum;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A protocol of any origin (the protocolo service or SEI) linked to an administrative process; protocolo is the linked process of the protocolo service, if any.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ProtocoloBaseDTO {

	private UUID id;

	private String numeroIdentificacao;

	private String descricao;

	private String link;

	private OrigemProtocoloBaseEnum origem;

	private UUID protocolo;
}

package br.com.ralronex.contabilidade.client.dto;

import br.com.ralronex.dto.EnumCodigoDescricaoDTO;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Contract of the purchases service linked to an accounting record; tipoAto is the code and description of the
 * contract type.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class ContratoDTO {

    private UUID id;
    private Long numeroContrato;
    private Long anoContrato;
    private String objetoContrato;
    private EnumCodigoDescricaoDTO<Long> tipoAto;
    private String codigoTCE;
}

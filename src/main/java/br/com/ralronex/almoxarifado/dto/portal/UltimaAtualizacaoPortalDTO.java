/*
 * Pairs a module name with the date and time of its last access.
 */
package br.com.ralronex.almoxarifado.dto.portal;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class UltimaAtualizacaoPortalDTO {

    private String modulo;
    private LocalDateTime ultimoAcesso;
}

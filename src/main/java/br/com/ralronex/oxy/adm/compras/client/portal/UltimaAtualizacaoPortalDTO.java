/*
 * Holds the last access time (ultimoAcesso) recorded for one module, which modulo names as free
 * text.
 */
package br.com.ralronex.oxy.adm.compras.client.portal;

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

/*
 * Module name and last access time, one element of the list VeiculoClient.findUltimaAtualizacao
 * returns.
 */
package br.com.ralronex.oxy.adm.patrimonio.client.portal;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class UltimaAtualizacaoOxyDTO {

    private String modulo;
    private LocalDateTime ultimoAcesso;
}

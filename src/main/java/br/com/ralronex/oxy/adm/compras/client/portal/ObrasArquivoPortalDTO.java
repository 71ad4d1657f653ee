/*
 * Carries one works file inline as bytes, with its descricao, name and tipo. Lombok's equals
 * compares the array's contents.
 */
package br.com.ralronex.oxy.adm.compras.client.portal;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ObrasArquivoPortalDTO {

    private String descricao;
    private String arquivoNome;
    private String tipo;
    private byte[] arquivo;
}

/*
 * Groups the price files of one supplier, named by fornecedor and cnpjCpf. The arquivos list
 * starts empty with the no-args constructor.
 */
package br.com.ralronex.oxy.adm.compras.client.portal;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class LicitacaoPrecoPortalDTO {

    private String fornecedor;
    private String cnpjCpf;
    private List<ArquivoPortalDTO> arquivos = new ArrayList<>();
}

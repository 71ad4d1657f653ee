/*
 * Filter for MovimentacaoGaragemClient; each field becomes a query parameter, and fields left null
 * through the builder are not sent.
 */
package br.com.ralronex.oxy.adm.patrimonio.client.portal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class MovimentoGaragemParams {

    private String data;
    private Long veiculo;
    private String letraPlaca;
    private String numeroPlaca;
    private Long entidade;
    private Long exercicio;
    private String exportType;
    private Long numero;
}

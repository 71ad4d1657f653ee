/*
 * Builder-made filter that VeiculoClient spreads into the query string of its vehicle lookups; the
 * vehicle can be named by number, chapa or UUID.
 */
package br.com.ralronex.oxy.adm.patrimonio.client.portal;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class VeiculoOxyParams {

    private Long entidade;
    private Long exercicio;
    private String chapa;
    private Integer mes;
    private Long veiculo;
    private UUID veiculoOxy;
}

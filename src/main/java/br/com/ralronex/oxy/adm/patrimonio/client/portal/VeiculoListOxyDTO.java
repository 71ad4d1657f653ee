/*
 * Row of the paged list from VeiculoClient.findAllByEntidade, adding incorporation text, baixado
 * as a String and a fleet id.
 */
package br.com.ralronex.oxy.adm.patrimonio.client.portal;

import java.time.LocalDate;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class VeiculoListOxyDTO {

    private Long veiculo;
    private String chapa;
    private String descricao;
    private String placa;
    private String chassi;
    /**
     * renavan is a Long, so leading zeros of the number are not kept.
     */
    private Long renavan;
    private String centroCusto;
    private UUID veiculoOxy;
    private LocalDate dataAquisicao;
    private String descTipoIncoporacao;
    private String baixado;
    private String idFrota;
}

package br.com.ralronex.oxy.adm.patrimonio.client.portal;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An incorporation or disposal operation of the assets service.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PatrimonioAlienacaoOxy {

    private UUID idOxy;
    private String descricao;
    private String tipo;
    private String classificacao;
    private String tipoAquisicao;
}

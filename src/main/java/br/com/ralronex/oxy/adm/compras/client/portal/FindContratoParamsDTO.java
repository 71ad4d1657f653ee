/*
 * Carries the filters for a contract lookup as a Lombok bean with generated getters, setters, a
 * builder and both constructors. It adds one derived getter that turns the numeric act type into a
 * text code.
 */
package br.com.ralronex.oxy.adm.compras.client.portal;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class FindContratoParamsDTO {
	private UUID id;
    private Long entidade;
    private Long exercicio;
    private String tipoContrato;
    private String contrato;
    private Long numeroContrato;
    private String dataAtual;
    private Long sequencia;
    private String nome;
    private Long exercicioContrato;
    private Long exercicioLicitacao;
    private Long numeroLicitacao;
    private Long tipoLicitacao;
    private String dataInicialAssinatura;
    private String dataFinalAssinatura;
    private String dataInicialInicioVigencia;
    private String dataFinalInicioVigencia;
    private String dataInicialVigenciaAtualizada;
    private String dataFinalVigenciaAtualizada;
    private Long idContrato;
    private String rateio;
    private String isCovid;
    private Long tipoAto;
    private String exportType;
    private String objeto;
    private String situacaoNoExercicioSelecionado;
    /**
     * Boxed, so it can stay null when no value is set, which a primitive false could not express.
     */
    private Boolean contratosVigentes;
    private String ataDeAdesao;


    /**
     * Maps tipoAto to a text code: 1 gives CONTRATO, 2 gives ATA_REGISTRO_PRECO, and null or any
     * other number gives null.
     */
    public String getTipoAtoOxy() {
        String tipoAtoOxy = null;
        Long tipoAtoContrato = 1L;
        Long tipoAtoAtaRegistroPreco = 2L;

        if(tipoAto != null) {
            // equals compares the boxed Long values, while == would compare references and could
            // miss equal numbers.
            if(tipoAtoContrato.equals(tipoAto)) {
                tipoAtoOxy = "CONTRATO";
            } else if (tipoAtoAtaRegistroPreco.equals(tipoAto)) {
                tipoAtoOxy = "ATA_REGISTRO_PRECO";
            }
        }

        return tipoAtoOxy;
    }
}

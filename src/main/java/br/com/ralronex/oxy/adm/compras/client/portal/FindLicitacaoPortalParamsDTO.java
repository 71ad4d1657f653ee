/*
 * Builder-made filter for licitacao searches, in which every field is optional and null when
 * unset. Most names match LicitacaoPortalDTO, though modalidade is a Long here and ataDeAdesao is
 * spelled apart from ataAdesao.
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
public class FindLicitacaoPortalParamsDTO {

    private UUID id;
    private Long entidade;
    private Long exercicio;
    private Long tipoLicitacao;
    private Long licitacao;
    private Long modalidade;
    private Long numeroLicitacao;
    private Long numeroProcesso;
    private String situacao;
    private String evento;
    private String objeto;
    private String exportType;
    /**
     * These dates are Strings, so this class checks no format, unlike the LocalDate dataAbertura
     * in LicitacaoPortalDTO.
     */
    private String dataAbertura;
    private String dataAberturaInicio;
    private String dataAberturaFim;
    private String dataAberturaMaior;
    private String natureza;
    private String cnpjCpf;
    private String isCovid;
    private String aplicaLei14133;
    /**
     * These fields are boxed Booleans, so null (not set) is distinct from false.
     */
    private Boolean ignoraExercicioLogado;
    private Boolean ignoraExercicioLogadoProcAdm;
    private String ataDeAdesao;
}

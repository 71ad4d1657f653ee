/*
 * Holds one designation record of a contract as the purchases service returns it to the portal:
 * the contract under several keys, the act that designated the person, its dates and situation,
 * and the person's office and matricula. Lombok supplies accessors, equality over all fields and
 * both constructors.
 */
package br.com.ralronex.oxy.adm.compras.client.portal;

import java.time.LocalDate;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ResponsavelPortalDTO {

    private Long entidade;
    private Long exercicio;
    private Long contrato;
    private Long idContrato;
    private UUID idContratoOxy;
    private Long exercicioContrato;
    private String gestor;
    private LocalDate dataInicio;
    private LocalDate dataTermino;
    private LocalDate dataAssinatura;
    private LocalDate inicioVigencia;
    private LocalDate terminoVigencia;
    private String tipoAto;
    private String descricaoTipoAto;
    private String situacao;
    private Long numeroContrato;
    private String ocupante;
    private String obsAtoDesignacao;
    private String descricaoCargo;
    private String displayContrato;
    private String tipo;
    private String matricula;
}

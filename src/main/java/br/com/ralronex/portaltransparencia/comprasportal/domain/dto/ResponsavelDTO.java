/*
 * Carries one person responsible for a contract as a filterable value object, with the contract,
 * act, term and position data about that person. Lombok generates the accessors, a no-argument
 * constructor, toString, and equals/hashCode over every field. The static factory fills a new
 * instance from the portal client's ResponsavelPortalDTO.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain.dto;

import br.com.ralronex.core.json.EloFilterable;
import br.com.ralronex.oxy.adm.compras.client.portal.ResponsavelPortalDTO;

import java.time.LocalDate;
import java.util.UUID;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
@NoArgsConstructor
public class ResponsavelDTO implements EloFilterable {

    private Long entidade;
    private Long exercicio;
    private Long contrato;
    private Long idContrato;
    /**
     * Contract UUID copied from the portal DTO's getIdContratoOxy, held beside the Long
     * idContrato.
     */
    private UUID idContratoOxy;
    private Long exercicioContrato;
    /**
     * fromResponsavelOxy never assigns this field, so instances built there keep null here until
     * setSequencia is called.
     */
    private Long sequencia;
    private String tipo;
    private String gestor;
    private LocalDate dataInicio;
    private LocalDate dataTermino;
    private LocalDate dataAssinatura;
    private LocalDate inicioVigencia;
    private LocalDate terminoVigencia;
    private LocalDate vigencia;
    private String tipoAto;
    private String descricaoTipoAto;
    private String situacao;
    private Long numeroContrato;
    private String ocupante;
    private String obsAtoDesignacao;
    private String descricaoCargo;
    private String displayContrato;
    private String matricula;

    /**
     * Copies each value through getters and setters, with no conversion or validation. A null
     * argument throws NullPointerException at the first getter call.
     */
    public static ResponsavelDTO fromResponsavelOxy(final ResponsavelPortalDTO responsavelPortalDTO) {
        final ResponsavelDTO responsavelDTO = new ResponsavelDTO();
        responsavelDTO.setEntidade(responsavelPortalDTO.getEntidade());
        responsavelDTO.setExercicio(responsavelPortalDTO.getExercicio());
        responsavelDTO.setContrato(responsavelPortalDTO.getContrato());
        responsavelDTO.setIdContrato(responsavelPortalDTO.getIdContrato());
        responsavelDTO.setIdContratoOxy(responsavelPortalDTO.getIdContratoOxy());
        responsavelDTO.setExercicioContrato(responsavelPortalDTO.getExercicioContrato());
        responsavelDTO.setGestor(responsavelPortalDTO.getGestor());
        responsavelDTO.setDataInicio(responsavelPortalDTO.getDataInicio());
        responsavelDTO.setDataTermino(responsavelPortalDTO.getDataTermino());
        responsavelDTO.setDataAssinatura(responsavelPortalDTO.getDataAssinatura());
        responsavelDTO.setInicioVigencia(responsavelPortalDTO.getInicioVigencia());
        responsavelDTO.setTerminoVigencia(responsavelPortalDTO.getTerminoVigencia());
        // Reads getTerminoVigencia, so vigencia always holds the same date as terminoVigencia in
        // instances built here.
        responsavelDTO.setVigencia(responsavelPortalDTO.getTerminoVigencia());
        responsavelDTO.setTipoAto(responsavelPortalDTO.getTipoAto());
        responsavelDTO.setDescricaoTipoAto(responsavelPortalDTO.getDescricaoTipoAto());
        responsavelDTO.setSituacao(responsavelPortalDTO.getSituacao());
        responsavelDTO.setNumeroContrato(responsavelPortalDTO.getNumeroContrato());
        responsavelDTO.setOcupante(responsavelPortalDTO.getOcupante());
        responsavelDTO.setObsAtoDesignacao(responsavelPortalDTO.getObsAtoDesignacao());
        responsavelDTO.setDescricaoCargo(responsavelPortalDTO.getDescricaoCargo());
        responsavelDTO.setDisplayContrato(responsavelPortalDTO.getDisplayContrato());
        responsavelDTO.setTipo(responsavelPortalDTO.getTipo());
        responsavelDTO.setMatricula(responsavelPortalDTO.getMatricula());

        return responsavelDTO;
    }
}

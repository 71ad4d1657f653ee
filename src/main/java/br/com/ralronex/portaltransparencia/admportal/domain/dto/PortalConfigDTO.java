/*
 * Data holder for two Boolean portal flags and a list of roles; Lombok @Data generates accessors,
 * equals, hashCode and toString.
 */
package br.com.ralronex.portaltransparencia.admportal.domain.dto;

import br.com.ralronex.console.dto.RoleDTO;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * @description Informations of Portal Config
 */
@Data
public class PortalConfigDTO {

    private Boolean isIntegradoKeyCloak;

    private Boolean isOnpremise;

    /**
     * Starts as an empty list, so a new instance returns no null roles unless setRoles replaces
     * it.
     */
    private List<RoleDTO> roles = new ArrayList<RoleDTO>();

}

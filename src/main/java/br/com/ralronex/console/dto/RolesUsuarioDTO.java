/*
 * Groups a user's client roles and realm roles as two sets that start empty, so callers can add to
 * them without null checks.
 */
package br.com.ralronex.console.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.HashSet;
import java.util.Set;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class RolesUsuarioDTO {

	private Set<RoleDTO> clientRoles = new HashSet<>();
	private Set<RoleDTO> realmRoles = new HashSet<>();
}

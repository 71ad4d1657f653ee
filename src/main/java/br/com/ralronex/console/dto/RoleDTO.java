package br.com.ralronex.console.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * A role of a user in the console (client role of a module or realm role). Equality uses id and
 * name, so the role sets of RolesUsuarioDTO hold each role once.
 */
@Getter
@Setter
@EqualsAndHashCode(of = {"id", "name"})
@ToString
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class RoleDTO {

    private String id;

    private String name;

    private String description;
}

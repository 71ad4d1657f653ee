/*
 * Deserializing ignores unknown JSON properties, so extra fields in a response do not make parsing
 * fail.
 */
package br.com.ralronex.unico.client.domain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.HashSet;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The signed-in unico user.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class UsuarioDTO {

	private Long id;

	private String login;

	private String nome;

	private String email;

	private Boolean ativo;

	@Builder.Default
	private Set<String> authorities = new HashSet<>();
}

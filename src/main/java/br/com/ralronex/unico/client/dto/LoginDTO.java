/*
 * Plain Lombok data holder: Lombok generates accessors, equals, hashCode, toString, a builder and
 * both constructors.
 */
package br.com.ralronex.unico.client.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Credentials of a sign-in to unico.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class LoginDTO {

	private String username;

	private String password;

	private Boolean rememberMe;
}

/*
 * Carries a token, entidade and nomeEntidade; Lombok generates accessors, equality, builder and
 * both constructors, and Jackson maps the JSON key id_token onto token.
 */
package br.com.ralronex.core.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class AuthenticationDetails {
    @JsonProperty("id_token")
    private String token;
    private Long entidade;
    private String nomeEntidade;
}

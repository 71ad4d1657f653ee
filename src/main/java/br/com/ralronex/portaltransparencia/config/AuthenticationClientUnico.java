/*
 * Logs in to the authentication service through the injected Feign client as the fixed user
 * "master" and turns the returned token into a Bearer header value; authority lookups are passed
 * straight to the same client.
 */
package br.com.ralronex.portaltransparencia.config;

import br.com.ralronex.core.crypto.EloCrypto;
import br.com.ralronex.unico.client.AuthenticationClientUnicoFeign;
import br.com.ralronex.unico.client.domain.AuthenticationDetails;
import br.com.ralronex.unico.client.dto.LoginDTO;

import java.util.Set;

import org.springframework.stereotype.Component;

@Component
public class AuthenticationClientUnico {

	private static final String USUARIO_MASTER = "master";

	private final AuthenticationClientUnicoFeign authenticationClientUnicoFeign;

	public AuthenticationClientUnico(AuthenticationClientUnicoFeign authenticationClientUnicoFeign) {
		this.authenticationClientUnicoFeign = authenticationClientUnicoFeign;
	}

	public String authenticateAndReturnToken() {
		AuthenticationDetails authenticationDetails = authenticate();
		// Each call logs in again, and concat throws NullPointerException if the token is null.
		return "Bearer ".concat(authenticationDetails.getToken());
	}

	public AuthenticationDetails authenticate() {
		// The password is rebuilt on every call from EloCrypto.getNumeroDaSorte().
		LoginDTO loginDTO = LoginDTO.builder()
				.username(USUARIO_MASTER)
				.password(String.valueOf(EloCrypto.getNumeroDaSorte()))
				.rememberMe(true).build();

		return authenticationClientUnicoFeign.authenticate(loginDTO);
	}

	public Set<String> getAuthorities() {
		return authenticationClientUnicoFeign.getAuthorities();
	}
}

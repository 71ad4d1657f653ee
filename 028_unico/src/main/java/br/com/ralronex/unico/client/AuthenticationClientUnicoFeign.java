/*
 * Declares a Feign client that calls the "unico" authentication API at a fixed base address, built
 * from the eureka_host property plus /unico-api. It covers three calls: logging in with a
 * LoginDTO, reading the current user's authority names and reading the current user's details.
 */
package br.com.ralronex.unico.client;

import br.com.ralronex.unico.client.domain.AuthenticationDetails;
import br.com.ralronex.unico.client.domain.UsuarioDTO;
import br.com.ralronex.unico.client.dto.LoginDTO;

import java.util.Set;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@FeignClient(name = "unico", url = "${eureka_host:http://localhost:8761}/unico-api")
public interface AuthenticationClientUnicoFeign {
	
	/**
	 * The unannotated loginVM parameter becomes the JSON request body.
	 */
	@RequestMapping(value = "api/authenticate", method = RequestMethod.POST)
	AuthenticationDetails authenticate(LoginDTO loginVM);
	
	@RequestMapping(value = "rest/usuarios/authorities", method = RequestMethod.GET)
	Set<String> getAuthorities();
	
	@RequestMapping(value = "api/usuarios/me", method = RequestMethod.GET)
	UsuarioDTO getUsuario();
	

}

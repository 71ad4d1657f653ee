package br.com.ralronex.unico.client;

import br.com.ralronex.unico.client.domain.AuthenticationDetails;
import br.com.ralronex.unico.client.domain.UsuarioDTO;
import br.com.ralronex.unico.client.dto.LoginDTO;

import java.util.Set;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@FeignClient(name = "unico", url = "${eureka-host:http://localhost:8761}/unico-api")
public interface AuthenticationClientUnicoFeign {
	
	/**
	 * Responsavel por realizar autenticacao.
	 * @param loginVM entidade que possui os logins.
	 * @return AuthenticationDetails as propriedades do {@link AuthenticationDetails}.
	 */
    @RequestMapping(value = "api/authenticate", 
    		method = RequestMethod.POST)
    AuthenticationDetails authenticate(final LoginDTO loginVM);
    
    
    /**
	 * Responsavel por retornar as roles de um usuario.
	 * @return Set<String> conjunto de roles.
	 */
    @RequestMapping(value = "rest/usuarios/authorities", 
    		method = RequestMethod.GET)
    Set<String> getAuthorities();
    
    
    /**
	 * Responsavel por retornar usuario logado.
	 * @return {@link UsuarioDTO}
	 */
    @RequestMapping(value = "api/usuarios/me", 
    		method = RequestMethod.GET)
    UsuarioDTO getUsuario();
}

/*
 * Sends any request under /app/, or under the path named by spring.application.name (default app),
 * on to the root path.
 */
package br.com.ralronex.core.web.controller;

import javax.annotation.security.PermitAll;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class ViewController {

	@RequestMapping( value = {"/app/**","/${spring.application.name:app}/**"} )
	@PermitAll
	public String redirect() {
		// The forward: prefix dispatches on the server side, so the browser keeps its original
		// URL.
		return "forward:/";
	}

}

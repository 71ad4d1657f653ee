/*
 * Answers whether the registration for a module and name is valid, delegating to an optional
 * ValidaRegistroService and throwing NotImplementedException when none is configured.
 */
package br.com.ralronex.core.common.resource;

import br.com.ralronex.core.common.service.ValidaRegistroService;

import java.util.Optional;

import org.apache.commons.lang.NotImplementedException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/registro")
public class RegistroResource {

    @Autowired
    private Optional<ValidaRegistroService> validaRegistroService;

    /**
     * The params condition maps this handler only when both modulo and nome appear in the query
     * string.
     */
    @GetMapping(params = {"modulo", "nome"})
    public Boolean isValid(String modulo, String nome) {
        if (!validaRegistroService.isPresent()) {
            throw new NotImplementedException();
        }
        return validaRegistroService.get().isValid(modulo, nome);
    }

}

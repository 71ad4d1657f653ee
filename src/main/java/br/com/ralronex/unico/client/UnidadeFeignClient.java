/*
 * Declares an HTTP client for the unit endpoints of the unico-api service, which Spring Cloud
 * OpenFeign implements at runtime. Each method maps to one REST path and sends the caller's
 * entidade value as a request header. Callers must therefore supply it on every call.
 */
package br.com.ralronex.unico.client;

import br.com.ralronex.unico.client.dto.CheckUsuarioUnidadeDTO;
import br.com.ralronex.unico.client.dto.PessoaDTO;
import br.com.ralronex.unico.client.dto.UnidadeDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The base URL comes from the eureka-host property, falling back to a local address on port 8761,
 * with /unico-api appended. contextId keeps this bean distinct from other clients that share the
 * name unico-api.
 */
@FeignClient(
    name = "unico-api",
    contextId = "unidadeFeignClient",
    url = "${eureka-host:http://localhost:8761}/unico-api"
)
public interface UnidadeFeignClient {

    @GetMapping(value = "rest/unidade/{codigo}")
    UnidadeDTO getUnidadeByCodigo(@PathVariable(name = "codigo") String codigo,
        @RequestHeader(name = "entidade") Long entidade);

    @GetMapping(value = "rest/unidade/por-usuario/{cpfCnpj}")
    UnidadeDTO getUnidadeByPessoa(@PathVariable(name = "cpfCnpj") String cpfCnpj,
        @RequestHeader(name = "entidade") Long entidade);

    /**
     * Posts the user-and-unit pair as the request body and returns the service's Boolean answer.
     */
    @PostMapping(value = "rest/unidade/usuario-pertence-unidade")
    Boolean checkUsuarioPertenceAUnidade(@RequestBody CheckUsuarioUnidadeDTO unidadeUsuario,
        @RequestHeader(name = "entidade") Long entidade);

    @GetMapping(value = "rest/unidade/{unidade}/usuarios")
    List<PessoaDTO> getUsuariosFromLotacao(@PathVariable(name = "unidade") String unidade,
        @RequestHeader(name = "entidade") Long entidade);

    @GetMapping(value = "rest/unidade/{unidade}/responsavel")
    PessoaDTO getResponsavelFromUnidade(@PathVariable(name = "unidade") String unidade,
        @RequestHeader(name = "entidade") Long entidade);

    @GetMapping(value = "rest/unidade")
    List<UnidadeDTO> searchUnidade(@RequestParam(value = "search", required = false, defaultValue = "") String search,
        @RequestHeader(name = "entidade") Long entidade);
}

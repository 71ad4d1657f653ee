package br.com.ralronex.protocolo.client.feign;

import br.com.ralronex.protocolo.dto.PessoaDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

/**
 * Requesters registered in the protocolo service.
 */
@FeignClient(name = "protocoloPessoas", path = "/api/pessoas", url = "${eureka-host:http://localhost:8761}/protocolo-api")
public interface ProtocoloPessoaClientFeign {

    /**
     * The person with this CPF or CNPJ, or null when there is none.
     */
    @GetMapping("/cpf-cnpj/{cpfCnpj}")
    PessoaDTO consultaPessoaByCpfCnpj(@PathVariable("cpfCnpj") String cpfCnpj);
}

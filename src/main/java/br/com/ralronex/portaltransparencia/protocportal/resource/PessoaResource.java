/*
 * Looks up a person by CNPJ or CPF for /api/pessoa, reducing the input to digits and letters with
 * MaskFormatterUtils before querying PessoaService.
 */
package br.com.ralronex.portaltransparencia.protocportal.resource;

import br.com.ralronex.portaltransparencia.protocportal.domain.Pessoa;
import br.com.ralronex.portaltransparencia.protocportal.service.PessoaService;
import br.com.ralronex.portaltransparencia.utils.MaskFormatterUtils;

import java.util.Optional;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/pessoa")
public class PessoaResource {

  private final PessoaService pessoaService;

  public PessoaResource(PessoaService pessoaService) {
    this.pessoaService = pessoaService;
  }

  /**
   * This mapping matches only requests that carry a cnpjCpf parameter. When no person is found,
   * the reply is still 200 with a new empty Pessoa rather than 404, so callers must inspect its
   * fields to tell a miss from a hit.
   */
  @GetMapping(params = "cnpjCpf")
  public ResponseEntity<Pessoa> findPessoaByCnpjCpf(String cnpjCpf) {
    Optional<Pessoa> pessoa = this.pessoaService.findPessoaByCnpjCpf(MaskFormatterUtils.somenteNumerosELetras(cnpjCpf));
    return ResponseEntity.ok(pessoa.orElseGet(Pessoa::new));
  }

}

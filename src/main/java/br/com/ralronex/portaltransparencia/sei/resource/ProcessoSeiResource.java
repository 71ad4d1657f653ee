/*
 * Receives HTTP calls under /api/processos-sei and hands them to ProcessoSeiService. A multipart
 * POST opens a process from a form part plus optional files, and a GET looks one up. The POST sets
 * entity and year on the params from request headers before delegating, so the service can rely on
 * both being filled in.
 */
package br.com.ralronex.portaltransparencia.sei.resource;

import static org.springframework.http.MediaType.MULTIPART_FORM_DATA_VALUE;

import br.com.ralronex.gatewayprocessos.client.dto.ProcessoDTO;
import br.com.ralronex.gatewayprocessos.client.dto.ProcessoParams;
import br.com.ralronex.portaltransparencia.protocportal.params.SalvaProcessoParams;
import br.com.ralronex.portaltransparencia.sei.ProcessoSeiDTO;
import br.com.ralronex.portaltransparencia.sei.service.ProcessoSeiService;

import java.util.Calendar;
import java.util.Optional;

import javax.validation.Valid;

import lombok.RequiredArgsConstructor;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/api/processos-sei")
@RequiredArgsConstructor
public class ProcessoSeiResource {

  private final ProcessoSeiService processoSeiService;

  @PostMapping(consumes = MULTIPART_FORM_DATA_VALUE)
  public ResponseEntity<ProcessoSeiDTO> saveProcesso(@RequestHeader(value = "entidade") Long entidade,
                                                     @RequestHeader(value = "exercicio", required = false) Long exercicio,
                                                     @RequestPart("processo") @Valid SalvaProcessoParams params,
                                                     @RequestPart(value = "arquivos", required = false) MultipartFile[] arquivos) {
    // The header values replace any entidade or exercicio that arrived inside the form part.
    params.setEntidade(entidade);
    // A request without the exercicio header gets the current calendar year from the server's
    // default time zone, cast to long. A header value, when sent, is used unchanged.
    params.setExercicio(Optional.ofNullable(exercicio).orElseGet(() -> (long) Calendar.getInstance().get(Calendar.YEAR)));
    return ResponseEntity.ok(processoSeiService.salvarProcesso(params, arquivos));
  }

  /**
   * Query parameters bind to ProcessoParams by name. The service then forces andamentos to be
   * included.
   */
  @GetMapping
  public ResponseEntity<ProcessoDTO> findProcesso(ProcessoParams processoParams) {
    return ResponseEntity.ok(processoSeiService.findProcesso(processoParams));
  }

}

/*
 * Spring REST controller under /api/servidores whose handlers all answer GET requests about
 * servidores, their payroll, pensions, time records, overtime, permutas, disciplinary processes
 * and cedidos. Most handlers let Spring bind query parameters into a params object, then overwrite
 * its entidade and exercicio with the values of the required request headers of the same names,
 * add any path values, and pass the object to the shared ServidorService. The service result is
 * returned in a ResponseEntity, with an empty Optional turned into 404 or 204 depending on the
 * endpoint. The two report endpoints instead hand the service a loader callback and return its
 * ModelAndView.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource;

import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaLotacaoDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaLotacaoServidorDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.HorasExtrasDetalhesDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.PermutaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ProcessoDisciplinarDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.RegistroPontoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorDadosPensaoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorResumoNaturezaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorVencimentosDescontosDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidoresHorasExtrasDTO;
import br.com.ralronex.portaltransparencia.aiseportal.service.ServidorService;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.GetServidoresCedidosRespostaResult;
import br.com.ralronex.portaltransparencia.web.rest.params.HorasExtrasDetalhesParams;
import br.com.ralronex.portaltransparencia.web.rest.params.PermutaParams;
import br.com.ralronex.portaltransparencia.web.rest.params.ProcessoAdministrativoParams;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorCedidoParams;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorParams;

import io.swagger.v3.oas.annotations.tags.Tag;

import java.text.ParseException;
import java.util.List;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
@RequestMapping("/api/servidores")
@Tag(name = "servidores-resource", description = "Servidores e folha de pagamento.")
public class ServidorResource {

    /**
     * Sole collaborator, injected through the constructor; every handler delegates its query to
     * it.
     */
    private final ServidorService servidorService;

    @Autowired
    public ServidorResource(ServidorService servidorService) {
        this.servidorService = servidorService;
    }

    @GetMapping
    public ResponseEntity<Page<ServidorDTO>> loadServidores(@RequestHeader("entidade") Long entidade,
                                                         @RequestHeader("exercicio") Long exercicio,
                                                         @Valid ServidorParams servidorParams,
                                                         Pageable pageable) {
        // The header values are set after binding, so they replace any entidade or exercicio that
        // arrived in the query string.
        servidorParams.setEntidade(entidade);
        servidorParams.setExercicio(exercicio);
        return ResponseEntity.ok(servidorService.loadServidores(servidorParams, pageable));
    }

    /**
     * The loader lambda ignores the page request the service passes to it and always reloads with
     * fullPageable, so every call returns the same full, sorted result set. The params keep
     * whatever entidade and exercicio the query string bound, since no headers are read here.
     */
    @GetMapping("/report")
    public ModelAndView loadServidoresExport(HttpServletRequest request, HttpServletResponse response,
                                             @Valid ServidorParams servidorParams,
                                             Pageable pageable) throws Throwable {
        // Discards the client's page number and size but keeps its sort, asking for one page of up
        // to Integer.MAX_VALUE rows; for example ?page=3&size=20&sort=nome becomes page 0, size
        // 2147483647, sorted by nome.
        final Pageable fullPageable = PageRequest.of(0, Integer.MAX_VALUE, pageable.getSort());
        return servidorService.exportReport(request, response, servidorParams, fullPageable,
                (pageRequest) -> servidorService.loadServidores(servidorParams, fullPageable));
    }

    @GetMapping("/{matricula}")
    public ResponseEntity<ServidorDTO> findServidor(@PathVariable Long matricula,
                                                    @RequestHeader("entidade") Long entidade,
                                                    @RequestHeader("exercicio") Long exercicio,
                                                    @Valid ServidorParams servidorParams) {
        // All fields must be set before loadServidor, because the service builds its query from
        // this object; the path matricula overrides one bound from the query string.
        servidorParams.setEntidade(entidade);
        servidorParams.setExercicio(exercicio);
        servidorParams.setMatricula(matricula);
        final Optional<ServidorDTO> servidor = servidorService.loadServidor(servidorParams);
        if (servidor.isPresent()) {
            return ResponseEntity.ok(servidor.get());
        }
        // An empty Optional from the service becomes a 404 with no body.
        return ResponseEntity.notFound().build();
    }

    @GetMapping("/{vinculo}/{matricula}/{entidadeOrigem}")
    public ResponseEntity<ServidorDTO> findServidorPorVinculo(@PathVariable(name = "vinculo") String vinculo,
                                                     @PathVariable(name = "matricula") Long matricula,
                                                     @PathVariable(name = "entidadeOrigem") Long entidadeOrigem,
                                                     @RequestHeader("entidade") Long entidade,
                                                     @RequestHeader("exercicio") Long exercicio,
                                                     @Valid ServidorParams servidorParams) {
        // Same lookup as findServidor, but the key also includes vinculo and entidadeOrigem from
        // the path, which overwrite any bound query values.
        servidorParams.setEntidade(entidade);
        servidorParams.setExercicio(exercicio);
        servidorParams.setMatricula(matricula);
        servidorParams.setVinculo(vinculo);
        servidorParams.setEntidadeOrigem(entidadeOrigem);
        final Optional<ServidorDTO> servidor = servidorService.loadServidor(servidorParams);
        if (servidor.isPresent()) {
            return ResponseEntity.ok(servidor.get());
        }
        return ResponseEntity.notFound().build();
    }

    /**
     * The params attribute makes this mapping match only when both matricula and entidadeOrigem
     * are present as query parameters; these values reach the service through ServidorParams
     * binding.
     */
    @GetMapping(value = "/dados-pensao", params = {"matricula", "entidadeOrigem"})
    public ResponseEntity<ServidorDadosPensaoDTO> findDadosPensaoServidor(
                                                                @RequestHeader("entidade") Long entidade,
                                                                @RequestHeader("exercicio") Long exercicio,
                                                                @Valid ServidorParams servidorParams) {
        servidorParams.setEntidade(entidade);
        servidorParams.setExercicio(exercicio);
        final Optional<ServidorDadosPensaoDTO> servidor = servidorService.loadPensaoServidor(servidorParams);
        // Unlike the servidor lookups, a missing result is answered with 204 No Content rather
        // than 404.
        return servidor.map(ResponseEntity::ok).orElse(ResponseEntity.noContent().build());
    }

    /**
     * All seven listed query parameters must be present for Spring to route the request here; they
     * are bound into ServidorParams and the service's list is returned as is.
     */
    @GetMapping(value = "/vencimentos-descontos",
            params = {"matricula", "anoCompetencia", "mesCompetencia", "tipoEvento", "tipoFolha", "codigoCalculo", "entidadeOrigem"})
    public ResponseEntity<List<ServidorVencimentosDescontosDTO>> loadVencimentosEDescontosServidor(
                                                                @RequestHeader("entidade") Long entidade,
                                                                @RequestHeader("exercicio") Long exercicio,
                                                                @Valid ServidorParams servidorParams) {
        servidorParams.setEntidade(entidade);
        servidorParams.setExercicio(exercicio);
        return ResponseEntity.ok(servidorService.loadVencimentoEDescontos(servidorParams));
    }

    /**
     * Routed here only when matricula, anoCompetencia and mesCompetencia are all present in the
     * query string.
     */
    @GetMapping(value = "/registros-pontos", params = {"matricula", "anoCompetencia", "mesCompetencia"})
    public ResponseEntity<List<RegistroPontoDTO>> loadRegistroPontoServidor(
                                                                @RequestHeader("entidade") Long entidade,
                                                                @RequestHeader("exercicio") Long exercicio,
                                                                @Valid ServidorParams servidorParams) {
        servidorParams.setEntidade(entidade);
        servidorParams.setExercicio(exercicio);
        return ResponseEntity.ok(servidorService.loadRegistroPonto(servidorParams));
    }

    @GetMapping("/situacoes")
    public ResponseEntity<List<String>> getSituacoes(@RequestHeader("entidade") Long entidade,
                                                     @RequestHeader("exercicio") Long exercicio) {
        // Takes no params object; the two header values are passed straight to the service.
        return ResponseEntity.ok(servidorService.getSituacoes(entidade, exercicio));
    }

    @GetMapping("/resumonatureza")
    public ResponseEntity<List<ServidorResumoNaturezaDTO>> loadServidoresResumoNatureza(@RequestHeader("entidade") Long entidade,
                                                               @RequestHeader("exercicio") Long exercicio,
                                                               @Valid ServidorParams servidorParams) {
        servidorParams.setEntidade(entidade);
        servidorParams.setExercicio(exercicio);
        return ResponseEntity.ok(servidorService.loadServidoresResumoNatureza(servidorParams));
    }

    @GetMapping("/aposentados")
    public ResponseEntity<Page<ServidorDTO>> loadServidoresAposentados(@RequestHeader("entidade") Long entidade,
                                                                    @RequestHeader("exercicio") Long exercicio,
                                                                    @Valid ServidorParams servidorParams,
                                                                    Pageable pageable) {
        servidorParams.setEntidade(entidade);
        servidorParams.setExercicio(exercicio);
        // Forces situacao to the literal "Aposentado(a)", overriding any situacao the client sent,
        // before calling the retirees and pensioners query.
        servidorParams.setSituacao("Aposentado(a)");
        return ResponseEntity.ok(servidorService.loadAposentadosPensionistas(servidorParams, pageable));
    }

    @GetMapping("/aposentados/report")
    public ModelAndView loadServidoresAposentadosExport(HttpServletRequest request, HttpServletResponse response,
                                             @Valid ServidorParams servidorParams,
                                             Pageable pageable) throws Throwable {
        // Unlike /report, the client's pageable is passed through and the callback loads whatever
        // page request the service hands it, so paging is decided inside exportReport.
        servidorParams.setSituacao("Aposentado(a)");
        return servidorService.exportReport(request, response, servidorParams, pageable,
                (pageRequest) -> servidorService.loadAposentadosPensionistas(servidorParams, pageRequest));
    }

    @GetMapping(value = "/hora-extra", params = "mesCompetencia")
    public ResponseEntity<ServidoresHorasExtrasDTO> loadServidoresHorasExtras(@RequestHeader("entidade") Long entidade,
                                                                              @RequestHeader("exercicio") Long exercicio,
                                                                              @Valid ServidorParams servidorParams) {
        servidorParams.setEntidade(entidade);
        servidorParams.setExercicio(exercicio);
        // The competence year is taken from the exercicio header, so only mesCompetencia comes
        // from the query; the mapping requires that parameter to be present.
        servidorParams.setAnoCompetencia(exercicio);
        final Optional<ServidoresHorasExtrasDTO> horaExtra = servidorService.loadServidoresHorasExtras(servidorParams);
        // An empty Optional yields 204 No Content.
        return horaExtra.map(ResponseEntity::ok).orElse(ResponseEntity.noContent().build());
    }

    @GetMapping("/permutas")
    public ResponseEntity<Page<PermutaDTO>> loadPermutas(@RequestHeader("entidade") Long entidade,
                                                         @RequestHeader("exercicio") Long exercicio,
                                                         @Valid PermutaParams permutaParams,
                                                         Pageable pageable) {
        // Paged query over permutas; the Pageable comes from the request's page, size and sort
        // parameters.
        permutaParams.setEntidade(entidade);
        permutaParams.setExercicio(exercicio);
        return ResponseEntity.ok(servidorService.loadPermutas(permutaParams, pageable));
    }

    @GetMapping(value = "/hora-extra/detalhes", params = {"mesCompetencia", "secretaria"})
    public ResponseEntity<List<HorasExtrasDetalhesDTO>> loadServidoresHorasExtrasDetalhes(
            @RequestHeader("entidade") Long entidade,
            @RequestHeader("exercicio") Long exercicio,
            @Valid HorasExtrasDetalhesParams horasExtrasDetalhesParams) {
        // Only anoCompetencia and entidade are set from the headers; exercicio is not set on this
        // params object, and mesCompetencia and secretaria, which the mapping requires, come from
        // binding.
        horasExtrasDetalhesParams.setAnoCompetencia(exercicio);
        horasExtrasDetalhesParams.setEntidade(entidade);
        return ResponseEntity.ok(servidorService.loadHorasExtrasDetalhes(horasExtrasDetalhesParams));
    }

    @GetMapping(value = "/verbas/{definicao}/{competencia}")
    public ResponseEntity<List<PortalTransparenciaLotacaoDTO>> findVerbas(
            @PathVariable(name = "definicao") Long definicaoEvento,
            @PathVariable(name = "competencia") Long competencia,
            @RequestHeader("entidade") Long entidade,
            @RequestHeader("exercicio") Long exercicio) {
        // A fresh ServidorParams is built with no query binding, so only the header and path
        // values below reach the service.
        final ServidorParams params = new ServidorParams();
        params.setEntidade(entidade);
        params.setExercicio(exercicio);
        params.setAnoCompetencia(exercicio);
        // The competencia path segment is used as the month, and the year is the exercicio header
        // value.
        params.setMesCompetencia(competencia);
        return ResponseEntity.ok(servidorService.findVerbas(definicaoEvento, params));
    }

    @GetMapping(value = "/verbas/detalhes/{codigoDefinicaoEvento}/{competencia}/{lotacao}")
    public ResponseEntity<List<PortalTransparenciaLotacaoServidorDTO>> findVerbaDetalhes(
            @PathVariable(name = "codigoDefinicaoEvento") Long codigoDefinicaoEvento,
            @PathVariable(name = "competencia") Long competencia,
            @PathVariable(name = "lotacao") String lotacao,
            @RequestHeader("entidade") Long entidade,
            @RequestHeader("exercicio") Long exercicio) {
        // Built from scratch like findVerbas; here the path supplies the month and the lotacao,
        // and anoCompetencia is not set.
        final ServidorParams params = new ServidorParams();
        params.setEntidade(entidade);
        params.setExercicio(exercicio);
        params.setMesCompetencia(competencia);
        params.setLotacao(lotacao);
        return ResponseEntity.ok(servidorService.findVerbaDetalhes(codigoDefinicaoEvento, params));
    }

    @GetMapping("/processos-disciplinares")
    public ResponseEntity<Page<ProcessoDisciplinarDTO>> loadProcessosDiscipinares(
            @RequestHeader("entidade") Long entidade,
            @RequestHeader("exercicio") Long exercicio,
            @Valid ProcessoAdministrativoParams processoAdministrativoParams,
            Pageable pageable) throws ParseException {
        // Restricts the search to the whole exercise year as dd/MM/yyyy strings: for an exercicio
        // value N the range is 01/01/N to 31/12/N. These strings replace any dates the client
        // bound, and a ParseException from the service propagates out of this handler.
        processoAdministrativoParams.setDataInicio(String.format("01/01/%d", exercicio));
        processoAdministrativoParams.setDataFim(String.format("31/12/%d", exercicio));
        processoAdministrativoParams.setEntidade(entidade);
        processoAdministrativoParams.setExercicio(exercicio);
        return ResponseEntity.ok(servidorService.loadProcessosDisciplinares(processoAdministrativoParams, pageable));
    }

    /**
     * Returns the service's web-service result object directly as the response body.
     */
    @GetMapping(value = "/cedidos")
    public ResponseEntity<GetServidoresCedidosRespostaResult> loadServidoresCedidos(
            @RequestHeader("entidade") Long entidade,
            @RequestHeader("exercicio") Long exercicio,
            @Valid ServidorCedidoParams servidorCedidoParams) {
        servidorCedidoParams.setEntidade(entidade);
        servidorCedidoParams.setExercicio(exercicio);
        return ResponseEntity.ok(servidorService.loadServidoresCedidos(servidorCedidoParams));
    }

}

/*
 * Exposes read-only public-servant endpoints under /api/servidores, each turning request data into
 * a params object for ServidorService. Most handlers copy the entidade and exercicio headers onto
 * a request-bound ServidorParams, or a sibling params type, so header values replace same-named
 * query values. Some handlers also force further fields, such as situacao, anoCompetencia or a
 * date range. Single lookups map the service's Optional to 200, or to 404 or 204 depending on the
 * route. The report endpoints load one page of at most 15000 rows and pass it to exportReport.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource;

import br.com.ralronex.core.config.RalronexProperties;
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
public class ServidorResource {

	private final ServidorService servidorService;
	private final RalronexProperties ralronexProperties;
	/**
	 * Row cap for the report exports. Only page 0 of this size is read, so later rows are left out
	 * of the report.
	 */
	private static final Integer MAXIMO_REGISTROS_SERVIDORES = 15000;

	@Autowired
	public ServidorResource(ServidorService servidorService, RalronexProperties ralronexProperties) {
		this.servidorService = servidorService;
		this.ralronexProperties = ralronexProperties;
	}

	@GetMapping
	public ResponseEntity<Page<ServidorDTO>> loadServidores(@RequestHeader("entidade") final Long entidade,
	        @RequestHeader("exercicio") final Long exercicio, @Valid final ServidorParams servidorParams, final Pageable pageable) {

        // Headers overwrite whatever the query string bound for entidade and exercicio.
        servidorParams.setEntidade(entidade);
		servidorParams.setExercicio(exercicio);

		final Page<ServidorDTO> servidorPaged = servidorService.loadServidores(servidorParams, pageable);
		return ResponseEntity.ok(servidorPaged);
	}

	@GetMapping("/report")
	public ModelAndView loadServidoresExport(HttpServletRequest request, HttpServletResponse response,
			@Valid final ServidorParams servidorParams, final Pageable pageable) throws Throwable {
        // The client's page number and size are ignored. Only its sort is kept, on a fixed page 0
        // of 15000 rows.
        final PageRequest page = PageRequest.of(0, MAXIMO_REGISTROS_SERVIDORES, pageable.getSort());

		// Entidade and exercicio are not taken from headers here, so the query-bound values, if
		// any, reach the service.
		final Page<ServidorDTO> servidorPaged = servidorService.loadServidores(servidorParams, page);
		return servidorService.exportReport(request, response, servidorParams, servidorPaged);
	}

	@GetMapping(value = "/{matricula}" )
	public ResponseEntity<ServidorDTO> findServidor(@PathVariable final Long matricula,
            @RequestHeader("entidade") final Long entidade, @RequestHeader("exercicio") final Long exercicio,
                                                    @Valid final ServidorParams servidorParams) {

		servidorParams.setEntidade(entidade);
		servidorParams.setExercicio(exercicio);
		// The path matricula replaces any matricula query parameter. Lookup then goes through the
		// same loadServidor used by the vinculo route.
		servidorParams.setMatricula(matricula);

		final Optional<ServidorDTO> servidor = servidorService.loadServidor(servidorParams);

        if (servidor.isPresent()) {
            return ResponseEntity.ok(servidor.get());
        }

        // An empty Optional gives a bodiless 404.
        return ResponseEntity.notFound().build();
	}

    /**
     * Three path segments identify a servant by link type, registration and originating entity.
     * All three, plus both headers, are set on the params before the lookup.
     */
    @GetMapping(value = "/{vinculo}/{matricula}/{entidadeOrigem}" )
    public ResponseEntity<ServidorDTO> findServidorPorVinculo(@PathVariable(name = "vinculo") final String vinculo,
            @PathVariable(name = "matricula") final Long matricula, @PathVariable(name = "entidadeOrigem") final Long entidadeOrigem,
            @RequestHeader("entidade") final Long entidade, @RequestHeader("exercicio") final Long exercicio, @Valid final ServidorParams servidorParams) {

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
     * Matches only with matricula and entidadeOrigem query parameters present. Those stay as bound
     * while the headers fill entidade and exercicio.
     */
    @GetMapping(value = "/dados-pensao", params = {"matricula", "entidadeOrigem"})
    public ResponseEntity<ServidorDadosPensaoDTO> findDadosPensaoServidor(@RequestHeader("entidade") final Long entidade,
                                                                          @RequestHeader("exercicio") final Long exercicio,
                                                                          @Valid final ServidorParams servidorParams) {
		servidorParams.setEntidade(entidade);
        servidorParams.setExercicio(exercicio);

        final Optional<ServidorDadosPensaoDTO> servidor = servidorService.loadPensaoServidor(servidorParams);

        // Unlike the lookup routes, a missing pension record yields 204 No Content instead of 404.
        return servidor.map(ResponseEntity::ok).orElse(ResponseEntity.noContent().build());

    }

	/**
	 * All seven listed query parameters must be present for Spring to route a request here. Any
	 * missing one means this handler is not matched.
	 */
	@GetMapping(value = "/vencimentos-descontos", params = {"matricula", "anoCompetencia", "mesCompetencia", "tipoEvento",
			"tipoFolha", "codigoCalculo", "entidadeOrigem"})
	public ResponseEntity<List<ServidorVencimentosDescontosDTO>> loadVencimentosEDescontosServidor(@RequestHeader("entidade") final Long entidade,
																								   @RequestHeader("exercicio") final Long exercicio, @Valid final ServidorParams servidorParams) {
		servidorParams.setEntidade(entidade);
        servidorParams.setExercicio(exercicio);
		return ResponseEntity.ok(servidorService.loadVencimentoEDescontos(servidorParams));
	}

	/**
	 * Requires matricula, anoCompetencia and mesCompetencia in the query. The year comes from the
	 * query, not from the exercicio header.
	 */
	@GetMapping(value = "/registros-pontos", params = {"matricula", "anoCompetencia", "mesCompetencia"})
	public ResponseEntity<List<RegistroPontoDTO>> loadRegistroPontoServidor(@RequestHeader("entidade") final Long entidade,
	    @RequestHeader("exercicio") final Long exercicio, @Valid final ServidorParams servidorParams) {
		servidorParams.setEntidade(entidade);
        servidorParams.setExercicio(exercicio);
		return ResponseEntity.ok(servidorService.loadRegistroPonto(servidorParams));
	}

	@GetMapping(value = "/situacoes")
	public ResponseEntity<List<String>> getSituacoes(@RequestHeader("entidade") final Long entidade,
			@RequestHeader("exercicio") final Long exercicio) {
		// No params object is built. The two headers are passed straight to the service.
		return ResponseEntity.ok(servidorService.getSituacoes(entidade, exercicio));
	}

    @GetMapping("/resumonatureza")
    public ResponseEntity<List<ServidorResumoNaturezaDTO>> loadServidoresResumoNatureza(@RequestHeader("entidade") final Long entidade,
                                                                                  @RequestHeader("exercicio") final Long exercicio, @Valid final ServidorParams servidorParams) {
        servidorParams.setEntidade(entidade);
        servidorParams.setExercicio(exercicio);
        return ResponseEntity.ok(servidorService.loadServidoresResumoNatureza(servidorParams));
    }

    @GetMapping("/aposentados")
    public ResponseEntity<Page<ServidorDTO>> loadServidoresAposentados(@RequestHeader("entidade") final Long entidade,
                                                                       @RequestHeader("exercicio") final Long exercicio, @Valid final ServidorParams servidorParams,
                                                                       final Pageable pageable) {

		servidorParams.setEntidade(entidade);
		servidorParams.setExercicio(exercicio);
        // The situacao is forced to "Aposentado(a)", overriding any situacao sent in the query, so
        // this route lists only that situation.
        servidorParams.setSituacao("Aposentado(a)");

        return ResponseEntity.ok(servidorService.loadAposentadosPensionistas(servidorParams, pageable));
    }

	@GetMapping("/aposentados/report")
	public ModelAndView loadServidoresAposentadosExport(HttpServletRequest request, HttpServletResponse response,
														@Valid  final ServidorParams servidorParams,
														final Pageable pageable) throws Throwable {
		servidorParams.setSituacao("Aposentado(a)");
		// This export page carries no sort, unlike the general export, so row order is left to the
		// service. The client's Pageable is not used at all.
		final PageRequest page = PageRequest.of(0, MAXIMO_REGISTROS_SERVIDORES);

		final Page<ServidorDTO> aposentadoPaged = servidorService.loadAposentadosPensionistas(servidorParams, page);
		return servidorService.exportReport(request, response, servidorParams, aposentadoPaged);
	}

	@GetMapping(value = "/hora-extra", params = "mesCompetencia")
    public ResponseEntity<ServidoresHorasExtrasDTO> loadServidoresHorasExtras(@RequestHeader("entidade") final Long entidade,
            @RequestHeader("exercicio") final Long exercicio, @Valid final ServidorParams servidorParams) {

		servidorParams.setEntidade(entidade);
		servidorParams.setExercicio(exercicio);
		// The competence year is always the header's exercise year. Only mesCompetencia, which the
		// mapping requires, varies per request.
		servidorParams.setAnoCompetencia(exercicio);


		final Optional<ServidoresHorasExtrasDTO> horaExtra = servidorService.loadServidoresHorasExtras(servidorParams);

		// An empty result gives 204 No Content rather than 404.
		return horaExtra.map(ResponseEntity::ok).orElse(ResponseEntity.noContent().build());

	}

	@GetMapping("/permutas")
	public ResponseEntity<Page<PermutaDTO>> loadPermutas(@RequestHeader("entidade")final Long entidade,
                                       @RequestHeader("exercicio")final Long exercicio,  @Valid final PermutaParams permutaParams, final Pageable pageable) {
		// PermutaParams receives the same header overwrite as the servant routes before the paged
		// service call.
		permutaParams.setEntidade(entidade);
		permutaParams.setExercicio(exercicio);

		return ResponseEntity.ok(servidorService.loadPermutas(permutaParams, pageable));
	}

    @GetMapping(value = "/hora-extra/detalhes", params = {"mesCompetencia", "secretaria"})
    public ResponseEntity<List<HorasExtrasDetalhesDTO>> loadServidoresHorasExtrasDetalhes(@RequestHeader("entidade") final Long entidade,
            @RequestHeader("exercicio") final Long exercicio, @Valid final HorasExtrasDetalhesParams horasExtrasDetalhesParams) {

        // Requires mesCompetencia and secretaria. The year of competence is set from the exercicio
        // header, and the exercicio field itself is not set on these params.
        horasExtrasDetalhesParams.setAnoCompetencia(exercicio);
		horasExtrasDetalhesParams.setEntidade(entidade);

        return ResponseEntity.ok(servidorService.loadHorasExtrasDetalhes(horasExtrasDetalhesParams));
    }

	@GetMapping("/verbas/{definicao}/{competencia}")
	public ResponseEntity<List<PortalTransparenciaLotacaoDTO>> findVerbas(@PathVariable(name = "definicao") final Long definicaoEvento,
                                          @PathVariable(name = "competencia") final Long competencia,
                                          @RequestHeader("entidade") final Long entidade,
                                          @RequestHeader("exercicio") final Long exercicio) {

		// A fresh ServidorParams is used, so no query parameters apply. Only the four fields set
		// here are filled: with exercicio E and path competencia 3, the service gets
		// anoCompetencia E and mesCompetencia 3.
		final ServidorParams params = new ServidorParams();
		params.setEntidade(entidade);
		params.setExercicio(exercicio);
        params.setAnoCompetencia(exercicio);
		params.setMesCompetencia(competencia);

		return ResponseEntity.ok(servidorService.findVerbas(definicaoEvento, params));

    }

    @GetMapping("/verbas/detalhes/{codigoDefinicaoEvento}/{competencia}/{lotacao}")
    public ResponseEntity<List<PortalTransparenciaLotacaoServidorDTO>> findVerbaDetalhes(@PathVariable(name = "codigoDefinicaoEvento") final Long codigoDefinicaoEvento,
                                                                       @PathVariable(name = "competencia") final Long competencia,
                                                                       @PathVariable(name = "lotacao") final String lotacao,
                                                                       @RequestHeader("entidade") final Long entidade,
                                                                       @RequestHeader("exercicio") final Long exercicio) {

		// A fresh params object again, filled with entidade, exercicio, the path competencia as
		// month and the path lotacao. The definition code travels as a separate argument.
		final ServidorParams params = new ServidorParams();
		params.setEntidade(entidade);
		params.setExercicio(exercicio);
		params.setMesCompetencia(competencia);
		params.setLotacao(lotacao);

		return ResponseEntity.ok(servidorService.findVerbaDetalhes(codigoDefinicaoEvento, params));
    }

    @GetMapping("/processos-disciplinares")
    public ResponseEntity<Page<ProcessoDisciplinarDTO>> loadProcessosDiscipinares(@RequestHeader("entidade") final Long entidade,
                                                                                  @RequestHeader("exercicio") final Long exercicio,
                                                                                  @Valid final ProcessoAdministrativoParams processoAdministrativoParams,
                                                                                  final Pageable pageable) throws ParseException {

		// The date range is rebuilt from the exercicio header as the first and last days of that
		// year in dd/MM/yyyy form, replacing any dates sent by the client.
		processoAdministrativoParams.setDataInicio(String.format("01/01/%d", exercicio));
		processoAdministrativoParams.setDataFim(String.format("31/12/%d", exercicio));
		processoAdministrativoParams.setEntidade(entidade);
		processoAdministrativoParams.setExercicio(exercicio);
        return ResponseEntity.ok(servidorService.loadProcessosDisciplinares(processoAdministrativoParams, pageable));
    }

	@GetMapping(value = "/cedidos")
	public ResponseEntity<GetServidoresCedidosRespostaResult> loadServidoresCedidos(@RequestHeader("entidade") final Long entidade,
																					@RequestHeader("exercicio") final Long exercicio,
																					@Valid final ServidorCedidoParams servidorCedidoParams) {
		servidorCedidoParams.setEntidade(entidade);
		servidorCedidoParams.setExercicio(exercicio);

		// The service's web-service result type is returned directly as the response body.
		return ResponseEntity.ok(servidorService.loadServidoresCedidos(servidorCedidoParams));
	}

}

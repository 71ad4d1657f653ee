/*
 * Serves read-only pensioner data under /api/pensionistas by filling a request-bound
 * ServidorParams and handing it to PensionistaService. Most endpoints first copy the entidade and
 * exercicio request headers onto that params object, so the header values replace any same-named
 * query parameters. Single-record lookups turn the service's Optional into 200 with the body, or
 * 404 when it is empty. The report endpoint fetches one large page and converts each pensioner to
 * a ServidorDTO with ServidorDTOConverter. It then lets the service's exportReport build the
 * ModelAndView.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.PensionistaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorVencimentosDescontosDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter.ServidorDTOConverter;
import br.com.ralronex.portaltransparencia.aiseportal.service.PensionistaService;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorParams;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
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
@RequestMapping("/api/pensionistas")
public class PensionistaResource {

	private final PensionistaService pensionistaService;
	/**
	 * Row cap for the report export. The export reads only page 0 of this size, so rows past the
	 * first 15000 never reach the report.
	 */
	private static final Integer MAXIMO_REGISTROS_SERVIDORES = 15000;

	@Autowired
	public PensionistaResource(final PensionistaService pensionistaService) {
		this.pensionistaService = pensionistaService;
	}

	@GetMapping("/{codigo}")
	public ResponseEntity<PensionistaDTO> getPensionista(@PathVariable final Long codigo,
			@RequestHeader("entidade") final Long entidade, @RequestHeader("exercicio") final Long exercicio,
			@Valid final ServidorParams servidorParams) {


		// The path codigo is stored as codigo. The vinculo route below stores its path value as
		// matricula instead, so the two routes ask the same service method for different keys.
		servidorParams.setEntidade(entidade);
		servidorParams.setExercicio(exercicio);
		servidorParams.setCodigo(codigo);
		final Optional<PensionistaDTO> servidor = pensionistaService.loadPensionista(servidorParams);

		// An empty Optional becomes a bodiless 404. A present value becomes 200 with the DTO as
		// the body.
		return servidor.map(ResponseEntity::ok).orElseGet(() -> ResponseEntity.notFound().build());
	}

	@GetMapping
    public ResponseEntity<Page<PensionistaDTO>> loadPensionistas(@RequestHeader("entidade") final Long entidade,
        @RequestHeader("exercicio") final Long exercicio, @Valid final ServidorParams pensionistasParams, final Pageable pageable) {
        pensionistasParams.setEntidade(entidade);
		pensionistasParams.setExercicio(exercicio);
        // The service's Page is returned as is, so the page size, number and sort come from the
        // client's Pageable.
        return ResponseEntity.ok(pensionistaService.loadPensionistas(pensionistasParams, pageable));
    }

    @GetMapping(value = "/{vinculo}/{codigo}")
    public ResponseEntity<PensionistaDTO> getPensionistaPorVinculo(@PathVariable final String vinculo,
            @PathVariable final Long codigo,
            @RequestHeader("entidade") final Long entidade, @RequestHeader("exercicio") final Long exercicio,
            @Valid final ServidorParams servidorParams) {

		servidorParams.setEntidade(entidade);
		servidorParams.setExercicio(exercicio);
		// Here the path codigo is treated as a matricula and paired with the vinculo path segment
		// before the same loadPensionista call.
		servidorParams.setMatricula(codigo);
		servidorParams.setVinculo(vinculo);

        final Optional<PensionistaDTO> servidor = pensionistaService.loadPensionista(servidorParams);

        return servidor.map(ResponseEntity::ok).orElseGet(() -> ResponseEntity.notFound().build());
    }

    /**
     * Spring maps a request here only when all seven listed query parameters are present. For
     * example, a request without tipoFolha does not reach this handler.
     */
    @GetMapping(value = "/vencimentos-descontos", params = {"matricula", "anoCompetencia", "mesCompetencia", "tipoEvento",
        "tipoFolha", "codigoCalculo", "entidadeOrigem"})
    public ResponseEntity<List<ServidorVencimentosDescontosDTO>> loadVencimentosEDescontosPensionista(@RequestHeader("entidade") final Long entidade,
        @RequestHeader("exercicio") final Long exercicio, @Valid final ServidorParams servidorParams) {
        // For this lookup the entidade header is stored as entidadeAise rather than entidade.
        servidorParams.setEntidadeAise(entidade);
		servidorParams.setExercicio(exercicio);
		return ResponseEntity.ok(pensionistaService.loadVencimentoEDescontos(servidorParams));
    }

	@GetMapping("/report")
	public ModelAndView loadPensionistasExport(HttpServletRequest request, HttpServletResponse response,
            @Valid final ServidorParams servidorParams,
            final Pageable pageable) throws Throwable {

		// Always page 0 of MAXIMO_REGISTROS_SERVIDORES rows, keeping only the caller's sort, so
		// the client's page number and size have no effect. The params are used as bound from the
		// query, since this handler reads no headers.
		final PageRequest page = PageRequest.of(0, MAXIMO_REGISTROS_SERVIDORES, pageable.getSort());

        final List<ServidorDTO> servidorPaged = pensionistaService.loadPensionistas(servidorParams, page)
                .getContent().stream().map(ServidorDTOConverter::pensionistaToServidor).collect(Collectors.toList());
        // A PageImpl built from a plain list is a single page whose total equals the list size.
        // The export therefore sees at most 15000 elements and no paging metadata from the
        // original query.
        return pensionistaService.exportReport(request, response, servidorParams, new PageImpl(servidorPaged));
	}


}

/*
 * REST controller under /admin/parametros that reads and writes portal parameters, each keyed by
 * entity, fiscal year and parameter id, and manages the stored files that some parameters point
 * to. Read endpoints pass through to PortalParametroService, and the file lookups turn a null
 * result into 204 No Content. The batch saves first run validarParametrosSEI over the whole map.
 * Each entry then goes through removerArquivosAntigosESalvarParametros, which fills in the
 * composite key with normalizarIdParametro, deletes the old file of a file parameter whose value
 * was cleared, and saves. Uploads store the new file through ArquivoContabilService before
 * removing the file the parameter currently names.
 */
package br.com.ralronex.portaltransparencia.admportal.resource;

import br.com.ralronex.gatewayprocessos.client.dto.NivelAcesso;
import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.admportal.domain.dto.EloPortalParametroTextoDTO;
import br.com.ralronex.portaltransparencia.admportal.service.PortalParametroService;
import br.com.ralronex.portaltransparencia.arquivoportal.domain.ArquivoInterface;
import br.com.ralronex.portaltransparencia.contabportal.domain.ArquivoContab;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroContabil;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroPK;
import br.com.ralronex.portaltransparencia.contabportal.service.ArquivoContabilService;
import br.com.ralronex.portaltransparencia.enums.GrupoParametro;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.InvalidPathException;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/admin/parametros")
public class AdminPortalParametroResource {

    /**
     * Handles stored file records (salvarArquivo, save, remove by id), while
     * portalParametroService reads and writes parameter values; both are used together whenever a
     * file parameter changes.
     */
    private final ArquivoContabilService arquivoService;
    private final PortalParametroService portalParametroService;

    public AdminPortalParametroResource(ArquivoContabilService arquivoService, PortalParametroService portalParametroService) {
        this.arquivoService = arquivoService;
        this.portalParametroService = portalParametroService;
    }

    @GetMapping("/{entidade}/{exercicio}")
    public ResponseEntity<List<PortalParametroContabil>> getParametros(@PathVariable Long entidade,
                                                                       @PathVariable Long exercicio) {
        return ResponseEntity.ok(portalParametroService.getParametros(entidade, exercicio));
    }

    @GetMapping("/{entidade}/{exercicio}/grupo/{grupo}")
    public ResponseEntity<Map<Long, PortalParametroContabil>> loadParametrosByGrupo(@PathVariable Long entidade,
                                                                                    @PathVariable Long exercicio,
                                                                                    @PathVariable String grupo) {
        // The path segment is turned into a GrupoParametro by fromValue before the service call,
        // and the result is keyed by Long.
        return ResponseEntity.ok(portalParametroService.loadParametrosByGrupo(entidade, exercicio,
                GrupoParametro.fromValue(grupo)));
    }

    @GetMapping("/leiesic")
    public ResponseEntity<ArquivoInterface> getLeiESic() {
        // Looked up with the NAO_DEPENDE entity and year constants, so this file is global rather
        // than per entity; a null result gives 204 instead of 200 with an empty body.
        ArquivoInterface leieSIC = portalParametroService.getLeieSIC(Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO);
        if (Objects.nonNull(leieSIC)) {
            return ResponseEntity.ok(leieSIC);
        }
        return ResponseEntity.noContent().build();
    }

    @GetMapping("/instrucao-normativa/{entidade}/{exercicio}")
    public ResponseEntity<ArquivoInterface> getInstrucaoNormativa(@PathVariable Long entidade,
                                                                  @PathVariable Long exercicio) {

        // Same null-to-204 pattern as the other file lookups, but scoped to the entity and year
        // from the path.
        ArquivoInterface instrucaoNormativa = portalParametroService.getInstrucaoNormativa(entidade, exercicio);
        if (Objects.nonNull(instrucaoNormativa)) {
            return ResponseEntity.ok(instrucaoNormativa);
        }
        return ResponseEntity.noContent().build();
    }

    @GetMapping("/lgpd/{entidade}/{exercicio}")
    public ResponseEntity<ArquivoInterface> getArquivoLGPD(@PathVariable Long entidade,
                                                           @PathVariable Long exercicio) {

        ArquivoInterface arquivoLGPD = portalParametroService.getArquivoLGPD(entidade, exercicio);
        if (Objects.nonNull(arquivoLGPD)) {
            return ResponseEntity.ok(arquivoLGPD);
        }
        return ResponseEntity.noContent().build();
    }

    @GetMapping("/medidas-adotadas-cobranca/{entidade}/{exercicio}")
    public ResponseEntity<ArquivoInterface> getMedidasAdotadasCobranca(@PathVariable Long entidade,
                                                                       @PathVariable Long exercicio) {

        ArquivoInterface medidaAdotaCobranca = portalParametroService.getMedidasAdotadasCobranca(entidade, exercicio);
        if (Objects.nonNull(medidaAdotaCobranca)) {
            return ResponseEntity.ok(medidaAdotaCobranca);
        }
        return ResponseEntity.noContent().build();
    }

    @GetMapping("/manual-fornecedor")
    public ResponseEntity<ArquivoInterface> getIdManualFornecedor() {
        // Called with no entity or year at all; the service decides which record backs it.
        ArquivoInterface arquivoManualFornecedor = portalParametroService.getManualFornecedor();

        if (Objects.nonNull(arquivoManualFornecedor)) {
            return ResponseEntity.ok(arquivoManualFornecedor);
        }

        return ResponseEntity.noContent().build();
    }

    @GetMapping("/sic-fisico")
    public ResponseEntity<ArquivoInterface> getArquivoSicFisico() {
        ArquivoInterface arquivoSicFisico = portalParametroService.getArquivoSicFisico();
        if (Objects.nonNull(arquivoSicFisico)) {
            return ResponseEntity.ok(arquivoSicFisico);
        }
        return ResponseEntity.noContent().build();
    }

    /**
     * Unlike the other endpoints, entity and year come from request headers, with tipoCadastro as
     * a query parameter.
     */
    @GetMapping("/sic-fisico/mensagem")
    public ResponseEntity<EloPortalParametroTextoDTO> getMensagemSicFisico(
            @RequestHeader("entidade") Long entidade,
            @RequestHeader("exercicio") Long exercicio,
            @RequestParam Long tipoCadastro
    ) {
        EloPortalParametroTextoDTO parametroTexto =
                portalParametroService.getMensagemParametroTexto(entidade, exercicio, tipoCadastro);

        // No null check here, so a missing message still answers 200, with an empty body.
        return ResponseEntity.ok(parametroTexto);
    }

    @PostMapping("/sic-fisico/mensagem")
    public ResponseEntity<EloPortalParametroTextoDTO> saveMensagemSicFisico(
            @RequestBody EloPortalParametroTextoDTO parametroTexto) {

        EloPortalParametroTextoDTO updatedParametroTexto =
                portalParametroService.saveMensagemParametroTexto(parametroTexto);

        return ResponseEntity.ok(updatedParametroTexto);
    }

    @PostMapping
    public ResponseEntity<PortalParametroContabil> save(@RequestBody PortalParametroContabil parametro) throws URISyntaxException {
        // A parameter whose value is null is not saved and 204 is returned; an empty or blank
        // string is still saved.
        if (Objects.isNull(parametro.getValor())) {
            return ResponseEntity.noContent().build();
        }

        // The Location header is the empty relative URI, and the body is whatever the service
        // returns from save.
        return ResponseEntity.created(new URI("")).body(portalParametroService.save(parametro));
    }

    @PostMapping("/multi")
    public ResponseEntity<Map<Long, PortalParametroContabil>> saveMultiplosParametros(@RequestBody Map<Long, PortalParametroContabil> parametros) throws URISyntaxException {
        // Validation covers the whole map before any entry is written, so an
        // IllegalArgumentException here leaves every parameter unchanged.
        validarParametrosSEI(parametros);

        // Each entry is saved in its own service call, in map iteration order. The response body
        // is the same map, whose values have been changed in place (key filled in, null value
        // replaced by "").
        parametros.forEach((key, parametro) -> removerArquivosAntigosESalvarParametros(key, parametro, Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO));
        return ResponseEntity.created(new URI("")).body(parametros);
    }

    @PostMapping("/{entidade}/{exercicio}/multi")
    public ResponseEntity<Map<Long, PortalParametroContabil>> saveMultiplosParametrosEntidadeExercicio(
            @RequestBody Map<Long, PortalParametroContabil> parametros,
            @PathVariable Long entidade,
            @PathVariable Long exercicio
    ) throws URISyntaxException {
        validarParametrosSEI(parametros);
        // Positive keys take the entity and year from the path; negative keys still become global
        // in normalizarIdParametro.
        parametros.forEach((key, parametro) -> removerArquivosAntigosESalvarParametros(key, parametro, entidade, exercicio));
        return ResponseEntity.created(new URI("")).body(parametros);
    }

    private void removerArquivosAntigosESalvarParametros(Long key, PortalParametroContabil parametroContabil, Long entidade, Long exercicio) {
        // Must run first: the atendimento branch below calls getId() and would fail on a parameter
        // that arrived without a key.
        normalizarIdParametro(key, parametroContabil, entidade, exercicio);

        // Parâmetros de atendimento sempre recebem a entidade e o exercício informados
        if (List.of(Parametros.PARAM_ATENDIMENTO_ORGAO
                , Parametros.PARAM_ATENDIMENTO_ENDERECO
                , Parametros.PARAM_ATENDIMENTO_CIDADE
                , Parametros.PARAM_ATENDIMENTO_TELEFONE
                , Parametros.PARAM_ATENDIMENTO_EMAIL
                , Parametros.PARAM_ATENDIMENTO_EXPEDIENTE).contains(parametroContabil.getIdParametro())) {
            // This also overrides a negative key. For example, a key of minus an atendimento id
            // sent to the entity route is first made global and then set back to the path's entity
            // and year.
            parametroContabil.getId().setEntidade(entidade);
            parametroContabil.getId().setExercicio(exercicio);
        }

        // Null becomes "", so the batch path always stores a string. The single save endpoint
        // returns 204 for null instead.
        if (Objects.isNull(parametroContabil.getValor())) {
            parametroContabil.setValor("");
        }

        // Only for parameters in the ARQUIVOS group whose new value is blank. The old value is
        // read before save at the end; once saved, the stored value would already be blank and the
        // file id lost.
        if (GrupoParametro.ARQUIVOS.getIdsAsSet().contains(parametroContabil.getIdParametro())
                && StringUtils.isBlank(parametroContabil.getValor())) {
            String idArquivoAntigo = portalParametroService.getPortalParametroValor(parametroContabil.getId().getEntidade(),
                    parametroContabil.getId().getExercicio(), parametroContabil.getIdParametro());
            if (StringUtils.isNotBlank(idArquivoAntigo)) {
                // A stored value that is not a plain number makes parseLong throw
                // NumberFormatException, which stops the batch at this entry.
                arquivoService.remove(Long.parseLong(idArquivoAntigo));
            }
        }
        portalParametroService.save(parametroContabil);
    }

    /**
     * A parameter that already has a key keeps it unchanged; the map key is then ignored.
     */
    private void normalizarIdParametro(Long key, PortalParametroContabil parametroContabil, Long entidade, Long exercicio) {
        if (Objects.nonNull(parametroContabil.getId())) {
            return;
        }

        // Chaves negativas indicam parâmetros que não dependem de entidade nem exercício
        Long idParametro = Math.abs(key);
        // Example: key -7 gives PK(NAO_DEPENDE_ENTIDADE, NAO_DEPENDE_EXERCICIO, 7), while key 7
        // gives PK(entidade, exercicio, 7).
        boolean parametroGeral = key < 0;

        parametroContabil.setId(
                new PortalParametroPK(
                        parametroGeral ? Parametros.NAO_DEPENDE_ENTIDADE : entidade,
                        parametroGeral ? Parametros.NAO_DEPENDE_EXERCICIO : exercicio,
                        idParametro
                )
        );
    }

    @PostMapping("/arquivos/{entidade}/{exercicio}/{id}")
    public ResponseEntity<ArquivoContab> saveArquivo(
            @RequestParam("file") MultipartFile file,
            @RequestParam("nome") String nome,
            @PathVariable Long entidade,
            @PathVariable Long exercicio,
            @PathVariable Long id) throws URISyntaxException, IOException {
        // An empty upload stores nothing, leaves the current file in place and answers 204.
        if (file.isEmpty()) {
            return ResponseEntity.noContent().build();
        }

        try {
            // The new file is stored first, and only then is the file currently linked to the
            // parameter removed. If storing throws IOException, the old file stays and 400 is
            // returned.
            ArquivoContab arquivoContab = arquivoService.salvarArquivo(file, nome);
            removerArquivo(entidade, exercicio, id);

            // Only the file record is persisted and returned as 201; this method does not change
            // the parameter's stored value.
            return ResponseEntity.created(new URI("")).body(arquivoService.save(arquivoContab));
        } catch (IOException | InvalidPathException e) {
            // Raw ResponseEntity with no body; other exceptions, such as NumberFormatException
            // from removerArquivo, are not caught here.
            return new ResponseEntity(HttpStatus.BAD_REQUEST);
        }
    }

    @DeleteMapping("/arquivos/{entidade}/{exercicio}/{id}")
    public ResponseEntity<ArquivoContab> deletarArquivo(
            @PathVariable Long entidade,
            @PathVariable Long exercicio,
            @PathVariable Long id) throws IOException {

        // The body is a new, empty ArquivoContab, returned as 200 whether or not a file was
        // actually removed.
        ArquivoContab arquivoContab = new ArquivoContab();

        try {
            removerArquivo(entidade, exercicio, id);
            return ResponseEntity.ok(arquivoContab);
        } catch (InvalidPathException e) {
            return new ResponseEntity(HttpStatus.BAD_REQUEST);
        }
    }

    /**
     * When no value is stored, or the stored value is blank, nothing is removed. Any other value is
     * parsed as a long file id.
     */
    private void removerArquivo(Long entidade, Long exercicio, Long id) {
        String valor = portalParametroService.getPortalParametroValor(entidade, exercicio, id);

        if (StringUtils.isNotBlank(valor)) {
            // A non-numeric value throws NumberFormatException, which neither caller catches.
            arquivoService.remove(Long.parseLong(valor));
        }
    }

    @GetMapping("/{entidade}/{exercicio}/{id}")
    public ResponseEntity<PortalParametroContabil> getParametro(@PathVariable Long entidade, @PathVariable Long exercicio,
                                                                @PathVariable Long id) {
        // When nothing is stored, an unsaved parameter carrying only the requested key is returned
        // with 200, so the client gets a record it can fill in and post back.
        PortalParametroContabil parametroFound = portalParametroService.getPortalParametro(entidade, exercicio, id);
        if (Objects.isNull(parametroFound)) {
            PortalParametroContabil novoParametro = new PortalParametroContabil();
            novoParametro.setId(new PortalParametroPK(entidade, exercicio, id));

            return ResponseEntity.ok(novoParametro);
        }

        return ResponseEntity.ok(parametroFound);
    }

    @GetMapping("/manual-ajuda")
    public ResponseEntity<ArquivoInterface> getManualAjuda() {
        ArquivoInterface arquivoManualAjuda = portalParametroService.getArquivoAjuda();

        if (Objects.nonNull(arquivoManualAjuda)) {
            return ResponseEntity.ok(arquivoManualAjuda);
        }

        return ResponseEntity.noContent().build();
    }

    private void validarParametrosSEI(Map<Long, PortalParametroContabil> parametros) {
        // getOrDefault with null behaves like get; either parameter may be absent from the map.
        PortalParametroContabil nivelAcesso = parametros.getOrDefault(Parametros.PARAM_NIVEL_ACESSO_PROCEDIMENTO_SEI, null);
        PortalParametroContabil hipoteseLegal = parametros.getOrDefault(Parametros.PARAM_ID_HIPOTESE_LEGAL_SEI, null);

        // No access level, or a blank one, means nothing to check, and the legal-hypothesis field
        // is not required.
        if (Objects.isNull(nivelAcesso) || StringUtils.isBlank(nivelAcesso.getValor())) {
            return;
        }

        // isNumeric accepts digits only, so a value such as "-1" or "1.0" is rejected here.
        if (StringUtils.isNotBlank(nivelAcesso.getValor()) && !StringUtils.isNumeric(nivelAcesso.getValor())) {
            throw new IllegalArgumentException("O campo 'Nível de Acesso SEI' deve ser um valor numérico.");
        }

        // A digit string too large for an int still makes parseInt throw NumberFormatException.
        int valorNivelAcesso = Integer.parseInt(nivelAcesso.getValor());
        // Any level whose code differs from PUBLICO requires a legal-hypothesis entry with a
        // non-blank value; PUBLICO needs none.
        if (!NivelAcesso.PUBLICO.getCodigo().equals(valorNivelAcesso)
                && (Objects.isNull(hipoteseLegal) || StringUtils.isBlank(hipoteseLegal.getValor()))) {
            throw new IllegalArgumentException("O campo 'Hipótese Legal SEI' é obrigatório quando o Nível de Acesso é RESTRITO ou SIGILOSO.");
        }
    }
}

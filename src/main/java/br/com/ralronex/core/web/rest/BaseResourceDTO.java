/*
 * Base REST controller that serves one entity type through DTOs: the injected DTOConverter maps
 * between entity and DTO, and the injected CrudService queries and persists. The listing and
 * report endpoints join a subclass default filter with the client's RSQL search in buildFilter.
 * Listing also translates DTO sort properties into entity paths through the optional RSQL Mapper.
 * The report endpoint caps the page size at the configured maximum and passes the converted page
 * to ReportViewData with the DTO metamodel. findOne, save, update and remove carry no request
 * mapping here and throw RestException for missing or already existing records.
 */
package br.com.ralronex.core.web.rest;

import br.com.ralronex.core.config.RalronexProperties;
import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.core.exception.RestException;
import br.com.ralronex.core.metamodel.MetaModel;
import br.com.ralronex.core.metamodel.loader.MetaModelLoader;
import br.com.ralronex.core.service.support.CrudService;
import br.com.ralronex.core.utils.ReflectionUtils;
import br.com.ralronex.core.utils.web.HeaderUtil;
import br.com.ralronex.core.validation.CustomValidator;
import br.com.ralronex.core.web.rest.dto.DTOConverter;
import br.com.ralronex.reportexport.exporter.ReportViewData;
import br.com.ralronex.reportexport.exporter.ReportViewModel;

import com.github.tennaito.rsql.misc.Mapper;

import java.io.IOException;
import java.io.Serializable;
import java.net.URI;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.http.ResponseEntity;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.util.UriComponentsBuilder;

public abstract class BaseResourceDTO<E extends EloEntity<K>, K extends Serializable, D>
        implements InitializingBean {

    private static final String NOT_FOUND_MESSAGE = "Registro não encontrado.";
    /**
     * Field initializers run in textual order, so this must stay above metaModel, which reads it
     * during construction.
     */
    private final Class<D> typeOfDto = ReflectionUtils.getClassParameterizedType(getClass(), 2);
    private final Class<D> typeOfEntity = ReflectionUtils.getClassParameterizedType(getClass());

    /**
     * Built once per controller instance from the DTO class; model and searchReport both read it.
     */
    private final MetaModel metaModel = MetaModelLoader.newMetaModel(typeOfDto);

    @Autowired
    private CrudService<E, K> service;

    @Autowired
    private DTOConverter<E, D> converter;

    @Autowired
    private RalronexProperties ralronexProperties;

    /**
     * Spring injects an empty Optional when no Mapper bean exists, so sort translation is skipped
     * and the mapper is passed on as absent.
     */
    @Autowired
    private Optional<Mapper> rsqlMapper;

    /**
     * Optional dependency: with no matching validator beans the field stays null, which is why
     * initBinder checks it.
     */
    @Autowired(required = false)
    private List<CustomValidator<D>> customValidator;

    @InitBinder
    protected void initBinder(WebDataBinder binder) {

        // Every registered validator is added to each binder of this controller, so all of them
        // run on validated DTO arguments.
        if (customValidator != null) {
            customValidator.forEach((validator) -> binder.addValidators(validator));
        }
    }

    /**
     * Spring calls this after injection; a missing service or converter stops startup here instead
     * of failing on the first request.
     */
    @Override
    public void afterPropertiesSet() {
        Objects.requireNonNull(service, "O serviço não pode ser nulo");
        Objects.requireNonNull(converter, "O converter não pode ser nulo");
    }

    @GetMapping(value = "/model")
    public ResponseEntity<MetaModel> model(@RequestParam("path") Optional<String> path) {

        // With a path, only the matching part of the DTO metamodel is returned; without one, the
        // whole metamodel is returned.
        if (path.isPresent()) {
            return ResponseEntity.ok(metaModel.byPath(path.get()));
        }

        return ResponseEntity.ok(metaModel);
    }

    @GetMapping(value = "/template")
    public ResponseEntity<D> template(@AuthenticationPrincipal Authentication authentication) {

        // The service builds a new entity for the current user; it is returned unsaved, as a DTO.
        E entity = getService().initializeTemplate(authentication);

        return ResponseEntity.ok(converter.to(entity));
    }

    @GetMapping(value = "/report", params = {"fields"})
    public ReportViewModel searchReport(
            @RequestParam(value = "search", required = false) Optional<String> search,
            @RequestParam("fields") String fields,
            @RequestParam("sumFields") Optional<String> sumFields,
            @RequestParam("maximoRegistros") Optional<Integer> maximoRegistros, HttpServletRequest request) {

        // A client may lower the page size but not raise it: with a limit of 1000,
        // maximoRegistros=500 gives 500, 5000 gives 1000, and no value gives 1000.
        Integer limiteRegistros = ralronexProperties.getReport().getMaximoRegistros();

        // Only the first page is read, so a report holds at most this many records.
        PageRequest pageRequest =
                PageRequest.of(0, maximoRegistros.filter(maximo -> maximo <= limiteRegistros).orElse(limiteRegistros));

        Page<D> resultData = getService()
                .findByRsql(buildFilter(search, request), pageRequest, rsqlMapper)
                .map(converter::to);

        // The column limit from the properties bounds both the listed fields and the summed
        // fields; an absent search is shown as an empty filter.
        return ReportViewData
                .builder(metaModel)
                .withFields(fields, ralronexProperties.getReport().getMaximoColunas())
                .withSumFields(sumFields.orElse(null), ralronexProperties.getReport().getMaximoColunas())
                .withPage(resultData)
                .withSearchFilter(search.orElse(""))
                .build()
                .toReportModelAndView();
    }

    @GetMapping
    public ResponseEntity<Page<D>> findAll(@RequestParam(value = "search", required = false) Optional<String> search,
                                           Pageable pageable,
                                           HttpServletRequest request) {

        // Sort properties arrive in DTO terms and must be translated before the query, or the sort
        // would name paths the entity may not have.
        Pageable newPageable = pageableDtoToEntity(pageable);

        String filtro = buildFilter(search, request);

        Page<E> pageResult = service.findByRsql(filtro, newPageable, rsqlMapper);
        Page<D> dto = pageResult
                .map(converter::to);

        return ResponseEntity.ok(dto);
    }

    /**
     * Translates the sort properties of the DTO into the entity paths through the RSQL mapper.
     */
    public Pageable pageableDtoToEntity(Pageable pageable) {

        Pageable newPageable = pageable;

        // Without a mapper, or with no sort, the caller's pageable is returned as it is.
        if (rsqlMapper.isPresent() && Objects.nonNull(pageable.getSort())) {

            Sort newSort = null;

            // Orders keep their sequence: sort=nome,asc&sort=data,desc becomes Sort.by(ASC,
            // translate("nome")).and(Sort.by(DESC, translate("data"))).
            for (Sort.Order o : pageable.getSort()) {

                Sort orderSort = Sort.by(o.getDirection(),
                        rsqlMapper.get().translate(o.getProperty(), typeOfEntity));
                newSort = newSort == null ? orderSort : newSort.and(orderSort);

                // The pageable is rebuilt on every pass, so after the last order it holds the full
                // sort with the original page number and size.
                newPageable = PageRequest.of(pageable.getPageNumber(),
                        pageable.getPageSize(), newSort);
            }

        }

        return newPageable;
    }

    /**
     * Joins the subclass default filter and the client search with " and ". For a default
     * "ativo==true" and a search "nome==X", the result is "(ativo==true) and (nome==X)". When neither
     * exists, the result is an empty string.
     */
    private String buildFilter(Optional<String> search, HttpServletRequest request) {

        Optional<String> defaultSearchFilter = defaultSearchFilter(request);

        StringBuilder builder = new StringBuilder();

        if (defaultSearchFilter.isPresent()) {
            builder.append("(").append(defaultSearchFilter.get()).append(")");
        }

        if (search.isPresent()) {
            if (defaultSearchFilter.isPresent()) {
                // The parentheses keep an "or" inside the client search from escaping the default
                // filter.
                builder.append(" and (").append(search.get()).append(")");
            } else {
                // Without a default filter the search is passed through unwrapped.
                builder.append(search.get());
            }
        }

        return builder.toString();
    }

    public ResponseEntity<D> findOne(K id) {

        // A null result from the service becomes a 404 with the fixed message.
        E entity = getService().findOne(id);

        if (Objects.isNull(entity)) {
            throw RestException.notFound(NOT_FOUND_MESSAGE);
        }

        return ResponseEntity.ok(converter.to(entity));
    }

    public ResponseEntity<D> save(D dto,
                                  Authentication authentication,
                                  UriComponentsBuilder builder,
                                  HttpServletRequest request) {

        // The DTO is merged into a fresh template, so fields it does not fill keep the template's
        // initial values.
        E existing = getService().initializeTemplate(authentication);
        E entity = converter.from(dto, existing);
        // A DTO that carries an id already in the store is rejected with a conflict rather than
        // overwriting the record; an unknown id is accepted.
        if (entity.getId() != null) {
            E findOne = service.findOne(entity.getId());
            if (findOne != null) {
                throw RestException.conflict();
            }
        }

        E saved = service.save(entity, authentication);

        // The Location header appends the saved id to the request path: a POST to /api/clientes
        // that saves id 42 points to /api/clientes/42.
        URI uriLocation =
                builder.replacePath(request.getRequestURI() + "/{id}").buildAndExpand(saved.getId()).toUri();

        return ResponseEntity.created(uriLocation).body(converter.to(saved));
    }

    public ResponseEntity<D> update(D dto, K id,
                                    Authentication authentication) {

        // The stored entity is loaded first so the converter merges the DTO into it; a missing id
        // is a 404.
        E existing = getService().findOne(id);

        if (Objects.isNull(existing)) {
            throw RestException.notFound(NOT_FOUND_MESSAGE);
        }

        E entity = getConverter().from(dto, existing);
        E saved = getService().save(entity, authentication);
        return ResponseEntity.ok(getConverter().to(saved));
    }

    public ResponseEntity<Void> remove(K id) {

        E entity = getService().findOne(id);
        if (entity == null) {
            throw RestException.notFound(NOT_FOUND_MESSAGE);
        }

        // Deletion goes straight to the repository instead of through a service method.
        getService().getCrudRepository().delete(entity);

        return ResponseEntity.ok().build();
    }


    /**
     * Converts each entity in list order.
     */
    protected List<D> collectionToDTO(List<E> items) {
        return items.stream()
                .map(getConverter()::to)
                .collect(Collectors.toList());
    }

    protected void writePdfToResponse(HttpServletResponse response, byte[] arquivo, String fileName) throws IOException {

        // Headers are set before the body is written, because once the output stream is written
        // the response can be committed and later headers are lost.
        HeaderUtil.addPdfHeadersToResponse(response, fileName);

        response.setContentLength(arquivo.length);
        response.getOutputStream().write(arquivo);
    }


    /**
     * Hook for subclasses; the default empty value means only the client search filters results.
     */
    protected Optional<String> defaultSearchFilter(HttpServletRequest request) {
        return Optional.empty();
    }

    public DTOConverter<E, D> getConverter() {
        return converter;
    }

    public void setConverter(DTOConverter<E, D> converter) {
        this.converter = converter;
    }

    public Class<D> getTypeOfEntity() {
        return typeOfEntity;
    }

    public MetaModel getMetaModel() {
        return metaModel;
    }

    /**
     * Replaces the injected service after startup; the null check in afterPropertiesSet does not
     * run again.
     */
    public void setService(CrudService<E, K> service) {
        this.service = service;
    }

    public CrudService<E, K> getService() {
        return service;
    }

    public Optional<Mapper> getRsqlMapper() {
        return rsqlMapper;
    }

}

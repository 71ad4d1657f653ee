package br.com.ralronex.core.resource.support;

import br.com.ralronex.core.config.RalronexProperties;
import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.core.exception.RestException;
import br.com.ralronex.core.metamodel.MetaModel;
import br.com.ralronex.core.metamodel.MetaModelField;
import br.com.ralronex.core.metamodel.MetaModelRelation;
import br.com.ralronex.core.metamodel.loader.MetaModelLoader;
import br.com.ralronex.core.service.support.ReadOnlyService;
import br.com.ralronex.core.utils.ReflectionUtils;
import br.com.ralronex.core.web.advice.JsonFilterFields;
import br.com.ralronex.reportexport.exporter.ReportViewData;
import br.com.ralronex.reportexport.exporter.ReportViewModel;

import com.google.common.base.Preconditions;
import com.google.common.base.Splitter;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.logging.Level;

import lombok.SneakyThrows;
import lombok.extern.java.Log;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Abstract class that represents a read only REST resource.
 *
 * Only GET requests are available.
 *
 * @param <T> entity type
 */
@Log
public abstract class ReadOnlyResource<T extends EloEntity<K>, K extends Serializable> {

    private static final String GET_PREFIX = "get";

    @Autowired
    private ReadOnlyService<T, K> service;

    /** Entity type retrieved from the class definition. */
    private final Class<T> typeOfEntity = ReflectionUtils.getClassParameterizedType(getClass());

    private MetaModel metaModel;

	@Autowired
	private RalronexProperties ralronexProperties;

    public MetaModel getMetaModel() {
        if (metaModel == null) {

            if (getTypeOfEntity().isAnnotationPresent(JsonFilterFields.class)) {
                metaModel = MetaModelLoader.newMetaModel(typeOfEntity, Arrays.asList(getTypeOfEntity().getAnnotation(JsonFilterFields.class).of()));
            } else {
                metaModel = MetaModelLoader.newMetaModel(typeOfEntity);
            }
        }
        return metaModel;
    }

    /**
     * Set service.
     */
    public void setService(ReadOnlyService<T, K> service) {
        this.service = service;
    }

    /**
     * Get service
     *
     * @return service reference.
     */
    public ReadOnlyService<T, K> getService() {
        return service;
    }

    /**
     * Entity's class defined.
     *
     * @return entity's class.
     */
    public Class<T> getTypeOfEntity() {
        return typeOfEntity;
    }

    /**
     * Get all accessible entities.
     *
     * @param search filter value
     * @param pageable
     * @return the page with entities.
     */
    @RequestMapping(method = RequestMethod.GET)
    public ResponseEntity<Page<T>> findAll(@RequestParam(value = "search", required = false) String search, Pageable pageable) {
        return ResponseEntity.ok(service.findByRsql(search, pageable));
    }

    /**
     * Gets meta model from entity class. It can filter fields.
     *
     * @param path filter fields by class path
     * @param fields filter fields keeping only related to this parameter
     * @return meta model of a entity class
     */
    @RequestMapping(method = RequestMethod.GET, value = "/model")
    public ResponseEntity<MetaModel> model(@RequestParam(value="path", defaultValue="") String path,
            @RequestParam(value="fields", defaultValue="") String fields) {
        if (!"".equals(fields)) {
            return ResponseEntity.ok(MetaModelLoader.newMetaModel(typeOfEntity,
                    Splitter.on(",").omitEmptyStrings().trimResults().splitToList(fields)));
        }
        MetaModel metaModelPath = getMetaModel();
        if (!"".equals(path)) {
            metaModelPath = metaModelPath.byPath(path);
        }
		return ResponseEntity.ok(metaModelPath);
    }

    /**
     * Gerar relatório e espera-se mesmo uma invocação de get e não post.
     * 
     * @return o modelo com os dados para o relatório.
     */
	@GetMapping(value = "/report", params = { "fields" })
    public ReportViewModel searchReport(@RequestParam("search") Optional<String> search,
            @RequestParam("fields") String fields, @RequestParam("sumFields") Optional<String> sumFields,
            @RequestParam("maximoRegistros") Optional<Integer> maximoRegistros, Pageable pageable) {
		
		int maximoPermitido = ralronexProperties.getReport().getMaximoRegistros();
		PageRequest pageRequest = PageRequest.of(0,
				Math.min(maximoRegistros.orElse(maximoPermitido), maximoPermitido), pageable.getSort());
		
		Page<T> resultData = getService().findByRsql(search.orElse(""), pageRequest);
		
		return ReportViewData.builder(getMetaModel())
				.withFields(fields, ralronexProperties.getReport().getMaximoColunas())
				.withSumFields(
						sumFields.orElse(null), ralronexProperties.getReport().getMaximoColunas())
				.withPage(resultData)
				.withSearchFilter(search.orElse(""))
				.build()
				.toReportModelAndView();
    }

    /**
     * Retrieves an entity by its id.
     *
     * @param id must not be {@literal null}.
     * @return the entity with the given id or 404 not found if none found
     */
    @GetMapping("/{id}")
    public ResponseEntity<T> findOne(@PathVariable("id") K id) {
        Preconditions.checkNotNull(service, "service could not be null");
        T entity = service.findOne(id);
        if (entity == null) {
            throw RestException.notFound();
        }

        log.log(Level.FINER, "Returning entity", entity);

        return ResponseEntity.ok(entity);
    }

    /**
     * Retrieves a child by its parent id.
     *
     * If no child found returns 404 not found.
     * If child property(childPropertyName) does not have a getter returns 500 internal server error.
     * If child property(childPropertyName) does not implement {@see List} returns 500 internal server error.
     * If child entity does not implement {@see EloEntity} returns 500 internal server error.
     * If child property(childPropertyName) does not apply {@see MetaModelRelation#ONE_TO_MANY} returns 400 bad request.
     *
     * @param id parent id
     * @param childPropertyName child property name
     * @param idChild child id
     * @return the child with the given id or 404 not found if none found
     * @see EloEntity
     */
    @SneakyThrows
    @RequestMapping(method = RequestMethod.GET, value = "/{id}/{childPropertyName}/{idChild}")
    public ResponseEntity<?> findChild(@PathVariable("id") K id, @PathVariable("childPropertyName") String childPropertyName, @PathVariable("idChild") K idChild) {
        Preconditions.checkNotNull(service, "service could not be null");

        MetaModelField field = getMetaModel().findFieldByPath(childPropertyName);
        if (field == null || !field.getRelation().isPresent() || !field.getRelation().get().equals(MetaModelRelation.ONE_TO_MANY)) {
            throw RestException.status(HttpStatus.BAD_REQUEST, String.format("Propriedade %s inválida", childPropertyName));
        }

        T entity = service.findOne(id);
        if (entity == null) {
            throw RestException.notFound();
        }

        List<?> listChilds = getChilds(childPropertyName, getChildMethod(childPropertyName), entity);
        return getChild(childPropertyName, idChild, listChilds);
    }

    private ResponseEntity<?> getChild(String childPropertyName, K idChild, List<?> listChilds) {

        if (!EloEntity.class.isAssignableFrom(listChilds.get(0).getClass())) {
            throw  RestException.status(HttpStatus.INTERNAL_SERVER_ERROR, String.format("Propriedade %s não implementa eloentity", childPropertyName));
        }

        for (Object child : listChilds) {
            EloEntity<?> entityChild = (EloEntity<?>)child;
            if (entityChild.getId().equals(idChild)) {
                return ResponseEntity.ok(entityChild);
            }
        }

        return ResponseEntity.notFound().build();
    }

    private List<?> getChilds(String childPropertyName, Method method, T entity)
            throws IllegalAccessException, InvocationTargetException {
        Object childs = method.invoke(entity);
        if (!List.class.isAssignableFrom(childs.getClass())) {
            throw RestException.status(HttpStatus.INTERNAL_SERVER_ERROR, String.format("Propriedade %s não implementa list", childPropertyName));
        }

        List<?> listChilds = (List<?>) childs;
        if (listChilds.isEmpty()) {
            throw RestException.notFound();
        }
        return listChilds;
    }

    private Method getChildMethod(String childPropertyName) {
        Method method = BeanUtils.findMethodWithMinimalParameters(typeOfEntity, GET_PREFIX + StringUtils.capitalize(childPropertyName));
        if (method == null) {
            throw RestException.status(HttpStatus.INTERNAL_SERVER_ERROR, String.format("Método get não encontrado para a propriedade %s", childPropertyName));
        }
        return method;
    }

}

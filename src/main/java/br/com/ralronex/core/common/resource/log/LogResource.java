/*
 * Serves the audit history of JPA entities through Hibernate Envers, finding each entity by its
 * simple class name. It offers a paged, filtered list of revisions, a field model that merges the
 * entity's fields with revision-entity fields, and a comparison of one revision against the
 * nearest earlier one. Entity types are resolved through the EntityManager metamodel, and ids are
 * read by reflection from the first declared field annotated with @Id. All queries run in a
 * read-only transaction, and the revision entity class comes from an optional
 * LogDefinitionService.
 */
package br.com.ralronex.core.common.resource.log;

import br.com.ralronex.core.common.dto.log.RevisionCompare;
import br.com.ralronex.core.common.dto.log.RevisionObject;
import br.com.ralronex.core.common.service.log.LogDefinitionService;
import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.core.enumerable.EnumValue;
import br.com.ralronex.core.exception.RestException;
import br.com.ralronex.core.jpa.hibernate.HibernateProxyUtils;
import br.com.ralronex.core.metamodel.MetaModel;
import br.com.ralronex.core.metamodel.MetaModelField;
import br.com.ralronex.core.metamodel.loader.MetaModelLoader;
import br.com.ralronex.core.rsql.RsqlUtils;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.Id;
import javax.persistence.PersistenceContext;
import javax.persistence.metamodel.EntityType;

import lombok.RequiredArgsConstructor;

import org.apache.commons.lang.NotImplementedException;
import org.hibernate.envers.AuditReader;
import org.hibernate.envers.AuditReaderFactory;
import org.hibernate.envers.query.AuditEntity;
import org.hibernate.envers.query.AuditQuery;
import org.hibernate.envers.query.criteria.AuditProperty;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/log")
@Transactional(readOnly = true)
@RequiredArgsConstructor
public class LogResource {

    /**
     * Field-injected; only the final logDefinitionService goes through the Lombok-generated
     * constructor.
     */
    @PersistenceContext(unitName = "default")
    @Autowired
    private EntityManager em;

    /**
     * Length of a canonical hyphenated UUID string, used by findObject to choose UUID over Long
     * parsing.
     */
    private final int UUID_SIZE = 36;

    /**
     * Optional, so the controller loads without a LogDefinitionService; getLog then throws and
     * getModel returns 204 No Content.
     */
    private final Optional<LogDefinitionService> logDefinitionService;

    /**
     * Lists revisions of the named entity filtered by an optional RSQL search string, paged and
     * sorted by revision-entity properties or by revision type; an unknown class name gives not
     * found.
     */
    @GetMapping("/{classname}")
    public ResponseEntity<Page<RevisionObject>> getLog(@PathVariable("classname") String classname,
                                                       @RequestParam(value = "search", required = false) String search,
                                                       Pageable pageable) {
        EntityType<?> classLog = getClassByName(classname);
        Class<?> classRevision = logDefinitionService.orElseThrow(NotImplementedException::new)
                                                     .getClazzRevision();

        // Builds the filtered query twice, first as a count of revision numbers for the page total
        // and then for the page rows, because adding a projection changes what the query returns.
        Long count = (Long) RsqlUtils.transformToAuditQuery(em, search, classLog.getJavaType(), classRevision)
                                     .addProjection(AuditEntity.revisionNumber()
                                                               .count())
                                     .getSingleResult();

        AuditQuery query = RsqlUtils.transformToAuditQuery(em, search, classLog.getJavaType(), classRevision);
        // Pageable gives a long offset; going through String to int throws NumberFormatException
        // once the offset exceeds the Integer range.
        query.setFirstResult(Integer.valueOf(String.valueOf(pageable.getOffset())));
        query.setMaxResults(pageable.getPageSize());
        pageable.getSort()
                .forEach(s -> {
                    // Orders are added in Pageable order, so the first sort property is the
                    // primary one.
                    AuditProperty<?> property = resolveProperty(s.getProperty());
                    if (s.isDescending()) {
                        query.addOrder(property.desc());
                    } else {
                        query.addOrder(property.asc());
                    }
                });

        List<Object[]> queryList = query.getResultList();

        // The revision object is taken from index 1 and the type from index 2, while getIdValue
        // reads the id from the entity at index 0.
        List<RevisionObject> revisions = queryList.stream()
                                                  .map(rev -> RevisionObject.builder()
                                                                            .object(rev[1])
                                                                            .revType(rev[2])
                                                                            .id(getIdValue(classLog, rev))
                                                                            .build())
                                                  .collect(Collectors.toList());
        // The total comes from the separate count query, not from the page size, so page counts
        // stay right past the first page.
        return ResponseEntity.ok(new PageImpl(revisions, pageable, count.longValue()));
    }

    /**
     * Any property containing "revtype", in any case, maps to the revision type; e.g.
     * "rev.revtype" or "REVTYPE" sorts by type, while "id" becomes revisionProperty("id").
     */
    private AuditProperty<?> resolveProperty(String property) {
        if (property.toLowerCase()
                    .contains("revtype")) {
            return AuditEntity.revisionType();
        }
        return AuditEntity.revisionProperty(property);
    }

    /**
     * Returns 204 No Content when no LogDefinitionService exists; otherwise it returns the
     * entity's model with the revision fields and a revision-type field merged in.
     */
    @GetMapping("/{classname}/model")
    public ResponseEntity<MetaModel> getModel(@PathVariable("classname") String classname) {
        return logDefinitionService.map(service -> {
            EntityType<?> classLog = getClassByName(classname);
            MetaModel metaModel = MetaModelLoader.newMetaModel(classLog.getJavaType());
            MetaModel metaModelRevision = MetaModelLoader.newMetaModel(service.getClazzRevision());

            for (MetaModelField field : metaModelRevision.getFields()
                                                         .values()) {
                // Prefixes in place, e.g. "id" becomes "rev.id", which matches the rev. path used
                // for the revision-type field below.
                field.setFieldFullPath(String.format("rev.%s", field.getFieldFullPath()));
            }

            MetaModelField revisionType = new MetaModelField();
            revisionType.setCaption("Tipo Movimento");
            revisionType.setFieldFullPath("rev.revtype");
            revisionType.setFieldPath("revtype");
            // Lists the three revision kinds offered as options for the revision-type field.
            revisionType.setEnumOptions(Arrays.asList(new EnumValue("ADD", "Adição", null),
                                                      new EnumValue("MOD", "Edição", null),
                                                      new EnumValue("DEL", "Remoção", null)));

            metaModel.getFields()
                     .put("revisionType", revisionType);
            // Revision fields are added last, so one keyed like an entity field or "revisionType"
            // replaces that entry.
            metaModel.getFields()
                     .putAll(metaModelRevision.getFields());
            return ResponseEntity.ok(metaModel);
        })
                          .orElseGet(() -> ResponseEntity.noContent()
                                                         .build());
    }

    /**
     * Returns the entity state at the given revision together with its state at the nearest
     * earlier revision.
     */
    @GetMapping("/{classname}/{revisonNumber}/{id}")
    public ResponseEntity<RevisionCompare> getCompare(@PathVariable("classname") String classname,
                                                      @PathVariable("revisonNumber") Long revisionNumber,
                                                      @PathVariable("id") String id) {
        AuditReader reader = AuditReaderFactory.get(em);
        EntityType<?> classByName = getClassByName(classname);

        // Passing false for entities-only yields entity, revision and type rows, and passing true
        // includes deleted states, so a removal revision can still be compared.
        AuditQuery auditQueryActual = reader.createQuery()
                                            .forRevisionsOfEntity(classByName.getJavaType(), false, true);
        List<Object[]> resultList = auditQueryActual.add(AuditEntity.revisionNumber()
                                                                    .eq(revisionNumber))
                                                    .getResultList();

        // One revision may touch several rows of this entity type, so findObject picks the row
        // with the requested id.
        Object[] actual = findObject(id, classByName, resultList, revisionNumber);

        // The cast to EloEntity supplies the getId used to filter the earlier-revision query.
        EloEntity<?> entity = HibernateProxyUtils.initializeProxys((EloEntity<?>) actual[0], em);

        AuditQuery auditQueryBefore = reader.createQuery()
                                            .forRevisionsOfEntity(classByName.getJavaType(), false, false);
        // Deleted states are excluded here, and ordering by revision descending with one result
        // picks the nearest earlier state; e.g. for revision 10 with history 3, 7 and 10, it
        // yields 7.
        List<Object[]> before = auditQueryBefore.add(AuditEntity.revisionNumber()
                                                                .lt(revisionNumber))
                                                .add(AuditEntity.id()
                                                                .eq(entity.getId()))
                                                .setMaxResults(1)
                                                .addOrder(AuditEntity.revisionNumber()
                                                                     .desc())
                                                .getResultList();

        Object beforeObject = before.stream()
                                    .findFirst()
                                    .map(object -> HibernateProxyUtils.initializeProxys(object[0], em))
                                    .orElseGet(() -> {
                                        try {
                                            return Optional.ofNullable(Class.forName(classByName.getJavaType()
                                                                                                .getName())
                                                                            .newInstance());
                                        } catch (
                                                  InstantiationException |
                                                  IllegalAccessException |
                                                  ClassNotFoundException |
                                                  RuntimeException e) {
                                            throw new IllegalArgumentException(String.format("Não foi possível construir a classe %s",
                                                                                             classByName.getName()));
                                        }
                                    });
        return ResponseEntity.ok(RevisionCompare.builder()
                                                .actual(entity)
                                                .before(beforeObject)
                                                .build());
    }

    /**
     * With a single row, no id check is made. Otherwise a 36-character id is parsed as a UUID and
     * any other as a Long, then matched against each row. E.g. "42" becomes 42L, "abc" raises
     * IllegalArgumentException naming the revision, and a malformed 36-character string fails
     * inside UUID.fromString.
     */
    private Object[] findObject(String id, EntityType<?> classByName, List<Object[]> resultList, Long revisionNumber) {
        if (resultList.size() == 1) {
            return resultList.get(0);
        } else if (id.length() == UUID_SIZE) {
            return findActualObject(UUID.fromString(id), classByName, resultList);
        } else {
            try {
                return findActualObject(Long.parseLong(id), classByName, resultList);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException(String.format("Não foi possível construir o ID %s para a Revisão %s", id, revisionNumber));
            }
        }
    }

    private Object[] findActualObject(Object id,
                                      EntityType<?> classByName,
                                      List<Object[]> resultList) {
        // Matching uses equals, so the parsed id type must equal the @Id field's type; a Long id
        // never equals an Integer value. Zero matches or several matches give not found.
        List<Object[]> list = resultList.stream()
                                        .filter(object -> id.equals(getIdValue(classByName, object)))
                                        .collect(Collectors.toList());
        if (list.size() == 1) {
            return list.get(0);
        } else {
            throw RestException.notFound();
        }
    }

    private Field[] getFields(EntityType<?> classByName) {
        return classByName.getJavaType()
                          .getDeclaredFields();
    }

    private Optional<Field> getFieldWithId(EntityType<?> classByName) {
        return Arrays.asList(getFields(classByName))
                     .stream()
                     .filter(field -> field.isAnnotationPresent(Id.class))
                     .findFirst();
    }

    private Object getIdValue(EntityType<?> classByName, Object[] object) {
        Optional<Field> fieldWithId = getFieldWithId(classByName);
        return fieldWithId.map(field -> {
            field.setAccessible(true);
            try {
                return field.get(object[0]);
            } catch (IllegalArgumentException e) {
                throw new IllegalArgumentException(String.format("Não foi possível obter o ID da classe %s", classByName.getName()));
            } catch (IllegalAccessException e) {
                throw new IllegalArgumentException(String.format("Não foi possível acessar o ID da classe %s", classByName.getName()));
            }
        })
                          .orElseThrow(() -> new IllegalArgumentException(String.format("Não foi possível encontrar o ID para %s",
                                                                                        classByName.getJavaType()
                                                                                                   .getSimpleName())));
    }

    /**
     * Matches the simple Java class name exactly and case-sensitively, skipping entities without a
     * Java type. If two packages share a simple name, whichever the stream yields first is used,
     * and no match gives RestException.notFound.
     */
    private EntityType<?> getClassByName(String classname) {
        return em.getMetamodel()
                 .getEntities()
                 .stream()
                 .filter(e -> Objects.nonNull(e.getJavaType()))
                 .filter(e -> e.getJavaType()
                               .getSimpleName()
                               .equals(classname))
                 .findFirst()
                 .orElseThrow(RestException::notFound);
    }

}

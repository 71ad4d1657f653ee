/*
 * Querydsl path model of EmpresaTerceirizada with typed paths for its scalar columns and one link
 * to a fornecedor. The five-argument constructor builds that link when the init set covers it;
 * otherwise fornecedor() creates it on first call and caches it. The other constructors only work
 * out the type, the metadata and the init set before delegating.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import java.sql.Timestamp;

/**
 * QEmpresaTerceirizada is a Querydsl query type for EmpresaTerceirizada
 */
public class QEmpresaTerceirizada extends EntityPathBase<EmpresaTerceirizada> {

    private static final long serialVersionUID = 1766342099L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QEmpresaTerceirizada empresaTerceirizada = new QEmpresaTerceirizada("empresaTerceirizada");

    /**
     * A Timestamp-backed path, so comparisons take the time of day into account, unlike the
     * LocalDate paths used by other entities.
     */
    public final DateTimePath<Timestamp> dataUltimaAtualizacao = createDateTime("dataUltimaAtualizacao", Timestamp.class);

    public final NumberPath<Long> entidade = createNumber("entidade", Long.class);

    public final NumberPath<Long> exercicio = createNumber("exercicio", Long.class);

    protected QFornecedor fornecedor;

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public QEmpresaTerceirizada(String variable) {
        this(EmpresaTerceirizada.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QEmpresaTerceirizada(Path<? extends EmpresaTerceirizada> path) {
        // Used when this entity is reached from another path; getFor decides from the metadata
        // whether the fornecedor link is built eagerly.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QEmpresaTerceirizada(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QEmpresaTerceirizada(PathMetadata metadata, PathInits inits) {
        this(EmpresaTerceirizada.class, metadata, inits);
    }

    public QEmpresaTerceirizada(Class<? extends EmpresaTerceirizada> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.fornecedor = inits.isInitialized("fornecedor") ? new QFornecedor(forProperty("fornecedor")) : null;
    }

    /**
     * Builds the fornecedor path from this entity's property metadata if the constructor did not,
     * and keeps it for later calls.
     */
    public QFornecedor fornecedor() {
        if (fornecedor == null) {
            fornecedor = new QFornecedor(forProperty("fornecedor"));
        }
        return fornecedor;
    }

}

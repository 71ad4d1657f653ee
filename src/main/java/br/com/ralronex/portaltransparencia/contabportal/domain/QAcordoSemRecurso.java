/*
 * Describes the fields of AcordoSemRecurso as typed Querydsl paths, so queries can write
 * conditions such as acordoSemRecurso.entidade.eq(x) that the compiler checks. Scalar fields are
 * final paths built once. The arquivo association is a nested QArquivoContab path, which the
 * constructor creates only when the PathInits it receives cover it; otherwise the arquivo()
 * accessor creates it on first use. Every constructor ends in the last one, which is where the
 * association is set up.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QAcordoSemRecurso is a Querydsl query type for AcordoSemRecurso
 */
public class QAcordoSemRecurso extends EntityPathBase<AcordoSemRecurso> {

    /**
     * Fixed because Querydsl paths are Serializable. Changing the value makes previously
     * serialized instances unreadable.
     */
    private static final long serialVersionUID = -400974603L;

    /**
     * DIRECT2 asks for entity paths two levels deep, so the root instance already holds arquivo
     * and that path's own associations.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root path, aliased by the variable name "acordoSemRecurso" in rendered queries.
     */
    public static final QAcordoSemRecurso acordoSemRecurso = new QAcordoSemRecurso("acordoSemRecurso");

    public final NumberPath<Long> ano = createNumber("ano", Long.class);

    /**
     * Protected and not final, so the constructor can leave it null and arquivo() can fill it
     * later. Read it through arquivo() rather than through the field.
     */
    protected QArquivoContab arquivo;

    public final DatePath<java.time.LocalDate> dataInicio = createDate("dataInicio", java.time.LocalDate.class);

    public final DatePath<java.time.LocalDate> dataTermino = createDate("dataTermino", java.time.LocalDate.class);

    public final DateTimePath<java.sql.Timestamp> dataUltimaAtualizacao = createDateTime("dataUltimaAtualizacao", java.sql.Timestamp.class);

    public final NumberPath<Long> entidade = createNumber("entidade", Long.class);

    public final NumberPath<Long> exercicio = createNumber("exercicio", Long.class);

    public final NumberPath<Long> fornecedor = createNumber("fornecedor", Long.class);

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final NumberPath<Long> numero = createNumber("numero", Long.class);

    public final StringPath objeto = createString("objeto");

    public final StringPath situacao = createString("situacao");

    public final StringPath tipo = createString("tipo");

    public QAcordoSemRecurso(String variable) {
        this(AcordoSemRecurso.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Copies type and metadata from another path. PathInits.getFor returns INITS when that path is
     * a root variable and otherwise picks settings from the path's position.
     */
    public QAcordoSemRecurso(Path<? extends AcordoSemRecurso> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QAcordoSemRecurso(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QAcordoSemRecurso(PathMetadata metadata, PathInits inits) {
        this(AcordoSemRecurso.class, metadata, inits);
    }

    public QAcordoSemRecurso(Class<? extends AcordoSemRecurso> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Passes the child inits for "arquivo" down so that QArquivoContab can build its own
        // associations. When the inits exclude the property, the field stays null until arquivo()
        // is called.
        this.arquivo = inits.isInitialized("arquivo") ? new QArquivoContab(forProperty("arquivo"), inits.get("arquivo")) : null;
    }

    /**
     * On the first call it creates the nested path without inits and caches it, so later calls
     * return the same object.
     */
    public QArquivoContab arquivo() {
        if (arquivo == null) {
            arquivo = new QArquivoContab(forProperty("arquivo"));
        }
        return arquivo;
    }

}

/*
 * Describes the ParametrosPk key as Querydsl paths with three Long parts, codigo, exercicio and
 * modulo, and a related entidade path. It extends BeanPath, so it models a value nested in an
 * owning path, such as the id of QPROTOCParametro, rather than an entity. The three-argument
 * constructor creates entidade only when the PathInits mark it, and entidade() otherwise creates
 * it on first use.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QParametrosPk is a Querydsl query type for ParametrosPk
 */
public class QParametrosPk extends BeanPath<ParametrosPk> {

    private static final long serialVersionUID = 1146384052L;

    /**
     * DIRECT2 makes an instance built from a root variable create entidade at construction.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QParametrosPk parametrosPk = new QParametrosPk("parametrosPk");

    public final NumberPath<Long> codigo = createNumber("codigo", Long.class);

    /**
     * Can be null after construction, so read it through entidade().
     */
    protected QPROTOCEntidade entidade;

    public final NumberPath<Long> exercicio = createNumber("exercicio", Long.class);

    public final NumberPath<Long> modulo = createNumber("modulo", Long.class);

    public QParametrosPk(String variable) {
        this(ParametrosPk.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QParametrosPk(Path<? extends ParametrosPk> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QParametrosPk(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QParametrosPk(PathMetadata metadata, PathInits inits) {
        this(ParametrosPk.class, metadata, inits);
    }

    public QParametrosPk(Class<? extends ParametrosPk> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // entidade gets only the property metadata, with no nested inits passed down.
        this.entidade = inits.isInitialized("entidade") ? new QPROTOCEntidade(forProperty("entidade")) : null;
    }

    /**
     * Creates the entidade path on the first call when the constructor skipped it, then returns
     * the same instance on every later call.
     */
    public QPROTOCEntidade entidade() {
        if (entidade == null) {
            entidade = new QPROTOCEntidade(forProperty("entidade"));
        }
        return entidade;
    }

}

/*
 * Querydsl path model of FonteRecurso: scalar string and Long paths plus one link to the standard
 * source record, QFonteRecursoPadrao. The full constructor builds that link when the init set
 * covers codigofontepadrao; otherwise codigofontepadrao() creates and caches it on first call.
 * QEmpenho reaches this type through its fonteRecurso link and passes nested inits into it.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QFonteRecurso is a Querydsl query type for FonteRecurso
 */
public class QFonteRecurso extends EntityPathBase<FonteRecurso> {

    private static final long serialVersionUID = 1991334282L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QFonteRecurso fonteRecurso = new QFonteRecurso("fonteRecurso");

    public final NumberPath<Long> aplicacao = createNumber("aplicacao", Long.class);

    /**
     * Null until the constructor's init set or codigofontepadrao() builds it; read it through the
     * method.
     */
    protected QFonteRecursoPadrao codigofontepadrao;

    public final StringPath descricao = createString("descricao");

    public final StringPath especificacao = createString("especificacao");

    public final NumberPath<Long> exercicio = createNumber("exercicio", Long.class);

    public final NumberPath<Long> grupo = createNumber("grupo", Long.class);

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final NumberPath<Long> identificadoruso = createNumber("identificadoruso", Long.class);

    public final StringPath ordvinc = createString("ordvinc");

    public final StringPath origem = createString("origem");

    /**
     * A string alias makes a root variable that uses INITS (DIRECT2), so the codigofontepadrao
     * link is built straight away.
     */
    public QFonteRecurso(String variable) {
        this(FonteRecurso.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QFonteRecurso(Path<? extends FonteRecurso> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QFonteRecurso(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QFonteRecurso(PathMetadata metadata, PathInits inits) {
        this(FonteRecurso.class, metadata, inits);
    }

    public QFonteRecurso(Class<? extends FonteRecurso> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // QFonteRecursoPadrao has no entity links and no init-aware constructor, so it receives
        // only the property metadata.
        this.codigofontepadrao = inits.isInitialized("codigofontepadrao") ? new QFonteRecursoPadrao(forProperty("codigofontepadrao")) : null;
    }

    public QFonteRecursoPadrao codigofontepadrao() {
        if (codigofontepadrao == null) {
            codigofontepadrao = new QFonteRecursoPadrao(forProperty("codigofontepadrao"));
        }
        return codigofontepadrao;
    }

}

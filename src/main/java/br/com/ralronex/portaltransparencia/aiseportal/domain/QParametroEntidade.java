/*
 * Querydsl query type for ParametroEntidade that exposes the embedded key as a nested
 * QParametroEntidadePk. Every constructor ends in the three-argument one, which uses PathInits to
 * decide whether to build the id path at once. When it is not built then, id() creates it on first
 * call.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

@SuppressWarnings("all")
public class QParametroEntidade extends EntityPathBase<ParametroEntidade> {

    private static final long serialVersionUID = -431683913L;

    /**
     * Default initialization depth; the variable constructor passes it unchanged, so that root
     * instance builds its id path during construction.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QParametroEntidade parametroEntidade = new QParametroEntidade("parametroEntidade");

    public final StringPath descricao = createString("descricao");

    protected QParametroEntidadePk id;

    public final StringPath valor = createString("valor");

    public QParametroEntidade(String variable) {
        this(ParametroEntidade.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QParametroEntidade(Path<? extends ParametroEntidade> path) {
        // Derives the inits from this path's metadata and INITS, so an instance nested under
        // another path may start with id left null.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QParametroEntidade(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QParametroEntidade(PathMetadata metadata, PathInits inits) {
        this(ParametroEntidade.class, metadata, inits);
    }

    public QParametroEntidade(Class<? extends ParametroEntidade> type, PathMetadata metadata, PathInits inits) {
        super((Class) type, metadata, inits);
        // When PathInits marks id as uninitialized the field stays null, so callers should use
        // id() rather than read the field.
        this.id = inits.isInitialized("id") ? new QParametroEntidadePk(forProperty("id")) : null;
    }

    public QParametroEntidadePk id() {
        if (id == null) {
            id = new QParametroEntidadePk(forProperty("id"));
        }
        return id;
    }

}

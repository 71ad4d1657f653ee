/*
 * Querydsl path model of LegislativoPortaria, exposing relPDF as a byte-array path and the
 * composite key through id(). The three-argument constructor, which all others reach, creates the
 * QLegislativoPortariaPK path eagerly when the PathInits mark "id". Otherwise the field stays null
 * until id() is first called.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ArrayPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QLegislativoPortaria is a Querydsl query type for LegislativoPortaria
 */
public class QLegislativoPortaria extends EntityPathBase<LegislativoPortaria> {

    private static final long serialVersionUID = -1546218290L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root instance with alias "legislativoPortaria".
     */
    public static final QLegislativoPortaria legislativoPortaria = new QLegislativoPortaria("legislativoPortaria");

    protected QLegislativoPortariaPK id;

    /**
     * Array path whose element type is Byte, matching the stored byte[].
     */
    public final ArrayPath<byte[], Byte> relPDF = createArray("relPDF", byte[].class);

    public QLegislativoPortaria(String variable) {
        this(LegislativoPortaria.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QLegislativoPortaria(Path<? extends LegislativoPortaria> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QLegislativoPortaria(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QLegislativoPortaria(PathMetadata metadata, PathInits inits) {
        this(LegislativoPortaria.class, metadata, inits);
    }

    public QLegislativoPortaria(Class<? extends LegislativoPortaria> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // No nested inits are handed on, because the key type's constructors accept none.
        this.id = inits.isInitialized("id") ? new QLegislativoPortariaPK(forProperty("id")) : null;
    }

    /**
     * Returns the cached key path, building it from forProperty("id") if the constructor left it
     * null.
     */
    public QLegislativoPortariaPK id() {
        if (id == null) {
            id = new QLegislativoPortariaPK(forProperty("id"));
        }
        return id;
    }

}

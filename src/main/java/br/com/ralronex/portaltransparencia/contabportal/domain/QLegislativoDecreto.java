/*
 * Querydsl path model of LegislativoDecreto, exposing its byte-array relPDF and its composite key
 * through id(). All constructors end in the three-argument form. That form builds the key path
 * eagerly when the PathInits mark "id" as initialised, and otherwise leaves it for id() to create
 * on first call.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ArrayPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QLegislativoDecreto is a Querydsl query type for LegislativoDecreto
 */
public class QLegislativoDecreto extends EntityPathBase<LegislativoDecreto> {

    private static final long serialVersionUID = 1330590380L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root instance with alias "legislativoDecreto".
     */
    public static final QLegislativoDecreto legislativoDecreto = new QLegislativoDecreto("legislativoDecreto");

    protected QLegislativoDecretoPK id;

    /**
     * Array path over the stored bytes; its element type is Byte, so element-level expressions are
     * typed that way.
     */
    public final ArrayPath<byte[], Byte> relPDF = createArray("relPDF", byte[].class);

    public QLegislativoDecreto(String variable) {
        this(LegislativoDecreto.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QLegislativoDecreto(Path<? extends LegislativoDecreto> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QLegislativoDecreto(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QLegislativoDecreto(PathMetadata metadata, PathInits inits) {
        this(LegislativoDecreto.class, metadata, inits);
    }

    public QLegislativoDecreto(Class<? extends LegislativoDecreto> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // QLegislativoDecretoPK has only flat numeric paths and no inits-taking constructor, so no
        // nested settings are passed down.
        this.id = inits.isInitialized("id") ? new QLegislativoDecretoPK(forProperty("id")) : null;
    }

    /**
     * Returns the cached key path, creating it from forProperty("id") if the constructor skipped
     * it.
     */
    public QLegislativoDecretoPK id() {
        if (id == null) {
            id = new QLegislativoDecretoPK(forProperty("id"));
        }
        return id;
    }

}

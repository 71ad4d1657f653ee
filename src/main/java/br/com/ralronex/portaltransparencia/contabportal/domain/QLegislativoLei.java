/*
 * Querydsl path model of LegislativoLei, with a byte-array path relPDF and a composite key reached
 * through id(). The constructors chain into the three-argument one. It creates the
 * QLegislativoLeiPK path at once when the PathInits mark "id", otherwise id() builds it on demand.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ArrayPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QLegislativoLei is a Querydsl query type for LegislativoLei
 */
public class QLegislativoLei extends EntityPathBase<LegislativoLei> {

    private static final long serialVersionUID = 681509836L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root instance with alias "legislativoLei".
     */
    public static final QLegislativoLei legislativoLei = new QLegislativoLei("legislativoLei");

    protected QLegislativoLeiPK id;

    /**
     * Typed as an array of Byte elements, matching the byte[] property.
     */
    public final ArrayPath<byte[], Byte> relPDF = createArray("relPDF", byte[].class);

    public QLegislativoLei(String variable) {
        this(LegislativoLei.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QLegislativoLei(Path<? extends LegislativoLei> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QLegislativoLei(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QLegislativoLei(PathMetadata metadata, PathInits inits) {
        this(LegislativoLei.class, metadata, inits);
    }

    public QLegislativoLei(Class<? extends LegislativoLei> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The key type takes no PathInits, so only the property metadata from forProperty("id") is
        // passed.
        this.id = inits.isInitialized("id") ? new QLegislativoLeiPK(forProperty("id")) : null;
    }

    /**
     * Lazily creates and caches the key path, so callers always get a non-null object.
     */
    public QLegislativoLeiPK id() {
        if (id == null) {
            id = new QLegislativoLeiPK(forProperty("id"));
        }
        return id;
    }

}

/*
 * Typed Querydsl paths over EmendasLOA. Two members point to other path types: fornecedor, a
 * QFornecedor association, and id, the composite key QEmendasLOAPK holding entidade, exercicio and
 * id. Both are prebuilt by the constructor when the received PathInits include them, and otherwise
 * created by their accessors on first call. The remaining scalar paths are final fields built at
 * construction, so the two nested paths are the only state that changes after it.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QEmendasLOA is a Querydsl query type for EmendasLOA
 */
public class QEmendasLOA extends EntityPathBase<EmendasLOA> {

    private static final long serialVersionUID = 759726640L;

    /**
     * Under DIRECT2 the default root builds fornecedor and id up front.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root aliased "emendasLOA". A filter on a key part reads
     * emendasLOA.id().exercicio.eq(x).
     */
    public static final QEmendasLOA emendasLOA = new QEmendasLOA("emendasLOA");

    public final NumberPath<Long> ano = createNumber("ano", Long.class);

    public final NumberPath<Long> anoacao = createNumber("anoacao", Long.class);

    public final NumberPath<Long> codigoemenda = createNumber("codigoemenda", Long.class);

    public final NumberPath<Long> codigotransferencia = createNumber("codigotransferencia", Long.class);

    public final DatePath<java.time.LocalDate> data = createDate("data", java.time.LocalDate.class);

    public final StringPath descricao = createString("descricao");

    /**
     * Set either by the constructor or by fornecedor(). Go through the accessor, because the field
     * can still be null.
     */
    protected QFornecedor fornecedor;

    protected QEmendasLOAPK id;

    public final NumberPath<Long> idcadastroconvenio = createNumber("idcadastroconvenio", Long.class);

    public final NumberPath<Long> idintegracaocontrato = createNumber("idintegracaocontrato", Long.class);

    public final NumberPath<Long> leiato = createNumber("leiato", Long.class);

    public final NumberPath<Long> numero = createNumber("numero", Long.class);

    public final StringPath numeroprocessoadm = createString("numeroprocessoadm");

    public final StringPath objetivo = createString("objetivo");

    public final StringPath planoacao = createString("planoacao");

    public final DatePath<java.time.LocalDate> prazofinal = createDate("prazofinal", java.time.LocalDate.class);

    public final DatePath<java.time.LocalDate> prazoinicial = createDate("prazoinicial", java.time.LocalDate.class);

    public final StringPath situacao = createString("situacao");

    public final StringPath tipoemenda = createString("tipoemenda");

    public final NumberPath<java.math.BigDecimal> valor = createNumber("valor", java.math.BigDecimal.class);

    /**
     * Root constructor using the class INITS, so both associations are prebuilt.
     */
    public QEmendasLOA(String variable) {
        this(EmendasLOA.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * PathInits.getFor uses INITS when the given path is a root variable, and otherwise chooses
     * inits from the path's position.
     */
    public QEmendasLOA(Path<? extends EmendasLOA> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QEmendasLOA(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QEmendasLOA(PathMetadata metadata, PathInits inits) {
        this(EmendasLOA.class, metadata, inits);
    }

    /**
     * Every other constructor ends here. The super call sets this path's metadata, which
     * forProperty needs in order to create child metadata under it.
     */
    public QEmendasLOA(Class<? extends EmendasLOA> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Neither nested path receives inits.get(...), so anything inside QFornecedor is left to
        // its one-argument constructor whatever the DIRECT2 depth.
        this.fornecedor = inits.isInitialized("fornecedor") ? new QFornecedor(forProperty("fornecedor")) : null;
        this.id = inits.isInitialized("id") ? new QEmendasLOAPK(forProperty("id")) : null;
    }

    /**
     * Builds and caches the supplier path when the constructor skipped it.
     */
    public QFornecedor fornecedor() {
        if (fornecedor == null) {
            fornecedor = new QFornecedor(forProperty("fornecedor"));
        }
        return fornecedor;
    }

    /**
     * Creates the key path in the same lazy way; later calls share the result.
     */
    public QEmendasLOAPK id() {
        if (id == null) {
            id = new QEmendasLOAPK(forProperty("id"));
        }
        return id;
    }

}

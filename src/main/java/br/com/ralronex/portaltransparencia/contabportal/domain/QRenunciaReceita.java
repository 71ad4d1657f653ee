/*
 * Querydsl path model of RenunciaReceita, with paths for its text, Long and BigDecimal columns and
 * a path into its composite key QRenunciaReceitaPK. Several property names keep underscores or
 * lowercase as written. Each path name must match the entity property exactly for the generated
 * query to resolve. The key path is made in the constructor when the inits permit, otherwise by
 * id().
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
 * QRenunciaReceita is a Querydsl query type for RenunciaReceita
 */
public class QRenunciaReceita extends EntityPathBase<RenunciaReceita> {

    private static final long serialVersionUID = 2002791267L;

    /**
     * DIRECT2 means the root instance builds the key path at once instead of waiting for id().
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QRenunciaReceita renunciaReceita = new QRenunciaReceita("renunciaReceita");

    public final StringPath compensacao = createString("compensacao");

    public final StringPath descfundamentolegal = createString("descfundamentolegal");

    public final NumberPath<Long> escopo = createNumber("escopo", Long.class);

    public final NumberPath<Long> exercicio_leiato = createNumber("exercicio_leiato", Long.class);

    public final StringPath fundamentolegal = createString("fundamentolegal");

    /**
     * Composite key path; reach its entidade, exercicio and id members through id(), since this
     * field can be null.
     */
    protected QRenunciaReceitaPK id;

    public final NumberPath<Long> idleis_atos = createNumber("idleis_atos", Long.class);

    public final StringPath mostrarportal = createString("mostrarportal");

    public final NumberPath<Long> numero = createNumber("numero", Long.class);

    public final StringPath setorBeneficiario = createString("setorBeneficiario");

    public final NumberPath<Long> tipoModalidade = createNumber("tipoModalidade", Long.class);

    public final NumberPath<Long> tipoTributo = createNumber("tipoTributo", Long.class);

    public final StringPath tributo = createString("tributo");

    /**
     * The three values are BigDecimal paths, so comparisons and sums keep decimal precision
     * instead of going through floating point.
     */
    public final NumberPath<java.math.BigDecimal> valorDois = createNumber("valorDois", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> valorTres = createNumber("valorTres", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> valorUm = createNumber("valorUm", java.math.BigDecimal.class);

    public QRenunciaReceita(String variable) {
        this(RenunciaReceita.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QRenunciaReceita(Path<? extends RenunciaReceita> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QRenunciaReceita(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QRenunciaReceita(PathMetadata metadata, PathInits inits) {
        this(RenunciaReceita.class, metadata, inits);
    }

    public QRenunciaReceita(Class<? extends RenunciaReceita> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The key path takes only metadata, as QRenunciaReceitaPK is a BeanPath with simple
        // members and no associations.
        this.id = inits.isInitialized("id") ? new QRenunciaReceitaPK(forProperty("id")) : null;
    }

    /**
     * Lazy accessor: builds the key path if the constructor did not, and caches it for later
     * calls.
     */
    public QRenunciaReceitaPK id() {
        if (id == null) {
            id = new QRenunciaReceitaPK(forProperty("id"));
        }
        return id;
    }

}

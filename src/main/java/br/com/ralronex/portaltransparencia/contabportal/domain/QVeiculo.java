/*
 * Query type for Veiculo whose paths reach two associated entities and a composite key in addition
 * to its scalar columns. Every public constructor ends in the three-argument one, which reads the
 * path inits to decide which of bem, centroCusto and id are built immediately. The rest stay null
 * until their accessor creates them. Passing inits.get(...) to the nested types hands the
 * remaining depth down, so initialization stops instead of recursing through the whole object
 * graph.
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
 * QVeiculo is a Querydsl query type for Veiculo
 */
public class QVeiculo extends EntityPathBase<Veiculo> {

    private static final long serialVersionUID = -2130077800L;

    /**
     * Default inits for root instances such as veiculo, marking direct properties and their own
     * direct properties for eager creation.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QVeiculo veiculo = new QVeiculo("veiculo");

    public final StringPath baixado = createString("baixado");

    /**
     * Non-final and protected because bem() may assign it later; read it through that accessor,
     * since the field can be null.
     */
    protected QPatrimonioBem bem;

    protected QCentroCusto centroCusto;

    public final StringPath chassi = createString("chassi");

    public final DatePath<java.time.LocalDate> dataAquisicao = createDate("dataAquisicao", java.time.LocalDate.class);

    public final StringPath descricao = createString("descricao");

    protected QPatrimonioBemPK id;

    public final StringPath letraPlaca = createString("letraPlaca");

    public final StringPath numeroPlaca = createString("numeroPlaca");

    public final NumberPath<Long> renavan = createNumber("renavan", Long.class);

    public QVeiculo(String variable) {
        this(Veiculo.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QVeiculo(Path<? extends Veiculo> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QVeiculo(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QVeiculo(PathMetadata metadata, PathInits inits) {
        this(Veiculo.class, metadata, inits);
    }

    public QVeiculo(Class<? extends Veiculo> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.bem = inits.isInitialized("bem") ? new QPatrimonioBem(forProperty("bem"), inits.get("bem")) : null;
        this.centroCusto = inits.isInitialized("centroCusto") ? new QCentroCusto(forProperty("centroCusto"), inits.get("centroCusto")) : null;
        // No inits are passed to the key path, unlike the two association paths above.
        this.id = inits.isInitialized("id") ? new QPatrimonioBemPK(forProperty("id")) : null;
    }

    // The accessors below create their path on first use when not initialized by the path inits
    public QPatrimonioBem bem() {
        if (bem == null) {
            // Cached in the field so repeated calls return the same path object.
            bem = new QPatrimonioBem(forProperty("bem"));
        }
        return bem;
    }

    public QCentroCusto centroCusto() {
        if (centroCusto == null) {
            centroCusto = new QCentroCusto(forProperty("centroCusto"));
        }
        return centroCusto;
    }

    public QPatrimonioBemPK id() {
        if (id == null) {
            id = new QPatrimonioBemPK(forProperty("id"));
        }
        return id;
    }

}

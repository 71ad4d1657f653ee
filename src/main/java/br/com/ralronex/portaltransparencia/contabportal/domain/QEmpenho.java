/*
 * Typed Querydsl path model of the Empenho entity, used to build type-checked predicates,
 * projections and ordering over its properties. Scalar properties are final paths created once per
 * instance. The five entity-valued links (despesa, fonteRecurso, fornecedor, id, tipoLicitacao)
 * are either built by the full constructor, as chosen by a PathInits set, or built lazily by their
 * accessor methods on first use. Every public constructor delegates to the five-argument one, so
 * the init set decides how much of the path graph exists up front, and the static empenho instance
 * is a ready-made query root.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.math.BigDecimal;
import java.time.LocalDate;

/**
 * QEmpenho is a Querydsl query type for Empenho
 */
public class QEmpenho extends EntityPathBase<Empenho> {

    private static final long serialVersionUID = 197779393L;

    /**
     * DIRECT2 tells Querydsl to initialise related-entity paths two levels deep for a root
     * instance, so the constructor fills the link fields instead of leaving them null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root whose alias "empenho" becomes the query variable; when the entity appears twice
     * in one query, as in a self-join, build a new QEmpenho with a different alias instead.
     */
    public static final QEmpenho empenho = new QEmpenho("empenho");

    public final NumberPath<Long> anoContrato = createNumber("anoContrato", Long.class);

    public final NumberPath<Long> anoLicitacao = createNumber("anoLicitacao", Long.class);

    public final NumberPath<Long> anoProcesso = createNumber("anoProcesso", Long.class);

    public final StringPath contabilizado = createString("contabilizado");

    public final StringPath contrato = createString("contrato");

    public final DatePath<LocalDate> data = createDate("data", LocalDate.class);

    public final DatePath<LocalDate> dataEntrega = createDate("dataEntrega", LocalDate.class);

    public final StringPath desdobramento = createString("desdobramento");

    /**
     * The link fields are protected and may still be null after construction; reach them through
     * the matching method such as despesa(), which builds the path on demand.
     */
    protected QDespesa despesa;

    public final NumberPath<Long> entidadeLicitacao = createNumber("entidadeLicitacao", Long.class);

    public final NumberPath<Long> exercicioObra = createNumber("exercicioObra", Long.class);

    public final StringPath exibicaobasica = createString("exibicaobasica");

    /**
     * The element paths are QFichaEmpenho instances created with DIRECT2, so each element reached
     * through any() or get(index) also has its direct links ready.
     */
    public final ListPath<FichaEmpenho, QFichaEmpenho> fichasEmpenho = this.<FichaEmpenho, QFichaEmpenho>createList("fichasEmpenho", FichaEmpenho.class, QFichaEmpenho.class, PathInits.DIRECT2);

    protected QFonteRecurso fonteRecurso;

    protected QFornecedor fornecedor;

    public final StringPath historico = createString("historico");

    protected QEmpenhoPK id;

    public final NumberPath<Long> idOrdemObra = createNumber("idOrdemObra", Long.class);

    public final ListPath<ItemEmpenho, QItemEmpenho> items = this.<ItemEmpenho, QItemEmpenho>createList("items", ItemEmpenho.class, QItemEmpenho.class, PathInits.DIRECT2);

    public final StringPath mpCovid19 = createString("mpCovid19");

    public final NumberPath<Long> nocontrato = createNumber("nocontrato", Long.class);

    public final StringPath noLicitacao = createString("noLicitacao");

    public final StringPath numeroProcesso = createString("numeroProcesso");

    public final NumberPath<Long> ordemObra = createNumber("ordemObra", Long.class);

    public final StringPath programatica = createString("programatica");

    public final StringPath subDesdobramento = createString("subDesdobramento");

    public final StringPath tipo = createString("tipo");

    protected QTiposLicitacaoApice tipoLicitacao;

    /**
     * BigDecimal paths keep decimal values exact in comparisons and aggregates instead of passing
     * them through double.
     */
    public final NumberPath<BigDecimal> valor = createNumber("valor", BigDecimal.class);

    public final NumberPath<BigDecimal> valorAnulado = createNumber("valorAnulado", BigDecimal.class);

    public final NumberPath<BigDecimal> valorEstornoAnulado = createNumber("valorEstornoAnulado", BigDecimal.class);

    public QEmpenho(String variable) {
        this(Empenho.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QEmpenho(Path<? extends Empenho> path) {
        // Wraps an existing path by copying its runtime type and metadata, and lets
        // PathInits.getFor derive the init depth from that metadata, with INITS as the setting for
        // a root.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QEmpenho(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QEmpenho(PathMetadata metadata, PathInits inits) {
        this(Empenho.class, metadata, inits);
    }

    public QEmpenho(Class<? extends Empenho> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // despesa and fonteRecurso receive the nested init set for their property, so eager
        // initialisation continues one level further into them; fornecedor, id and tipoLicitacao
        // are built from their metadata only.
        this.despesa = inits.isInitialized("despesa") ? new QDespesa(forProperty("despesa"), inits.get("despesa")) : null;
        this.fonteRecurso = inits.isInitialized("fonteRecurso") ? new QFonteRecurso(forProperty("fonteRecurso"), inits.get("fonteRecurso")) : null;
        this.fornecedor = inits.isInitialized("fornecedor") ? new QFornecedor(forProperty("fornecedor")) : null;
        this.id = inits.isInitialized("id") ? new QEmpenhoPK(forProperty("id")) : null;
        this.tipoLicitacao = inits.isInitialized("tipoLicitacao") ? new QTiposLicitacaoApice(forProperty("tipoLicitacao")) : null;
    }

    public QDespesa despesa() {
        // Fallback when the init set skipped this link: the path is built once and cached in the
        // field, so later calls return the same object.
        if (despesa == null) {
            despesa = new QDespesa(forProperty("despesa"));
        }
        return despesa;
    }

    public QFonteRecurso fonteRecurso() {
        if (fonteRecurso == null) {
            fonteRecurso = new QFonteRecurso(forProperty("fonteRecurso"));
        }
        return fonteRecurso;
    }

    public QFornecedor fornecedor() {
        if (fornecedor == null) {
            fornecedor = new QFornecedor(forProperty("fornecedor"));
        }
        return fornecedor;
    }

    public QEmpenhoPK id() {
        if (id == null) {
            id = new QEmpenhoPK(forProperty("id"));
        }
        return id;
    }

    public QTiposLicitacaoApice tipoLicitacao() {
        if (tipoLicitacao == null) {
            tipoLicitacao = new QTiposLicitacaoApice(forProperty("tipoLicitacao"));
        }
        return tipoLicitacao;
    }

}

/*
 * Querydsl path model of the PatrimonioBem entity: final typed paths for its columns, a list path
 * over its arquivos, and paths for the comodato, id, imovel and incorporacao associations. Every
 * constructor funnels into the three-argument one. That constructor builds an association path
 * only when the PathInits allow that property. The rest are created on the first call to the
 * matching accessor and kept in their field.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QPatrimonioBem is a Querydsl query type for PatrimonioBem
 */
public class QPatrimonioBem extends EntityPathBase<PatrimonioBem> {

    private static final long serialVersionUID = 1117012699L;

    /**
     * DIRECT2 lets the root instance build its direct association paths eagerly, plus one level
     * inside them.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QPatrimonioBem patrimonioBem = new QPatrimonioBem("patrimonioBem");

    /**
     * Each element of the list is typed as QPatrimonioBemArquivo, which gets DIRECT2 inits of its
     * own.
     */
    public final ListPath<PatrimonioBemArquivo, QPatrimonioBemArquivo> arquivos = this.<PatrimonioBemArquivo, QPatrimonioBemArquivo>createList("arquivos", PatrimonioBemArquivo.class, QPatrimonioBemArquivo.class, PathInits.DIRECT2);

    public final BooleanPath baixado = createBoolean("baixado");

    /**
     * Protected and not final because it can still be null after construction; read it through
     * comodato().
     */
    protected QComodato comodato;

    public final StringPath compartilha = createString("compartilha");

    public final DatePath<java.time.LocalDate> dataAquisicao = createDate("dataAquisicao", java.time.LocalDate.class);

    public final DatePath<java.time.LocalDate> dataBaixa = createDate("dataBaixa", java.time.LocalDate.class);

    public final DatePath<java.time.LocalDate> dataTombamento = createDate("dataTombamento", java.time.LocalDate.class);

    public final StringPath descricao = createString("descricao");

    protected QPatrimonioBemPK id;

    protected QPatrimonioImovel imovel;

    protected QPatrimonioAlienacao incorporacao;

    public final StringPath localAtual = createString("localAtual");

    public final NumberPath<Long> notaFiscal = createNumber("notaFiscal", Long.class);

    public final StringPath numeroFrota = createString("numeroFrota");

    public final StringPath processoBaixa = createString("processoBaixa");

    public final NumberPath<java.math.BigDecimal> valorAquisicao = createNumber("valorAquisicao", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> valorAtual = createNumber("valorAtual", java.math.BigDecimal.class);

    public QPatrimonioBem(String variable) {
        this(PatrimonioBem.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPatrimonioBem(Path<? extends PatrimonioBem> path) {
        // A path given from outside keeps its own type and metadata; getFor applies INITS only
        // when that metadata is a root, and nested metadata gets a shallower setting.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPatrimonioBem(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPatrimonioBem(PathMetadata metadata, PathInits inits) {
        this(PatrimonioBem.class, metadata, inits);
    }

    public QPatrimonioBem(Class<? extends PatrimonioBem> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.comodato = inits.isInitialized("comodato") ? new QComodato(forProperty("comodato")) : null;
        this.id = inits.isInitialized("id") ? new QPatrimonioBemPK(forProperty("id")) : null;
        // Only imovel is handed its nested inits, so its own associations can be built eagerly
        // too; comodato, id and incorporacao get just the property metadata.
        this.imovel = inits.isInitialized("imovel") ? new QPatrimonioImovel(forProperty("imovel"), inits.get("imovel")) : null;
        this.incorporacao = inits.isInitialized("incorporacao") ? new QPatrimonioAlienacao(forProperty("incorporacao")) : null;
    }

    /**
     * Builds the path on first use when the constructor skipped it, then returns that same
     * instance on later calls.
     */
    public QComodato comodato() {
        if (comodato == null) {
            comodato = new QComodato(forProperty("comodato"));
        }
        return comodato;
    }

    public QPatrimonioBemPK id() {
        if (id == null) {
            id = new QPatrimonioBemPK(forProperty("id"));
        }
        return id;
    }

    public QPatrimonioImovel imovel() {
        if (imovel == null) {
            // Uses the one-argument constructor, so this lazily made path carries no nested inits,
            // unlike the eager one built in the constructor.
            imovel = new QPatrimonioImovel(forProperty("imovel"));
        }
        return imovel;
    }

    public QPatrimonioAlienacao incorporacao() {
        if (incorporacao == null) {
            incorporacao = new QPatrimonioAlienacao(forProperty("incorporacao"));
        }
        return incorporacao;
    }

}

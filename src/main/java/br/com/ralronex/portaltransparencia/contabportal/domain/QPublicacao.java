/*
 * Querydsl path model of Publicacao, giving typed paths for its date, text and numeric columns
 * plus two association paths, arquivo and grupo. Both associations receive their nested inits in
 * the constructor when allowed. With the default DIRECT2 setting, a query can therefore reach
 * properties of the linked file and group without extra setup. When the inits skip them, the
 * accessors create the paths on demand.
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
 * QPublicacao is a Querydsl query type for Publicacao
 */
public class QPublicacao extends EntityPathBase<Publicacao> {

    private static final long serialVersionUID = -1245680240L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root alias "publicacao"; a query that needs the entity twice must create a second
     * instance with another variable name.
     */
    public static final QPublicacao publicacao = new QPublicacao("publicacao");

    /**
     * Left null unless the constructor's inits include arquivo; read it through arquivo().
     */
    protected QArquivoContab arquivo;

    public final DatePath<java.time.LocalDate> dataArquivo = createDate("dataArquivo", java.time.LocalDate.class);

    public final StringPath descricao = createString("descricao");

    public final NumberPath<Long> entidade = createNumber("entidade", Long.class);

    public final NumberPath<Long> exercicio = createNumber("exercicio", Long.class);

    protected QPublicacaoSubGrupoExercicio grupo;

    /**
     * The identifier here is a plain Long path, not a path into a composite key object.
     */
    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final StringPath link = createString("link");

    public final StringPath nomeArquivo = createString("nomeArquivo");

    public final NumberPath<Long> ordem = createNumber("ordem", Long.class);

    public final NumberPath<Long> periodo = createNumber("periodo", Long.class);

    public final StringPath resumo = createString("resumo");

    public final NumberPath<Long> tipoPeriodo = createNumber("tipoPeriodo", Long.class);

    public QPublicacao(String variable) {
        this(Publicacao.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPublicacao(Path<? extends Publicacao> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPublicacao(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPublicacao(PathMetadata metadata, PathInits inits) {
        this(Publicacao.class, metadata, inits);
    }

    public QPublicacao(Class<? extends Publicacao> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.arquivo = inits.isInitialized("arquivo") ? new QArquivoContab(forProperty("arquivo"), inits.get("arquivo")) : null;
        this.grupo = inits.isInitialized("grupo") ? new QPublicacaoSubGrupoExercicio(forProperty("grupo"), inits.get("grupo")) : null;
    }

    /**
     * The lazily built path uses the single-argument constructor, so it carries no nested inits
     * from this object.
     */
    public QArquivoContab arquivo() {
        if (arquivo == null) {
            arquivo = new QArquivoContab(forProperty("arquivo"));
        }
        return arquivo;
    }

    public QPublicacaoSubGrupoExercicio grupo() {
        if (grupo == null) {
            grupo = new QPublicacaoSubGrupoExercicio(forProperty("grupo"));
        }
        return grupo;
    }

}

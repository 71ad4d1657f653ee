/*
 * Describes the EmendaParlamentar entity as a typed Querydsl path tree, so queries can filter,
 * sort and project its properties without writing property names as strings. Each public path
 * field maps one entity property by name, and the static emendaParlamentar instance serves as a
 * ready root alias. The only association, arquivo, points into QArquivoContab. It is built in the
 * constructor when the PathInits allow it, and otherwise on the first call to arquivo(). Every
 * constructor funnels into the three-argument one, which is the only place that makes this choice.
 */
package br.com.ralronex.portaltransparencia.admportal.domain;

import br.com.ralronex.portaltransparencia.contabportal.domain.QArquivoContab;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

public class QEmendaParlamentar extends EntityPathBase<EmendaParlamentar> {

    private static final long serialVersionUID = -1059978495L;

    /**
     * DIRECT2 asks for direct associations, and their own direct associations, to be built up
     * front, so the static root gets a ready arquivo path.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QEmendaParlamentar emendaParlamentar = new QEmendaParlamentar("emendaParlamentar");

    public final NumberPath<Long> ano = createNumber("ano", Long.class);

    public final NumberPath<Long> anoEmpenho = createNumber("anoEmpenho", Long.class);

    /**
     * Null when the inits skip it; read it through arquivo() so that the null case is handled.
     */
    protected QArquivoContab arquivo;

    public final StringPath autoria = createString("autoria");

    public final StringPath cnpjFavorecido = createString("cnpjFavorecido");

    public final StringPath despesa = createString("despesa");

    public final NumberPath<Long> entidade = createNumber("entidade", Long.class);

    public final NumberPath<Long> exercicio = createNumber("exercicio", Long.class);

    public final StringPath formaRepasse = createString("formaRepasse");

    public final StringPath funcao = createString("funcao");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final StringPath nomeFavorecido = createString("nomeFavorecido");

    public final NumberPath<Long> numero = createNumber("numero", Long.class);

    public final NumberPath<Long> numeroEmpenho = createNumber("numeroEmpenho", Long.class);

    public final StringPath objeto = createString("objeto");

    public final NumberPath<Long> origemEmenda = createNumber("origemEmenda", Long.class);

    public final StringPath tipo = createString("tipo");

    public final BooleanPath transferenciaEspecial = createBoolean("transferenciaEspecial");

    public final NumberPath<Double> valorPrevisto = createNumber("valorPrevisto", Double.class);

    public final NumberPath<Double> valorRealizado = createNumber("valorRealizado", Double.class);

    public final BooleanPath vinculadoConvenio = createBoolean("vinculadoConvenio");

    public QEmendaParlamentar(String variable) {
        this(EmendaParlamentar.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Reuses the type and metadata of an existing path and derives the inits for it from that
     * metadata, with INITS as the root setting.
     */
    public QEmendaParlamentar(Path<? extends EmendaParlamentar> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QEmendaParlamentar(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QEmendaParlamentar(PathMetadata metadata, PathInits inits) {
        this(EmendaParlamentar.class, metadata, inits);
    }

    public QEmendaParlamentar(Class<? extends EmendaParlamentar> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Passes the nested inits down so QArquivoContab can build its own associations to the
        // matching depth.
        this.arquivo = inits.isInitialized("arquivo") ? new QArquivoContab(forProperty("arquivo"), inits.get("arquivo")) : null;
    }

    public QArquivoContab arquivo() {
        // Lazy fallback with default inits; later calls return the same instance.
        if (arquivo == null) {
            arquivo = new QArquivoContab(forProperty("arquivo"));
        }
        return arquivo;
    }

}

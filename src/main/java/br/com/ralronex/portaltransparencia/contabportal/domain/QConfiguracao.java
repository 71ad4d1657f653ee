/*
 * Maps each Configuracao field to a typed Querydsl path, so queries and predicates can refer to
 * fields by expression rather than by string. It holds no association to another entity path, so
 * it carries no PathInits and each constructor passes straight to EntityPathBase. All paths are
 * final and built when the object is constructed. Binary fields become ArrayPath over bytes,
 * decimal fields become NumberPath of BigDecimal, and dates become DatePath of LocalDate.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ArrayPath;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QConfiguracao is a Querydsl query type for Configuracao
 */
public class QConfiguracao extends EntityPathBase<Configuracao> {

    private static final long serialVersionUID = 1448968134L;

    /**
     * Shared default root aliased "configuracao". Create a new instance with another variable name
     * when the same entity must appear twice in one query, such as in a self-join or a subquery.
     */
    public static final QConfiguracao configuracao = new QConfiguracao("configuracao");

    public final NumberPath<Long> anoFinal = createNumber("anoFinal", Long.class);

    public final NumberPath<Long> anoInicial = createNumber("anoInicial", Long.class);

    /**
     * Array paths select or compare the whole byte array; they offer element access by index and
     * size, but no text operations.
     */
    public final ArrayPath<byte[], Byte> banner = createArray("banner", byte[].class);

    public final ArrayPath<byte[], Byte> brasao = createArray("brasao", byte[].class);

    public final StringPath cor = createString("cor");

    public final BooleanPath especificarUrl = createBoolean("especificarUrl");

    public final BooleanPath especificarUrlRadar = createBoolean("especificarUrlRadar");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final ArrayPath<byte[], Byte> logotipo = createArray("logotipo", byte[].class);

    public final StringPath naoMostrarEntidade = createString("naoMostrarEntidade");

    public final NumberPath<Long> numeroDias = createNumber("numeroDias", Long.class);

    public final StringPath responsavelLAI = createString("responsavelLAI");

    public final ArrayPath<byte[], Byte> selo = createArray("selo", byte[].class);

    public final DatePath<java.time.LocalDate> seloDataAvaliacao = createDate("seloDataAvaliacao", java.time.LocalDate.class);

    /**
     * BigDecimal keeps the decimal scale, so comparisons on this path use exact decimal values
     * rather than floating point.
     */
    public final NumberPath<java.math.BigDecimal> seloNotaObtida = createNumber("seloNotaObtida", java.math.BigDecimal.class);

    public final StringPath seloProcessoTCE = createString("seloProcessoTCE");

    public final StringPath urlImagem = createString("urlImagem");

    public final StringPath urlPortal = createString("urlPortal");

    public final StringPath urlRadar = createString("urlRadar");

    /**
     * Builds a root path whose alias in rendered queries is the given variable name.
     */
    public QConfiguracao(String variable) {
        super(Configuracao.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Reuses another path's type and metadata, so the result refers to the same query node under
     * this typed view.
     */
    public QConfiguracao(Path<? extends Configuracao> path) {
        super(path.getType(), path.getMetadata());
    }

    public QConfiguracao(PathMetadata metadata) {
        super(Configuracao.class, metadata);
    }

}

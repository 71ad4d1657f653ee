/*
 * Provides typed Querydsl paths over a process-type entity: boolean flags such as ativo, compra
 * and the three print options, a descricao string, and Long values for id, diasVencimento and
 * tipoDataFlex. There are no association paths, so nothing needs initialization and each
 * constructor passes straight to EntityPathBase.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QTipoProcesso is a Querydsl query type for TipoProcesso
 */
public class QTipoProcesso extends EntityPathBase<TipoProcesso> {

    private static final long serialVersionUID = 523932659L;

    public static final QTipoProcesso tipoProcesso = new QTipoProcesso("tipoProcesso");

    /**
     * Boolean paths offer isTrue() and isFalse(), so tipoProcesso.ativo.isTrue() in a where clause
     * keeps only rows whose ativo is true.
     */
    public final BooleanPath ativo = createBoolean("ativo");

    public final BooleanPath compra = createBoolean("compra");

    public final StringPath descricao = createString("descricao");

    /**
     * Numeric paths allow comparisons and arithmetic, for example diasVencimento.gt(30L) in a
     * where clause.
     */
    public final NumberPath<Long> diasVencimento = createNumber("diasVencimento", Long.class);

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final BooleanPath imprimeCapaProcesso = createBoolean("imprimeCapaProcesso");

    public final BooleanPath imprimeComprovante = createBoolean("imprimeComprovante");

    public final BooleanPath imprimeEtiqueta = createBoolean("imprimeEtiqueta");

    public final NumberPath<Long> tipoDataFlex = createNumber("tipoDataFlex", Long.class);

    public QTipoProcesso(String variable) {
        super(TipoProcesso.class, PathMetadataFactory.forVariable(variable));
    }

    public QTipoProcesso(Path<? extends TipoProcesso> path) {
        super(path.getType(), path.getMetadata());
    }

    public QTipoProcesso(PathMetadata metadata) {
        super(TipoProcesso.class, metadata);
    }

}

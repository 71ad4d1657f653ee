/*
 * Querydsl query type for Fornecedor. It has string paths for the supplier's name, former name,
 * CNPJ, contact and person type, a LocalDate path for the date the name took effect, and a Long id
 * path. The static fornecedor instance serves most queries, and the other constructors bind the
 * same paths to a given variable, path or metadata.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QFornecedor is a Querydsl query type for Fornecedor
 */
public class QFornecedor extends EntityPathBase<Fornecedor> {

    private static final long serialVersionUID = 1045316544L;

    public static final QFornecedor fornecedor = new QFornecedor("fornecedor");

    public final StringPath cnpj = createString("cnpj");

    public final StringPath ddd = createString("ddd");

    public final StringPath email = createString("email");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    /**
     * A DatePath, so queries can compare this LocalDate with before, after and between to tell
     * when the current name replaced nomeAntigo.
     */
    public final DatePath<java.time.LocalDate> inicioVigenciaNome = createDate("inicioVigenciaNome", java.time.LocalDate.class);

    public final StringPath nome = createString("nome");

    public final StringPath nomeAntigo = createString("nomeAntigo");

    public final StringPath tel = createString("tel");

    public final StringPath tipoPessoa = createString("tipoPessoa");

    public QFornecedor(String variable) {
        super(Fornecedor.class, PathMetadataFactory.forVariable(variable));
    }

    public QFornecedor(Path<? extends Fornecedor> path) {
        super(path.getType(), path.getMetadata());
    }

    public QFornecedor(PathMetadata metadata) {
        super(Fornecedor.class, metadata);
    }

}

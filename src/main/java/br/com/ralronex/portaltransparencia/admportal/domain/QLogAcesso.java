/*
 * Gives typed Querydsl paths for the LogAcesso entity, one per mapped property, plus the static
 * logAcesso root alias for queries. The entity has no association paths, so the constructors take
 * no PathInits and only pass the type and metadata to EntityPathBase.
 */
package br.com.ralronex.portaltransparencia.admportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDateTime;
import java.util.UUID;

public class QLogAcesso extends EntityPathBase<LogAcesso> {

    private static final long serialVersionUID = -490147558L;

    public static final QLogAcesso logAcesso = new QLogAcesso("logAcesso");

    /**
     * A DateTimePath, so queries can compare or range-filter access times with before, after or
     * between.
     */
    public final DateTimePath<LocalDateTime> dataHora = createDateTime("dataHora", LocalDateTime.class);

    public final StringPath descricao = createString("descricao");

    public final NumberPath<Long> entidade = createNumber("entidade", Long.class);

    public final NumberPath<Long> exercicio = createNumber("exercicio", Long.class);

    /**
     * The key is a UUID, held as a ComparablePath rather than a NumberPath, so it supports
     * equality and ordering but no arithmetic.
     */
    public final ComparablePath<UUID> id = createComparable("id", UUID.class);

    public final StringPath ipaddress = createString("ipaddress");

    public final StringPath requestURI = createString("requestURI");

    public final StringPath rota = createString("rota");

    public QLogAcesso(String variable) {
        super(LogAcesso.class, PathMetadataFactory.forVariable(variable));
    }

    public QLogAcesso(Path<? extends LogAcesso> path) {
        super(path.getType(), path.getMetadata());
    }

    public QLogAcesso(PathMetadata metadata) {
        super(LogAcesso.class, metadata);
    }

}

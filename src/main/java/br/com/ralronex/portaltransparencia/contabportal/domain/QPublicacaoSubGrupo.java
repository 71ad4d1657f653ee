/*
 * Querydsl path model of PublicacaoSubGrupo with only simple properties: a date-time of last
 * update, texts, Long numbers and an enum path over TipoPeriodo from the admportal domain. It has
 * no association paths, so it needs no PathInits. Each constructor hands its type and metadata
 * straight to EntityPathBase.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QPublicacaoSubGrupo is a Querydsl query type for PublicacaoSubGrupo
 */
public class QPublicacaoSubGrupo extends EntityPathBase<PublicacaoSubGrupo> {

    private static final long serialVersionUID = 102074297L;

    /**
     * Root alias "publicacaoSubGrupo"; QPublicacaoSubGrupoExercicio builds its own instance of
     * this class for its subGrupoRelatorio property.
     */
    public static final QPublicacaoSubGrupo publicacaoSubGrupo = new QPublicacaoSubGrupo("publicacaoSubGrupo");

    public final DateTimePath<java.time.LocalDateTime> dataUltimaAtualizacao = createDateTime("dataUltimaAtualizacao", java.time.LocalDateTime.class);

    public final StringPath descricao = createString("descricao");

    public final StringPath descricaoGrupoRelatorio = createString("descricaoGrupoRelatorio");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final NumberPath<Long> idGrupoRelatorio = createNumber("idGrupoRelatorio", Long.class);

    public final StringPath modulo = createString("modulo");

    public final NumberPath<Long> ordem = createNumber("ordem", Long.class);

    /**
     * Typed against the TipoPeriodo constants, so conditions on it take enum values rather than
     * strings or numbers.
     */
    public final EnumPath<br.com.ralronex.portaltransparencia.admportal.domain.enums.TipoPeriodo> tipoPeriodoPadrao = createEnum("tipoPeriodoPadrao", br.com.ralronex.portaltransparencia.admportal.domain.enums.TipoPeriodo.class);

    public QPublicacaoSubGrupo(String variable) {
        super(PublicacaoSubGrupo.class, PathMetadataFactory.forVariable(variable));
    }

    public QPublicacaoSubGrupo(Path<? extends PublicacaoSubGrupo> path) {
        super(path.getType(), path.getMetadata());
    }

    public QPublicacaoSubGrupo(PathMetadata metadata) {
        super(PublicacaoSubGrupo.class, metadata);
    }

}

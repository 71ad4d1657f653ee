/*
 * Querydsl path model of PublicacaoSubGrupoExercicio, with Long paths for entidade, exercicio and
 * id, a string path, an enum path over TipoPeriodo, and one association path, subGrupoRelatorio,
 * into QPublicacaoSubGrupo. QPublicacao's grupo path is of this type and passes its nested inits
 * here. Those inits decide whether subGrupoRelatorio is built up front or later by its accessor.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QPublicacaoSubGrupoExercicio is a Querydsl query type for PublicacaoSubGrupoExercicio
 */
public class QPublicacaoSubGrupoExercicio extends EntityPathBase<PublicacaoSubGrupoExercicio> {

    private static final long serialVersionUID = -1807337910L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QPublicacaoSubGrupoExercicio publicacaoSubGrupoExercicio = new QPublicacaoSubGrupoExercicio("publicacaoSubGrupoExercicio");

    public final NumberPath<Long> entidade = createNumber("entidade", Long.class);

    public final NumberPath<Long> exercicio = createNumber("exercicio", Long.class);

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final StringPath mostraWeb = createString("mostraWeb");

    /**
     * Protected and mutable because the accessor may fill it after construction; it stays null
     * until then if the inits skip it.
     */
    protected QPublicacaoSubGrupo subGrupoRelatorio;

    public final EnumPath<br.com.ralronex.portaltransparencia.admportal.domain.enums.TipoPeriodo> tipoPeriodo = createEnum("tipoPeriodo", br.com.ralronex.portaltransparencia.admportal.domain.enums.TipoPeriodo.class);

    public QPublicacaoSubGrupoExercicio(String variable) {
        this(PublicacaoSubGrupoExercicio.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPublicacaoSubGrupoExercicio(Path<? extends PublicacaoSubGrupoExercicio> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPublicacaoSubGrupoExercicio(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPublicacaoSubGrupoExercicio(PathMetadata metadata, PathInits inits) {
        this(PublicacaoSubGrupoExercicio.class, metadata, inits);
    }

    public QPublicacaoSubGrupoExercicio(Class<? extends PublicacaoSubGrupoExercicio> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // No nested inits are passed, since QPublicacaoSubGrupo has no association paths to
        // initialize.
        this.subGrupoRelatorio = inits.isInitialized("subGrupoRelatorio") ? new QPublicacaoSubGrupo(forProperty("subGrupoRelatorio")) : null;
    }

    /**
     * Creates the path once on first use and returns the same instance afterwards.
     */
    public QPublicacaoSubGrupo subGrupoRelatorio() {
        if (subGrupoRelatorio == null) {
            subGrupoRelatorio = new QPublicacaoSubGrupo(forProperty("subGrupoRelatorio"));
        }
        return subGrupoRelatorio;
    }

}

/*
 * Describes the embedded composite key of EloPortalParametroTexto as a bean path whose five
 * properties are plain leaves, so nothing needs lazy or nested set-up. It is reached through
 * QEloPortalParametroTexto.id(), which builds it with forProperty("id") and the PathMetadata
 * constructor, or it is used alone through the static instance.
 */
package br.com.ralronex.portaltransparencia.admportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QEloPortalParametroTextoPK is a Querydsl query type for EloPortalParametroTextoPK
 */
public class QEloPortalParametroTextoPK extends BeanPath<EloPortalParametroTextoPK> {

    private static final long serialVersionUID = -939854782L;

    /**
     * Static root instance with the variable name eloPortalParametroTextoPK, for queries that
     * address the key type without an owning entity.
     */
    public static final QEloPortalParametroTextoPK eloPortalParametroTextoPK = new QEloPortalParametroTextoPK("eloPortalParametroTextoPK");

    public final NumberPath<Long> entidade = createNumber("entidade", Long.class);

    public final NumberPath<Long> exercicio = createNumber("exercicio", Long.class);

    public final StringPath key = createString("key");

    public final NumberPath<Long> tipoCadastro = createNumber("tipoCadastro", Long.class);

    public final BooleanPath validKey = createBoolean("validKey");

    public QEloPortalParametroTextoPK(String variable) {
        super(EloPortalParametroTextoPK.class, PathMetadataFactory.forVariable(variable));
    }

    public QEloPortalParametroTextoPK(Path<? extends EloPortalParametroTextoPK> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * This is the constructor the owning entity path uses, and it fixes the class to
     * EloPortalParametroTextoPK whatever the metadata points at.
     */
    public QEloPortalParametroTextoPK(PathMetadata metadata) {
        super(EloPortalParametroTextoPK.class, metadata);
    }

}

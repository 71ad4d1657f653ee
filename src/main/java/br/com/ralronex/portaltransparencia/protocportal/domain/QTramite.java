/*
 * Builds Querydsl paths for a routing step of a process: plain paths for the two dates, the hora
 * timestamp and the text fields, plus the association paths id, local and situacao. Every
 * constructor reaches the three-argument one, which creates an association path only if the
 * PathInits mark it initialized. The accessors id(), local() and situacao() return those paths and
 * create any that are still null on first call, so callers should use them rather than read the
 * protected fields.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * QTramite is a Querydsl query type for Tramite
 */
public class QTramite extends EntityPathBase<Tramite> {

    private static final long serialVersionUID = 890634513L;

    /**
     * DIRECT2 initializes direct properties and their direct properties, so the root tramite
     * instance gets id, local and situacao at once, and id receives inits that also build its
     * processo path.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QTramite tramite = new QTramite("tramite");

    public final StringPath caixaLegado = createString("caixaLegado");

    public final DatePath<LocalDate> data = createDate("data", LocalDate.class);

    public final DatePath<LocalDate> dataRegistro = createDate("dataRegistro", LocalDate.class);

    public final StringPath funcao = createString("funcao");

    public final DateTimePath<LocalDateTime> hora = createDateTime("hora", LocalDateTime.class);

    protected QTramitePK id;

    protected QLocal local;

    public final StringPath parecer = createString("parecer");

    protected QSituacao situacao;

    public final StringPath usuarioRegistro = createString("usuarioRegistro");

    public QTramite(String variable) {
        this(Tramite.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QTramite(Path<? extends Tramite> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QTramite(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QTramite(PathMetadata metadata, PathInits inits) {
        this(Tramite.class, metadata, inits);
    }

    public QTramite(Class<? extends Tramite> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // id and local get the child inits from inits.get, so their nested paths follow the same
        // depth rule; situacao is built from its property path alone.
        this.id = inits.isInitialized("id") ? new QTramitePK(forProperty("id"), inits.get("id")) : null;
        this.local = inits.isInitialized("local") ? new QLocal(forProperty("local"), inits.get("local")) : null;
        this.situacao = inits.isInitialized("situacao") ? new QSituacao(forProperty("situacao")) : null;
    }

    public QTramitePK id() {
        if (id == null) {
            id = new QTramitePK(forProperty("id"));
        }
        return id;
    }

    public QLocal local() {
        if (local == null) {
            local = new QLocal(forProperty("local"));
        }
        return local;
    }

    public QSituacao situacao() {
        if (situacao == null) {
            situacao = new QSituacao(forProperty("situacao"));
        }
        return situacao;
    }

}

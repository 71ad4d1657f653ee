/*
 * Querydsl path model of Notificacao, made up only of scalar string, Long and LocalDate paths, so
 * its constructors pass the type and metadata straight to EntityPathBase with no init handling.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDate;

/**
 * QNotificacao is a Querydsl query type for Notificacao
 */
public class QNotificacao extends EntityPathBase<Notificacao> {

    private static final long serialVersionUID = -1080218077L;

    public static final QNotificacao notificacao = new QNotificacao("notificacao");

    /**
     * ativo is a string path, so filters compare it with text values rather than a boolean.
     */
    public final StringPath ativo = createString("ativo");

    /**
     * A LocalDate path, so comparisons work by calendar day with no time of day.
     */
    public final DatePath<LocalDate> dataArquivo = createDate("dataArquivo", LocalDate.class);

    public final StringPath descricao = createString("descricao");

    public final NumberPath<Long> entidade = createNumber("entidade", Long.class);

    public final NumberPath<Long> exercicio = createNumber("exercicio", Long.class);

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final NumberPath<Long> idArquivo = createNumber("idArquivo", Long.class);

    public final StringPath nomeArquivo = createString("nomeArquivo");

    public final StringPath path = createString("path");

    public final StringPath titulo = createString("titulo");

    public final StringPath usuario = createString("usuario");

    public QNotificacao(String variable) {
        super(Notificacao.class, PathMetadataFactory.forVariable(variable));
    }

    public QNotificacao(Path<? extends Notificacao> path) {
        super(path.getType(), path.getMetadata());
    }

    public QNotificacao(PathMetadata metadata) {
        super(Notificacao.class, metadata);
    }

}

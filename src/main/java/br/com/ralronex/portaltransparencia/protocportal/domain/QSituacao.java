/*
 * Querydsl path for the Situacao entity, holding three scalar properties: ativa, descricao and id.
 * Having no associations, it needs no PathInits, so every constructor passes type and metadata
 * straight to EntityPathBase.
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
 * QSituacao is a Querydsl query type for Situacao
 */
public class QSituacao extends EntityPathBase<Situacao> {

  private static final long serialVersionUID = 1250544614L;

  /**
   * Default root alias; QProcesso instead builds its situacao path through the PathMetadata
   * constructor, placing it under the processo path.
   */
  public static final QSituacao situacao = new QSituacao("situacao");

  public final BooleanPath ativa = createBoolean("ativa");

  public final StringPath descricao = createString("descricao");

  public final NumberPath<Long> id = createNumber("id", Long.class);

  public QSituacao(String variable) {
    super(Situacao.class, PathMetadataFactory.forVariable(variable));
  }

  public QSituacao(Path<? extends Situacao> path) {
    super(path.getType(), path.getMetadata());
  }

  public QSituacao(PathMetadata metadata) {
    super(Situacao.class, metadata);
  }

}

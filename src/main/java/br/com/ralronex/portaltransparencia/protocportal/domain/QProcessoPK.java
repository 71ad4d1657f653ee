/*
 * Querydsl path for the embedded composite key of Processo, made of ano, numero and the entidade
 * and tipo associations. It extends BeanPath rather than EntityPathBase because the key is an
 * embedded value, not an entity. As in QProcesso, the two association paths are built in the main
 * constructor when the inits allow it, and otherwise on first call to entidade() or tipo().
 */
package br.com.ralronex.portaltransparencia.protocportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QProcessoPK is a Querydsl query type for ProcessoPK
 */
public class QProcessoPK extends BeanPath<ProcessoPK> {

  private static final long serialVersionUID = 1895368282L;

  private static final PathInits INITS = PathInits.DIRECT2;

  /**
   * Root path for the key type alone; inside Processo queries the key is reached through
   * QProcesso.id().
   */
  public static final QProcessoPK processoPK = new QProcessoPK("processoPK");

  public final NumberPath<Long> ano = createNumber("ano", Long.class);

  protected QPROTOCEntidade entidade;

  public final NumberPath<Long> numero = createNumber("numero", Long.class);

  protected QTipoProcesso tipo;

  public QProcessoPK(String variable) {
    this(ProcessoPK.class, PathMetadataFactory.forVariable(variable), INITS);
  }

  public QProcessoPK(Path<? extends ProcessoPK> path) {
    this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
  }

  public QProcessoPK(PathMetadata metadata) {
    this(metadata, PathInits.getFor(metadata, INITS));
  }

  public QProcessoPK(PathMetadata metadata, PathInits inits) {
    this(ProcessoPK.class, metadata, inits);
  }

  /**
   * Both associations ignore nested inits and get only their property metadata, so their own
   * associations are left to their classes.
   */
  public QProcessoPK(Class<? extends ProcessoPK> type, PathMetadata metadata, PathInits inits) {
    super(type, metadata, inits);
    this.entidade = inits.isInitialized("entidade") ?
        new QPROTOCEntidade(forProperty("entidade")) : null;
    this.tipo = inits.isInitialized("tipo") ? new QTipoProcesso(forProperty("tipo")) : null;
  }

  public QPROTOCEntidade entidade() {
    if (entidade == null) {
      entidade = new QPROTOCEntidade(forProperty("entidade"));
    }
    return entidade;
  }

  public QTipoProcesso tipo() {
    if (tipo == null) {
      tipo = new QTipoProcesso(forProperty("tipo"));
    }
    return tipo;
  }

}

/*
 * Typed Querydsl paths for the three numeric parts of the PortalParametroPK composite key, reached
 * through QPortalParametroContabil.id(). As a BeanPath with no nested objects, it needs no
 * PathInits, and its constructors go straight to the superclass.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;

/**
 * QPortalParametroPK is a Querydsl query type for PortalParametroPK
 */
public class QPortalParametroPK extends BeanPath<PortalParametroPK> {

	private static final long serialVersionUID = 1825933617L;

	/**
	 * Standalone instance; conditions on a parameter's key should use the parent's id() so they
	 * bind to the parent's alias.
	 */
	public static final QPortalParametroPK portalParametroPK = new QPortalParametroPK("portalParametroPK");

	public final NumberPath<Long> entidade = createNumber("entidade", Long.class);

	public final NumberPath<Long> exercicio = createNumber("exercicio", Long.class);

	/**
	 * This id is one column of the composite key, separate from the parent entity's id() accessor
	 * that returns this whole key.
	 */
	public final NumberPath<Long> id = createNumber("id", Long.class);

	public QPortalParametroPK(String variable) {
		super(PortalParametroPK.class, PathMetadataFactory.forVariable(variable));
	}

	public QPortalParametroPK(Path<? extends PortalParametroPK> path) {
		// Keeps the given path's metadata so the key stays under its parent property.
		super(path.getType(), path.getMetadata());
	}

	public QPortalParametroPK(PathMetadata metadata) {
		super(PortalParametroPK.class, metadata);
	}

}

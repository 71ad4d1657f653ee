/*
 * Describes the embedded key of Registro as a Querydsl bean path made of the modulo, nome and
 * validade property paths. QRegistro builds instances of it under its own id property, so these
 * fields then render as, for example, registro.id.nome.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QRegistroPK is a Querydsl query type for RegistroPK
 */
public class QRegistroPK extends BeanPath<RegistroPK> {

    private static final long serialVersionUID = -725124795L;

    /**
     * Root instance for using the key type on its own; a key path nested under an entity comes
     * from QRegistro.id() instead.
     */
    public static final QRegistroPK registroPK = new QRegistroPK("registroPK");

    public final StringPath modulo = createString("modulo");

    public final StringPath nome = createString("nome");

    public final DatePath<java.time.LocalDate> validade = createDate("validade", java.time.LocalDate.class);

    public QRegistroPK(String variable) {
        super(RegistroPK.class, PathMetadataFactory.forVariable(variable));
    }

    public QRegistroPK(Path<? extends RegistroPK> path) {
        super(path.getType(), path.getMetadata());
    }

    public QRegistroPK(PathMetadata metadata) {
        super(RegistroPK.class, metadata);
    }

}

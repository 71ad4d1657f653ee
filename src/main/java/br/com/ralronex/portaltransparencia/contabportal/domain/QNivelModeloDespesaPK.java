/*
 * Querydsl path model of the embeddable key NivelModeloDespesaPK, combining two Long paths,
 * modeloDespesa and ordem, with a string path tipo. It has no nested query types, so its
 * constructors take no PathInits and pass straight to BeanPath.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QNivelModeloDespesaPK is a Querydsl query type for NivelModeloDespesaPK
 */
public class QNivelModeloDespesaPK extends BeanPath<NivelModeloDespesaPK> {

    private static final long serialVersionUID = -1060850241L;

    /**
     * Standalone instance with alias "nivelModeloDespesaPK".
     */
    public static final QNivelModeloDespesaPK nivelModeloDespesaPK = new QNivelModeloDespesaPK("nivelModeloDespesaPK");

    /**
     * modeloDespesa is a plain Long path, not a QModeloDespesa. Queries compare the stored number
     * here and cannot navigate to that type's properties.
     */
    public final NumberPath<Long> modeloDespesa = createNumber("modeloDespesa", Long.class);

    public final NumberPath<Long> ordem = createNumber("ordem", Long.class);

    public final StringPath tipo = createString("tipo");

    public QNivelModeloDespesaPK(String variable) {
        super(NivelModeloDespesaPK.class, PathMetadataFactory.forVariable(variable));
    }

    public QNivelModeloDespesaPK(Path<? extends NivelModeloDespesaPK> path) {
        super(path.getType(), path.getMetadata());
    }

    public QNivelModeloDespesaPK(PathMetadata metadata) {
        super(NivelModeloDespesaPK.class, metadata);
    }

}

/*
 * Querydsl path type for queries over Pessoa, with the static pessoa instance as the default
 * variable. Scalar and enum paths are built with each instance. The embedded contato path is built
 * only when the inits mark it, and otherwise on the first contato() call. The enderecos list path
 * builds element query types of QEnderecoPessoa on demand.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain;

import br.com.ralronex.core.enumerable.common.TipoPessoa;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QPessoa is a Querydsl query type for Pessoa
 */
public class QPessoa extends EntityPathBase<Pessoa> {

    private static final long serialVersionUID = 1626423405L;

    /**
     * DIRECT2 initializes two levels of nested paths, so the default instance builds contato at
     * construction.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QPessoa pessoa = new QPessoa("pessoa");

    public final StringPath cnpjCpf = createString("cnpjCpf");

    /**
     * Not final, so contato() can assign it later when the constructor left it null.
     */
    protected QContato contato;

    /**
     * Each element path is a QEnderecoPessoa created with DIRECT2, whatever inits this QPessoa
     * itself received.
     */
    public final ListPath<EnderecoPessoa, QEnderecoPessoa> enderecos = this.<EnderecoPessoa, QEnderecoPessoa>createList(
            "enderecos", EnderecoPessoa.class, QEnderecoPessoa.class, PathInits.DIRECT2);

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final NumberPath<Long> idUnico = createNumber("idUnico", Long.class);

    public final StringPath nome = createString("nome");

    public final StringPath rg = createString("rg");

    public final NumberPath<Long> sequenciaEndereco = createNumber("sequenciaEndereco", Long.class);

    /**
     * EnumPath over TipoPessoa, so conditions compare enum constants rather than raw column
     * values.
     */
    public final EnumPath<TipoPessoa> tipoPessoa = createEnum("tipoPessoa", TipoPessoa.class);

    public QPessoa(String variable) {
        this(Pessoa.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPessoa(Path<? extends Pessoa> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPessoa(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPessoa(PathMetadata metadata, PathInits inits) {
        this(Pessoa.class, metadata, inits);
    }

    public QPessoa(Class<? extends Pessoa> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Contato is embedded and has no nested paths of its own, so QContato is built from
        // forProperty("contato") without passing inits on.
        this.contato = inits.isInitialized("contato") ? new QContato(forProperty("contato")) : null;
    }

    /**
     * Creates the contato path on the first call when the constructor skipped it, and returns the
     * same instance afterwards.
     */
    public QContato contato() {
        if (contato == null) {
            contato = new QContato(forProperty("contato"));
        }
        return contato;
    }

}

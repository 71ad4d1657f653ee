/*
 * Describes the EnderecoPessoa entity as typed Querydsl paths, so queries can filter and select
 * its properties without writing property names as strings. Plain columns are public final paths
 * created with the instance. The five related paths (bairro, cidade, id, logradouro, uf) sit in
 * protected fields: the main constructor fills them according to a PathInits setting, and the
 * accessors fill any that are still null on first use. Every shorter constructor delegates to the
 * three-argument one, so changes to initialization belong there.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain;

import br.com.ralronex.core.enumerable.common.EnderecoTipo;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QEnderecoPessoa is a Querydsl query type for EnderecoPessoa
 */
public class QEnderecoPessoa extends EntityPathBase<EnderecoPessoa> {

    private static final long serialVersionUID = -602139185L;

    /**
     * DIRECT2 builds related paths two levels deep, so the shared instance below gets bairro and
     * also bairro's own cidade at construction, while deeper levels wait for their accessors.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root path with the query alias "enderecoPessoa"; a query that needs this entity
     * twice, such as a self join, must build a second instance with another variable name.
     */
    public static final QEnderecoPessoa enderecoPessoa = new QEnderecoPessoa("enderecoPessoa");

    /**
     * Related paths may still be null after construction, so callers should use the matching
     * accessor rather than this field.
     */
    protected QPROTOCBairro bairro;

    public final StringPath bairroAux = createString("bairroAux");

    public final StringPath cep = createString("cep");

    protected QPROTOCCidade cidade;

    public final StringPath cidadeAux = createString("cidadeAux");

    public final StringPath complemento = createString("complemento");

    public final StringPath endereco = createString("endereco");

    protected QEnderecoPessoaPK id;

    protected QPROTOCLogradouro logradouro;

    public final StringPath numero = createString("numero");

    public final EnumPath<EnderecoTipo> tipoEndereco = createEnum("tipoEndereco", EnderecoTipo.class);

    protected QUnidadeFederacao uf;

    public QEnderecoPessoa(String variable) {
        this(EnderecoPessoa.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QEnderecoPessoa(Path<? extends EnderecoPessoa> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QEnderecoPessoa(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QEnderecoPessoa(PathMetadata metadata, PathInits inits) {
        this(EnderecoPessoa.class, metadata, inits);
    }

    public QEnderecoPessoa(Class<? extends EnderecoPessoa> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Each related path is created only when the inits mark it; inits.get hands the remaining
        // depth to the nested path, whereas uf gets no nested inits.
        this.bairro = inits.isInitialized("bairro") ? new QPROTOCBairro(forProperty("bairro"), inits.get("bairro")) : null;
        this.cidade = inits.isInitialized("cidade") ? new QPROTOCCidade(forProperty("cidade"), inits.get("cidade")) : null;
        this.id = inits.isInitialized("id") ? new QEnderecoPessoaPK(forProperty("id"), inits.get("id")) : null;
        this.logradouro = inits.isInitialized("logradouro") ? new QPROTOCLogradouro(forProperty("logradouro"), inits.get("logradouro")) : null;
        this.uf = inits.isInitialized("uf") ? new QUnidadeFederacao(forProperty("uf")) : null;
    }

    /**
     * Creates the bairro path on the first call when the constructor left it null, and returns
     * that same instance on every later call.
     */
    public QPROTOCBairro bairro() {
        if (bairro == null) {
            bairro = new QPROTOCBairro(forProperty("bairro"));
        }
        return bairro;
    }

    public QPROTOCCidade cidade() {
        if (cidade == null) {
            cidade = new QPROTOCCidade(forProperty("cidade"));
        }
        return cidade;
    }

    public QEnderecoPessoaPK id() {
        if (id == null) {
            id = new QEnderecoPessoaPK(forProperty("id"));
        }
        return id;
    }

    public QPROTOCLogradouro logradouro() {
        if (logradouro == null) {
            logradouro = new QPROTOCLogradouro(forProperty("logradouro"));
        }
        return logradouro;
    }

    public QUnidadeFederacao uf() {
        if (uf == null) {
            uf = new QUnidadeFederacao(forProperty("uf"));
        }
        return uf;
    }

}

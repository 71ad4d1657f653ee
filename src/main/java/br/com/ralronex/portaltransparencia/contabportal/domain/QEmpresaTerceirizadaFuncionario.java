/*
 * Querydsl path model of EmpresaTerceirizadaFuncionario, with scalar paths and a link to
 * QEmpresaTerceirizada. When the init set allows, the full constructor builds that link and hands
 * it the nested inits, so the company's own fornecedor link can be built eagerly too. Otherwise
 * empresaTerceirizada() builds the link and caches it. Queries can then chain from an employee to
 * the company and on to its supplier for joins and filters.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.sql.Timestamp;

/**
 * QEmpresaTerceirizadaFuncionario is a Querydsl query type for EmpresaTerceirizadaFuncionario
 */
public class QEmpresaTerceirizadaFuncionario extends EntityPathBase<EmpresaTerceirizadaFuncionario> {

    private static final long serialVersionUID = -650856952L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Static root with the alias "empresaTerceirizadaFuncionario"; create another instance with
     * its own alias if the entity is needed twice in a query.
     */
    public static final QEmpresaTerceirizadaFuncionario empresaTerceirizadaFuncionario = new QEmpresaTerceirizadaFuncionario("empresaTerceirizadaFuncionario");

    public final StringPath cargo = createString("cargo");

    public final DateTimePath<Timestamp> data = createDateTime("data", Timestamp.class);

    protected QEmpresaTerceirizada empresaTerceirizada;

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final StringPath lotacao = createString("lotacao");

    public final StringPath nome = createString("nome");

    public final NumberPath<Long> ordem = createNumber("ordem", Long.class);

    public QEmpresaTerceirizadaFuncionario(String variable) {
        this(EmpresaTerceirizadaFuncionario.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QEmpresaTerceirizadaFuncionario(Path<? extends EmpresaTerceirizadaFuncionario> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QEmpresaTerceirizadaFuncionario(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QEmpresaTerceirizadaFuncionario(PathMetadata metadata, PathInits inits) {
        this(EmpresaTerceirizadaFuncionario.class, metadata, inits);
    }

    public QEmpresaTerceirizadaFuncionario(Class<? extends EmpresaTerceirizadaFuncionario> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // With the root INITS of DIRECT2, inits.get passes QEmpresaTerceirizada the remaining
        // level, which covers its fornecedor field, so a two-step chain is ready at construction.
        this.empresaTerceirizada = inits.isInitialized("empresaTerceirizada") ? new QEmpresaTerceirizada(forProperty("empresaTerceirizada"), inits.get("empresaTerceirizada")) : null;
    }

    public QEmpresaTerceirizada empresaTerceirizada() {
        if (empresaTerceirizada == null) {
            // The lazy path uses the metadata-only constructor, which computes its own init set
            // through PathInits.getFor rather than inheriting this instance's inits.
            empresaTerceirizada = new QEmpresaTerceirizada(forProperty("empresaTerceirizada"));
        }
        return empresaTerceirizada;
    }

}

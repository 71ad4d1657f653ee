/*
 * Maps the Orcamento entity to typed Querydsl paths, one per property, with the static orcamento
 * instance as the default root alias. It has no association paths, so all three constructors just
 * hand the entity type and metadata to EntityPathBase.
 */
package br.com.ralronex.portaltransparencia.admportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDate;

public class QOrcamento extends EntityPathBase<Orcamento> {

    private static final long serialVersionUID = 986235898L;

    public static final QOrcamento orcamento = new QOrcamento("orcamento");

    public final NumberPath<Long> anoBasePPA = createNumber("anoBasePPA", Long.class);

    /**
     * Date paths over LocalDate allow day-level comparisons, such as between, on the file and
     * registration dates.
     */
    public final DatePath<LocalDate> dataArquivo = createDate("dataArquivo", LocalDate.class);

    public final DatePath<LocalDate> dataCadastro = createDate("dataCadastro", LocalDate.class);

    public final StringPath descricao = createString("descricao");

    public final NumberPath<Long> entidade = createNumber("entidade", Long.class);

    public final NumberPath<Long> exercicio = createNumber("exercicio", Long.class);

    /**
     * The registration time is a StringPath, so comparing or sorting by it works on text, not on
     * time values.
     */
    public final StringPath horaCadastro = createString("horaCadastro");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    /**
     * The file reference is a plain number here, not an association, so a query cannot join
     * through it with this model.
     */
    public final NumberPath<Long> idArquivo = createNumber("idArquivo", Long.class);

    public final StringPath linkArquivo = createString("linkArquivo");

    public final StringPath nomeArquivo = createString("nomeArquivo");

    public final NumberPath<Long> ordem = createNumber("ordem", Long.class);

    public final StringPath resumo = createString("resumo");

    public final StringPath tipo = createString("tipo");

    public final StringPath usuario = createString("usuario");

    public QOrcamento(String variable) {
        super(Orcamento.class, PathMetadataFactory.forVariable(variable));
    }

    public QOrcamento(Path<? extends Orcamento> path) {
        super(path.getType(), path.getMetadata());
    }

    public QOrcamento(PathMetadata metadata) {
        super(Orcamento.class, metadata);
    }

}

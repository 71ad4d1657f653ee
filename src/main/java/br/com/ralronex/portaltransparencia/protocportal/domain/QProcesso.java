/*
 * Querydsl path model for the Processo entity: each public field is a typed expression over one
 * property, used to build type-checked predicates, projections and orderings. Scalar and list
 * paths are created eagerly in field initializers. The seven association paths (escolaridade, id,
 * the three locals, pessoa, situacao) are protected fields that the main constructor sets only
 * when the PathInits name them; otherwise their accessor method builds them on first call. Every
 * constructor funnels into the three-argument one, which hands the metadata to EntityPathBase so
 * that every property path hangs under this path's variable or parent property.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QProcesso is a Querydsl query type for Processo
 */
public class QProcesso extends EntityPathBase<Processo> {

  private static final long serialVersionUID = -444954593L;

  /**
   * Default init depth for root paths: DIRECT2 makes the constructor build this path's
   * associations and also their own direct associations, so the id path's entidade and tipo are
   * prebuilt as well.
   */
  private static final PathInits INITS = PathInits.DIRECT2;

  /**
   * Shared root instance with alias "processo"; a query that joins Processo to itself needs a
   * second instance created with another variable name.
   */
  public static final QProcesso processo = new QProcesso("processo");

  /**
   * Collection path whose element paths are QProcessoArquivo, built with DIRECT2 inits of their
   * own regardless of the inits this root received.
   */
  public final ListPath<ProcessoArquivo, QProcessoArquivo> arquivos = this.<ProcessoArquivo, QProcessoArquivo>createList(
      "arquivos", ProcessoArquivo.class, QProcessoArquivo.class, PathInits.DIRECT2);

  public final StringPath assunto = createString("assunto");

  public final StringPath bairroAux = createString("bairroAux");

  public final StringPath celular = createString("celular");

  public final StringPath cep = createString("cep");

  public final StringPath cidadeAux = createString("cidadeAux");

  public final StringPath cnpjCpf = createString("cnpjCpf");

  public final NumberPath<Long> codAssunto = createNumber("codAssunto", Long.class);

  public final StringPath complemento = createString("complemento");

  public final DatePath<java.time.LocalDate> dataDestino = createDate("dataDestino",
      java.time.LocalDate.class);

  public final DatePath<java.time.LocalDate> dataNascimento = createDate("dataNascimento",
      java.time.LocalDate.class);

  public final DatePath<java.time.LocalDate> dataOrigem = createDate("dataOrigem",
      java.time.LocalDate.class);

  public final DatePath<java.time.LocalDate> dataprocesso = createDate("dataprocesso",
      java.time.LocalDate.class);

  public final StringPath digitacao = createString("digitacao");

  public final StringPath email = createString("email");

  public final StringPath endereco = createString("endereco");

  /**
   * Protected and non-final because it may still be null after construction; read it through
   * escolaridade(), which fills it on demand, and the same holds for the other association fields.
   */
  protected QEscolaridade escolaridade;

  public final StringPath fundamentacaoLegal = createString("fundamentacaoLegal");

  public final DateTimePath<java.time.LocalDateTime> horaDestino = createDateTime("horaDestino",
      java.time.LocalDateTime.class);

  public final DateTimePath<java.time.LocalDateTime> horaOrigem = createDateTime("horaOrigem",
      java.time.LocalDateTime.class);

  protected QProcessoPK id;

  protected QLocal localAtual;

  protected QLocal localDestino;

  protected QLocal localOrigem;

  public final StringPath numeroEndereco = createString("numeroEndereco");

  public final StringPath outrosDados = createString("outrosDados");

  protected QPessoa pessoa;

  public final DatePath<java.time.LocalDate> prazoDesclassificacao = createDate(
      "prazoDesclassificacao", java.time.LocalDate.class);

  public final StringPath processoReferencia = createString("processoReferencia");

  public final StringPath rg = createString("rg");

  public final StringPath senha = createString("senha");

  public final EnumPath<Sexo> sexo = createEnum("sexo", Sexo.class);

  public final BooleanPath sigiloso = createBoolean("sigiloso");

  protected QSituacao situacao;

  public final StringPath status = createString("status");

  public final StringPath telefone = createString("telefone");

  public final StringPath tipoGrauSigilo = createString("tipoGrauSigilo");

  public final ListPath<Tramite, QTramite> tramites = this.<Tramite, QTramite>createList("tramites",
      Tramite.class, QTramite.class, PathInits.DIRECT2);

  public final StringPath uf = createString("uf");

  public final StringPath unidadeFederacao = createString("unidadeFederacao");

  public final StringPath usuarioReg = createString("usuarioReg");

  public final StringPath uuid = createString("uuid");

  /**
   * Root constructor: the variable becomes the query alias, and the class default INITS decides
   * which associations are prebuilt.
   */
  public QProcesso(String variable) {
    this(Processo.class, PathMetadataFactory.forVariable(variable), INITS);
  }

  /**
   * Takes type and metadata from an existing path and lets PathInits.getFor derive the inits from
   * that metadata instead of always using INITS.
   */
  public QProcesso(Path<? extends Processo> path) {
    this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
  }

  public QProcesso(PathMetadata metadata) {
    this(metadata, PathInits.getFor(metadata, INITS));
  }

  public QProcesso(PathMetadata metadata, PathInits inits) {
    this(Processo.class, metadata, inits);
  }

  /**
   * Each association is created here only if inits name it, and inits.get(name) passes the
   * remaining depth to the nested path. Under inits that name nothing, all seven fields stay null
   * until their accessors run. Escolaridade and situacao receive only their property metadata, no
   * inits.
   */
  public QProcesso(Class<? extends Processo> type, PathMetadata metadata, PathInits inits) {
    super(type, metadata, inits);
    this.escolaridade = inits.isInitialized("escolaridade") ?
        new QEscolaridade(forProperty("escolaridade")) : null;
    this.id = inits.isInitialized("id") ? new QProcessoPK(forProperty("id"), inits.get("id"))
        : null;
    this.localAtual = inits.isInitialized("localAtual") ?
        new QLocal(forProperty("localAtual"), inits.get("localAtual")) : null;
    this.localDestino = inits.isInitialized("localDestino") ?
        new QLocal(forProperty("localDestino"), inits.get("localDestino")) : null;
    this.localOrigem = inits.isInitialized("localOrigem") ?
        new QLocal(forProperty("localOrigem"), inits.get("localOrigem")) : null;
    this.pessoa = inits.isInitialized("pessoa") ?
        new QPessoa(forProperty("pessoa"), inits.get("pessoa")) : null;
    this.situacao = inits.isInitialized("situacao") ?
        new QSituacao(forProperty("situacao")) : null;
  }

  /**
   * Lazy accessor: returns the field set by the constructor, or builds and caches the path, so
   * repeated calls return the same object.
   */
  public QEscolaridade escolaridade() {
    if (escolaridade == null) {
      escolaridade = new QEscolaridade(forProperty("escolaridade"));
    }
    return escolaridade;
  }

  /**
   * Built with the single-argument constructor, so its entidade and tipo are resolved through
   * PathInits.getFor from the metadata rather than from this path's inits.
   */
  public QProcessoPK id() {
    if (id == null) {
      id = new QProcessoPK(forProperty("id"));
    }
    return id;
  }

  public QLocal localAtual() {
    if (localAtual == null) {
      localAtual = new QLocal(forProperty("localAtual"));
    }
    return localAtual;
  }

  public QLocal localDestino() {
    if (localDestino == null) {
      localDestino = new QLocal(forProperty("localDestino"));
    }
    return localDestino;
  }

  public QLocal localOrigem() {
    if (localOrigem == null) {
      localOrigem = new QLocal(forProperty("localOrigem"));
    }
    return localOrigem;
  }

  public QPessoa pessoa() {
    if (pessoa == null) {
      pessoa = new QPessoa(forProperty("pessoa"));
    }
    return pessoa;
  }

  public QSituacao situacao() {
    if (situacao == null) {
      situacao = new QSituacao(forProperty("situacao"));
    }
    return situacao;
  }

}

/*
 * JPA entity for a protocol process, stored in protocolo.processos and keyed by the composite
 * ProcessoPK. It holds the requester's contact and identity data, a Pessoa link, and three Local
 * references (origin, destination, current), each joined on an entidade plus codigo column pair.
 * It owns Tramite and ProcessoArquivo children, whose own ids point back to this entity through
 * id.processo. Dynamic insert and update make Hibernate write only the columns that are set or
 * changed, and equality and toString depend on the id alone.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain;

import br.com.ralronex.core.converter.BooleanToStringConverter;
import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.core.metamodel.annotation.Caption;
import br.com.ralronex.portaltransparencia.protocportal.domain.dto.converter.SexoConverter;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.Formula;
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;
import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "protocolo.processos")
@DynamicInsert
@DynamicUpdate
@NoArgsConstructor
@ToString(of = "id")
@EqualsAndHashCode(of = "id", callSuper = false)
@Getter
@Setter
public class Processo implements EloEntity<ProcessoPK>, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Hibernate runs this subselect as part of each load: it reads TIPO from the grausigilo row
     * whose ID matches this row's GRAUSIGILO column, so tipoGrauSigilo is read-only and never
     * written back.
     */
    private static final String FORMULA_GRAUSIGILO_TIPO = " ( SELECT GS.TIPO FROM {SCHEMA_PROTOCOLO}.GRAUSIGILO GS WHERE GS.ID = GRAUSIGILO ) ";

    /**
     * Starts as an empty key so a no-arg instance never has a null id; because equals uses only id
     * and ProcessoPK compares all its fields, two new instances compare equal until their key
     * fields differ.
     */
    @EmbeddedId
    private ProcessoPK id = new ProcessoPK();

    /**
     * With IGNORE, a codpessoa value that matches no Pessoa row loads as a null pessoa instead of
     * failing the load.
     */
    @ManyToOne
    @JoinColumn(name = "codpessoa")
    @NotFound(action = NotFoundAction.IGNORE)
    private Pessoa pessoa;

    @Length(max = 2000)
    private String digitacao;

    @Column(name = "senhainternet", length = 5)
    private String senha;

    @ManyToOne
    private Situacao situacao;

    private Long codAssunto;

    @Length(max = 100)
    private String assunto;

    @ManyToOne
    @JoinColumns({@JoinColumn(name = "entidadeLocalDestino", referencedColumnName = "entidade"),
        @JoinColumn(name = "localDestino", referencedColumnName = "codigo")})
    @NotFound(action = NotFoundAction.IGNORE)
    private Local localDestino;

    /**
     * These date defaults are taken when the Java object is built, not by the database, so loaded
     * rows overwrite them and new rows insert the local time of creation.
     */
    private LocalDate dataDestino = LocalDate.now();
    private LocalDateTime horaDestino = LocalDateTime.now();

    @ManyToOne
    @JoinColumns({@JoinColumn(name = "entidadeLocalOrigem", referencedColumnName = "entidade"),
        @JoinColumn(name = "localOrigem", referencedColumnName = "codigo")})
    @NotFound(action = NotFoundAction.IGNORE)
    private Local localOrigem;

    private LocalDate dataOrigem = LocalDate.now();
    private LocalDateTime horaOrigem = LocalDateTime.now();

    @ManyToOne
    @JoinColumns({@JoinColumn(name = "entidadeLocalAtual", referencedColumnName = "entidade"),
        @JoinColumn(name = "localAtual", referencedColumnName = "codigo")})
    @NotFound(action = NotFoundAction.IGNORE)
    private Local localAtual;

    @Length(max = 100)
    private String endereco;
    private String complemento;

    @Length(max = 2)
    private String uf;

    @Length(max = 9)
    private String cep;

    @Length(max = 40)
    private String telefone;

    @Length(max = 20)
    private String rg;

    @Length(max = 60)
    private String email;

    @Length(max = 60)
    private String celular;

    @Length(max = 20)
    @Column(name = "cnpj_cpf")
    private String cnpjCpf;

    @Length(max = 2)
    private String unidadeFederacao;

    @Length(max = 10)
    private String numeroEndereco;

    @Length(max = 4000)
    private String outrosDados;

    private LocalDate dataprocesso = LocalDate.now();

    private String status;

    @Length(max = 40)
    private String cidadeAux;

    @Length(max = 40)
    private String bairroAux;

    private String usuarioReg;

    @Column(name = "processo_referencia")
    private String processoReferencia;

    /**
     * The Tramite side owns the foreign key through its id.processo; orphanRemoval deletes a
     * Tramite row once it is removed from this list, and REMOVE deletes all of them with the
     * process.
     */
    @OneToMany(
        cascade = {CascadeType.DETACH, CascadeType.MERGE, CascadeType.PERSIST, CascadeType.REMOVE},
        orphanRemoval = true,
        mappedBy = "id.processo")
    private final List<Tramite> tramites = new ArrayList<>();

    @OneToMany(
        cascade = {CascadeType.DETACH, CascadeType.MERGE, CascadeType.PERSIST, CascadeType.REMOVE},
        orphanRemoval = true,
        mappedBy = "id.processo")
    private final List<ProcessoArquivo> arquivos = new ArrayList<>();

    @Caption("Escolaridade")
    @ManyToOne
    private Escolaridade escolaridade;

    @Caption("Sexo")
    @Column(length = 1)
    @Convert(converter = SexoConverter.class)
    private Sexo sexo;

    @Caption("Dt. Nascimento")
    private LocalDate dataNascimento;

    @Caption("Dt. Desclassificação")
    private LocalDate prazoDesclassificacao;

    @Caption("Fundamentação Legal")
    private String fundamentacaoLegal;

    @Formula(FORMULA_GRAUSIGILO_TIPO)
    private String tipoGrauSigilo;

    /**
     * Stored as a text column through the converter rather than as a database boolean.
     */
    @Convert(converter = BooleanToStringConverter.class)
    private Boolean sigiloso;

    private String uuid;

    /**
     * Sets only the key and digitacao; every other field keeps its field default, such as today's
     * dates and empty child lists.
     */
    public Processo(ProcessoPK id, String digitacao) {
        this.id = id;
        this.digitacao = digitacao;
    }

    /**
     * Returns the mapped list itself, so additions reach the persisted collection; the fresh-list
     * fallback is used only when the field is null, and changes to that list are not kept on the
     * entity.
     */
    public List<Tramite> getTramites() {
        return Optional.ofNullable(tramites).orElse(Lists.newArrayList());
    }

    /**
     * Adds to the inverse side only; since the join is written from Tramite's id.processo, the
     * caller has to set that reference on the tramite for the link to be persisted.
     */
    public Tramite addTramite(Tramite tramite) {
        getTramites().add(tramite);

        return tramite;
    }
}

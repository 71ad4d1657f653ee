/*
 * JPA entity for a stored file's metadata, with its bytes kept apart in an ArquivoContent that
 * shares its primary key. Every constructor path creates a content object linked back to the file,
 * so content is non-null unless replaced. Metadata values hang off the file by a join column, and
 * some fields exist only in memory.
 */
package br.com.ralronex.portaltransparencia.arquivoportal.domain;

import br.com.ralronex.console.dto.Modulo;
import br.com.ralronex.core.annotation.EloSequence;
import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.core.metamodel.annotation.Caption;
import br.com.ralronex.unico.client.domain.TipoArquivoEnum;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.Size;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.validator.constraints.Length;

/**
 * Equality and hash use only id, so two unsaved instances with null id are equal; toString leaves
 * out the lazy content and metadata relations.
 */
@Data
@ToString(of = {"id", "nome", "dataCriacao"})
@EqualsAndHashCode(of = "id")
@Entity
@Table(name = "eloarquivo.arquivo")
@DynamicUpdate
@JsonIgnoreProperties({"handler", "hibernateLazyInitializer"})
public class Arquivo implements EloEntity<Long> {
    @Id
    @EloSequence(sequenceName = "GEN_ELOARQUIVO", schema = "eloarquivo", applyOnMerge = true)
    @Caption(value = "Código")
    private Long id;

    @Column(length = 2000)
    @Caption(value = "Nome Arquivo")
    private String nome;

    // This field, filePath and fullPathOriginal are transient and are never stored.
    @Transient
    private TipoArquivoEnum tipo;

    @Enumerated(EnumType.STRING)
    private Modulo modulo;

    @Transient
    private String filePath;

    @Caption(value = "Data Criação")
    private LocalDate dataCriacao;

    @Column(name = "mimetype", length = 200)
    private String mimeType;

    @Size(max = 1200)
    @Column(name = "fullpath")
    private String fullPath;

    private UUID usuario;

    @Transient
    @Size(max = 1200)
    @Column(name = "fullpathoriginal")
    private String fullPathOriginal;

    @Caption(value = "Conteúdo")
    @OneToOne(cascade = CascadeType.ALL, fetch = FetchType.LAZY, optional = true, orphanRemoval = true, mappedBy = "arquivo")
    private ArquivoContent content;

    // Unidirectional: the id_arquivo column sits on the MetaDadoValor table, is never changed by
    // an update, and values removed from this list are deleted.
    @JsonIgnore
    @OneToMany(fetch = FetchType.LAZY, orphanRemoval = true)
    @JoinColumn(name = "id_arquivo", updatable = false)
    private List<MetaDadoValor> metaDadosValores = new ArrayList<>();

    // The back-reference set here is what lets the content's @MapsId key follow this file's id.
    public Arquivo() {
        this.content = new ArquivoContent().withArquivo(this);
    }

    // Used by Jackson: only the binary of the incoming content is copied into the owned one, which
    // also gets this file's id, so any other state of the nested object is dropped.
    @JsonCreator
    public Arquivo(@JsonProperty("id") Long id, @JsonProperty("nome") String nome,
            @JsonProperty("dataCriacao") LocalDate dataCriacao, @JsonProperty("content") ArquivoContent content) {
        this();
        this.id = id;
        this.nome = nome;
        this.dataCriacao = dataCriacao;
        this.content.setId(id);
        if (content != null) {
            this.content.setBinary(content.getBinary());
        }
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    // Unlike the JSON constructor, this leaves the content's id unset.
    public static Arquivo of(Long id, String nome) {
        Arquivo arquivo = new Arquivo();
        arquivo.setId(id);
        arquivo.nome = nome;
        return arquivo;
    }

    // The constraints sit on the getter, so Bean Validation rejects a null or empty name and names
    // over 2000 characters.
    @NotEmpty
    @Length(max = 2000)
    public String getNome() {
        return nome;
    }
}

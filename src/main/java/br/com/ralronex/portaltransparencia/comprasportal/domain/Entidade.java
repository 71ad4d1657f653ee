/*
 * Maps one row of the ENTIDADE table to a JPA entity with Lombok-generated accessors, equality and
 * hash code based only on id, and a toString limited to id and nome.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain;

import br.com.ralronex.core.annotation.EloSequence;
import br.com.ralronex.core.converter.EntidadeTipoConverter;
import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.core.enumerable.common.EntidadeTipo;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.validator.constraints.Length;

@Getter
@Setter
@EqualsAndHashCode(of = "id")
@Entity
@Table(name = "ENTIDADE")
@ToString(of = {"id", "nome"})
public class Entidade implements EloEntity<Long> {

    // The primary key comes from the ENTIDADE column and must be non-null to pass bean validation.
    @Id
    @Column(name = "ENTIDADE")
    @NotNull
    @EloSequence
    private Long id;

    @Column(name = "NOME")
    @Length(max = 60)
    private String nome;

    @Column(name = "CNPJ")
    @Length(max = 15)
    private String cnpj;

    // The address parts logradouro, bairro and cidade are stored as numbers, not text.
    @Column(name = "LOGRADOURO")
    private Long logradouro;

    @Column(name = "BAIRRO")
    private Long bairro;

    @Column(name = "CIDADE")
    private Long cidade;

    @Column(name = "UNIDADEFEDERACAO")
    @Length(max = 2)
    private String uf;

    @Column(name = "CEP")
    @Length(max = 8)
    private String cep;

    @Column(name = "ENTIDADEPRINCIPAL")
    @Length(max = 1)
    private String entidadePrincipal;

    // EntidadeTipoConverter converts between the tipoEntidade column value and the EntidadeTipo
    // enum on every read and write.
    @Column(name = "tipoEntidade")
    @Convert(converter = EntidadeTipoConverter.class)
    private EntidadeTipo tipo;

    @Column(name = "TELEFONE")
    @Length(max = 20)
    private String telefone;

    public Entidade() {
    }

    // Sets only the id; because equality uses only the id, the result equals any loaded instance
    // with the same key.
    public Entidade(Long id) {
        this.id = id;
    }
}

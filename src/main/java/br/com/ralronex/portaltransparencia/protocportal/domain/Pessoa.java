/*
 * JPA entity for a person row in protocolo.pessoa, with addresses held as a child EnderecoPessoa
 * list and contact data in an embedded Contato. Addresses load eagerly and cascade every operation
 * from the person, and an address removed from the list is deleted on flush. The with methods
 * change and return the same instance for chaining, alongside the Lombok builder.
 * fetchEnderecoPrincipal picks the address whose key codigo equals sequenciaEndereco, and the
 * contact fetch helpers return null when Contato is absent.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain;

import br.com.ralronex.core.annotation.EloSequence;
import br.com.ralronex.core.converter.TipoPessoaEnumConverter;
import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.core.enumerable.common.TipoPessoa;
import br.com.ralronex.core.metamodel.annotation.Caption;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.hibernate.validator.constraints.Length;

@Entity
@Builder
@ToString(of = {"id", "tipoPessoa", "nome"})
@EqualsAndHashCode(of = "id")
@AllArgsConstructor
@NoArgsConstructor
@Table(name = "protocolo.pessoa")
public class Pessoa implements EloEntity<Long> {

    // The id comes from an EloSequence in the protocolo schema and is stored as codpessoa. equals
    // and hashCode use only this field.
    @Id
    @EloSequence(schema = "protocolo")
    @Column(name = "codpessoa")
    @Caption("Código")
    private Long id;

    @Convert(converter = TipoPessoaEnumConverter.class)
    @Column(name = "pessoa")
    private TipoPessoa tipoPessoa;

    @NotNull
    @Length(max = 150)
    private String nome;

    @Length(max = 20)
    private String rg;

    // sequenciaEndereco marks which entry in enderecos is the principal one, matched against each
    // address key's codigo.
    private Long sequenciaEndereco;

    // mappedBy id.pessoa puts the owning side on the pessoa part of each EnderecoPessoa key, so an
    // added address must also reference this person for the link to be stored.
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, mappedBy = "id.pessoa", fetch = FetchType.EAGER)
    private List<EnderecoPessoa> enderecos;

    @Column(name = "cnpj_cpf")
    @Caption("CPF - CNPJ")
    private String cnpjCpf;

    @Embedded
    private Contato contato;

    private Long idUnico;

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getRg() {
        return rg;
    }

    public void setRg(String rg) {
        this.rg = rg;
    }

    public String getCnpjCpf() {
        return cnpjCpf;
    }

    public void setCnpjCpf(String cnpjCpf) {
        this.cnpjCpf = cnpjCpf;
    }

    public Long getSequenciaEndereco() {
        return sequenciaEndereco;
    }

    public void setSequenciaEndereco(Long sequenciaEndereco) {
        this.sequenciaEndereco = sequenciaEndereco;
    }

    public List<EnderecoPessoa> getEnderecos() {
        return enderecos;
    }

    // The list is created on first use because builder-built and no-arg instances start with a
    // null enderecos. Each given address is appended, duplicates included.
    public void addEnderecos(EnderecoPessoa... enderecos) {
        if (this.enderecos == null)
            this.enderecos = new ArrayList<>();
        for (EnderecoPessoa endereco : enderecos)
            this.enderecos.add(endereco);
    }

    public Pessoa withId(Long id) {
        this.id = id;
        return this;
    }

    public Pessoa withNome(String nome) {
        this.nome = nome;
        return this;
    }

    public Pessoa withCnpjCpf(String cnpjCpf) {
        this.cnpjCpf = cnpjCpf;
        return this;
    }

    public Pessoa withTipoPessoa(TipoPessoa tipoPessoa) {
        this.tipoPessoa = tipoPessoa;
        return this;
    }

    public TipoPessoa getTipoPessoa() {
        return tipoPessoa;
    }

    public void setTipoPessoa(TipoPessoa tipoPessoa) {
        this.tipoPessoa = tipoPessoa;
    }

    public Long getIdUnico() {
        return idUnico;
    }

    public void setIdUnico(Long idUnico) {
        this.idUnico = idUnico;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    // Returns null when there are no addresses. Otherwise it returns the first address whose key
    // codigo equals sequenciaEndereco, or the first entry if none matches. For example, codigos 1
    // and 2 with sequenciaEndereco 2 give the second address, while sequenciaEndereco null or 3
    // gives the first. Every address needs a non-null key codigo, since equals is called on it.
    public EnderecoPessoa fetchEnderecoPrincipal() {
        if (enderecos != null)
            if (!enderecos.isEmpty()) {
                for (EnderecoPessoa enderecoPessoa : enderecos) {
                    if (enderecoPessoa.getId().getCodigo().equals(this.sequenciaEndereco))
                        return enderecoPessoa;
                }
                return enderecos.get(0);
            }
        return null;
    }

    public Contato getContato() {
        return contato;
    }

    public void setContato(Contato contato) {
        this.contato = contato;
    }

    // Each contact fetch helper returns null both when contato is missing and when its field is
    // null, so callers need only one null check.
    public String fetchTelefone() {
        if (getContato() != null)
            return (getContato().getTelefone() != null) ? getContato().getTelefone() : null;
        return null;
    } 
    
    public String fetchEmail() {
        if (getContato() != null)
            return (getContato().getEmail() != null) ? getContato().getEmail() : null;
        return null;
    }  
    
    public String fetchCelular() {
        if (getContato() != null)
            return (getContato().getCelular() != null) ? getContato().getCelular() : null;
        return null;
    }

}

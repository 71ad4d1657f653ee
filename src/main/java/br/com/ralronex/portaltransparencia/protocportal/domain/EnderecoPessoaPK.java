/*
 * Composite key of a person's address. It joins the owning Pessoa through column codpessoa and
 * adds a sequence number per address. Equality covers both parts. create starts a key for a
 * person, and the with methods set parts fluently, e.g. create(p).withCodigo(3).
 */
package br.com.ralronex.portaltransparencia.protocportal.domain;

import br.com.ralronex.core.annotation.EloSequence;
import br.com.ralronex.core.metamodel.annotation.MetaModelIgnore;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode(of = {"codigo", "pessoa"})
@Embeddable
public class EnderecoPessoaPK implements Serializable {

    private static final long serialVersionUID = 1L;

    // Loaded lazily and excluded from JSON, so serialising the key never includes the person.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "codpessoa")
    @MetaModelIgnore
	@JsonIgnore
    private Pessoa pessoa;

	@Column(name = "sequencia")
    @EloSequence(schema = "protocolo")
    private Long codigo;

    public Pessoa getPessoa() {
        return pessoa;
    }

    public Long getCodigo() {
        return codigo;
    }

    public void setCodigo(Long codigo) {
        this.codigo = codigo;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    // Only pessoa is set here; codigo stays null until withCodigo or setCodigo is called.
    public static EnderecoPessoaPK create(Pessoa pessoa) {
    	EnderecoPessoaPK enderecoPessoaPK = new EnderecoPessoaPK();
    	enderecoPessoaPK.pessoa = pessoa;
		return enderecoPessoaPK;
	}

	// Takes a primitive long, so null cannot be passed here, unlike setCodigo; returns this to
	// allow chaining.
	public EnderecoPessoaPK withCodigo(long codigo){
		setCodigo(codigo);
		return this;
	}
	
	public EnderecoPessoaPK withPessoa(Pessoa pessoa){
		setPessoa(pessoa);
		return this;
	}
	
	@Override
    public String toString(){
        // Prints only codigo, so building the string never touches the lazily loaded person.
        return "ProtocoloEnderecoPessoaPK [codigo="+codigo+"]"; 
    }

}

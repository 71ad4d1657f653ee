/*
 * Carries registration data and checks it: isValid rebuilds a plain text from the fields and
 * compares it with EloCrypto.decifra applied to hash. hashFormatOld picks which of two layouts is
 * rebuilt, both for isValid and for the instance getCalculatedHash.
 */
package br.com.ralronex.core.common.dto;

import br.com.ralronex.core.crypto.EloCrypto;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import javax.persistence.Column;

import lombok.Data;
import lombok.Setter;

@Data
@Setter
public class RegistroDTO {
	
	private Long id;
	
	@Column(length=2)
	private String modulo;
	
	private String nome;
	
	private LocalDate validade;
	
	private LocalDate dataLiberacao;
	
	@Column(length=1)
	private String situacao;
	
	private Long entidade;
	
	private Long qtdEntidades;
	
	private String codigo;
	
	private String senha;
	
	@Column(length=400)
	private String hash;
	
	private boolean hashFormatOld;
	
	public static String getCalculatedHash(LocalDate validade, String modulo, String nome, String codigo){
		// The layout is the validity date as two-digit month, two-digit day and year, then modulo,
		// nome and codigo with no separators; for modulo "CT", nome "X" and codigo "7" the tail is
		// "CTX7". A null String is appended as "null", while a null validade throws.
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("MM/dd/uuuu");
		StringBuilder builder = new StringBuilder();
		builder.append(validade.format(formatter)).append(modulo).append(nome).append(codigo);
		return builder.toString();
	}
	
	public static String getCalculatedHashOld(LocalDate validade, LocalDate dataLiberacao, 
			                                  String modulo, String nome, String codigo, String senha){
		// The older layout is senha, then both dates in ISO form, then nome before modulo; codigo
		// is accepted but never appended.
		StringBuilder builder = new StringBuilder();
		builder.append(senha).append(validade.format(DateTimeFormatter.ISO_DATE)).append(
				dataLiberacao.format(DateTimeFormatter.ISO_DATE)).append(nome).append(modulo);
		return builder.toString();
	}
	
	
	public boolean isValid(){
		try{
			// With no hash the record is invalid, and EloCrypto is never called.
			if(hash == null){
				return false;
			}
			if(hashFormatOld){
				return getInternalCalculatedHashOld().equals(EloCrypto.decifra(hash));
			}else{
				return getInternalCalculatedHash().equals(EloCrypto.decifra(hash));
			}
		}catch(Throwable e){
			throw e;
		}
	}
	
	private String getInternalCalculatedHashOld() {
		return getCalculatedHashOld(this.validade, this.dataLiberacao, this.modulo, this.nome, this.codigo, this.senha);
	}

	private String getInternalCalculatedHash() {
		return getCalculatedHash(this.validade, this.modulo, this.nome, this.codigo);
	}

	public static RegistroDTO newInstance() {
		return new RegistroDTO();
	}
	
	public String getCalculatedHash(){
		if(hashFormatOld){
			return getInternalCalculatedHashOld();
		}else{
			return getInternalCalculatedHash();
		}
	}

}

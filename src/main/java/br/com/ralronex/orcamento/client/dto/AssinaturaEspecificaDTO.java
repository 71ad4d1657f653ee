/*
 * Carries one person's signature data (name, document, role, image and signature items) and orders
 * signatures by role description. Equality and hash code use only nomePessoa and tipoDocumento, so
 * two entries for the same person and document type count as duplicates even if their items
 * differ. The JSON-ignored fields, itemToFilter and priorities, hold filtering state kept
 * alongside the DTO and are not serialized.
 */
package br.com.ralronex.orcamento.client.dto;

import br.com.ralronex.orcamento.client.enums.AssinaturaFilterPrecedencia;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Classe responsável por representar uma assinatura específica
 * 
 *
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
@EqualsAndHashCode(of = {"nomePessoa", "tipoDocumento"})
public class AssinaturaEspecificaDTO implements Comparable<AssinaturaEspecificaDTO> {

	private String nomePessoa;  
	private String tipoDocumento;
	private String numeroDocumento;
	private String cargoDescricao;
	private String urlImagem;
	@Builder.Default
	private List<AssinaturaItemDTO> itens = new ArrayList<>();
	@Builder.Default
	private @JsonIgnore AssinaturaItemDTO itemToFilter = new AssinaturaItemDTO();
	// This list is final and initialized inline, so the builder does not set it; it starts empty
	// and grows only through increasePriority, which appends in call order and keeps duplicates.
	private @JsonIgnore final List<AssinaturaFilterPrecedencia> priorities = new ArrayList<>();
	
	public void increasePriority(AssinaturaFilterPrecedencia assinaturaFilterPrecedencia) {
		this.priorities.add(assinaturaFilterPrecedencia);
	}
	
	// Sorts alphabetically by cargoDescricao using String.compareTo, which is case-sensitive; a
	// null cargoDescricao on either side throws NullPointerException.
	@Override
	public int compareTo(AssinaturaEspecificaDTO assinatura) {		
		return this.cargoDescricao.compareTo(assinatura.getCargoDescricao());
	}
	
	//JSON properties
	public String getPessoa() {
		return this.nomePessoa;
	}	
	
	public String getDescricaoCargo() {
		return this.cargoDescricao;
	}
	
	

}

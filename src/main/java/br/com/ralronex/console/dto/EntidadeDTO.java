/*
 * Describes an entity listed under ClienteDTO.entidades, optionally holding an EnderecoDTO
 * address. Equality and hashCode use only id, so two instances whose id is null compare equal;
 * cnpj is checked with Hibernate Validator's CNPJ constraint.
 */
package br.com.ralronex.console.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.UUID;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.validator.constraints.br.CNPJ;

@Getter
@Setter
@EqualsAndHashCode(of = {"id"})
@ToString
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class EntidadeDTO {

    private UUID id;

    private Long codigo;

    @NotBlank
    private String nome;

    @CNPJ
    private String cnpj;

    @NotNull
    private Boolean ativo;

    private EnderecoDTO endereco;
}

/*
 * Carries a client's data as a Jackson-bound bean with Lombok accessors, a no-argument constructor
 * and equality over every field. Unknown JSON properties are ignored, and Bean Validation
 * constraints mark nome, tenant, ativo and uf as required.
 */
package br.com.ralronex.console.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClienteDTO {

    private UUID id;

    @NotBlank
    private String nome;

    @NotBlank
    private String tenant;

    @NotNull
    private Boolean ativo;

    /**
     * Starts as FALSE, so a payload that omits this field leaves false rather than null.
     */
    private Boolean onPremise = Boolean.FALSE;

    @NotBlank
    private String uf;

    private List<EntidadeDTO> entidades = new ArrayList<>();

    private Set<Modulo> modulos = new HashSet<>();

}

/*
 * Mirrors a regulation record as a flat bean with a nested type object; Lombok gives both classes
 * accessors, all-field equality and constructors.
 */
package br.com.ralronex.oxy.adm.controleinterno.domain;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A regulation published on the portal; the filter names of RegulamentacaoParams.toOxy are its fields.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class RegulamentacaoPortalDTO {

    private Long id;
    private Long entidade;
    private String descricao;
    private LocalDate data;
    private LocalDate dataValidade;
    private TipoRegulamentacao tipoRegulamentacao;
    private Boolean ativo;
    private Boolean demonstraPortal;

    /**
     * Nested so the regulation's type arrives as an object with its own id and description rather
     * than a bare code.
     */
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class TipoRegulamentacao {
        private Long id;
        private String descricao;
    }
}

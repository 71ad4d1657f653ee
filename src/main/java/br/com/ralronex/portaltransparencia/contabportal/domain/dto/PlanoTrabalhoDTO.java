/*
 * Immutable record of a work plan identified by idPlanoTrabalho, with its linked ids, planned
 * start and end dates, and metas text.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import java.time.LocalDate;

public record PlanoTrabalhoDTO (
        Long idPlanoTrabalho,
        Long entidade,
        Long exercicio,
        Long idEmendaLoa,
        Long codigoPlanoAcao,
        Long anoPlanoAcao,
        LocalDate dataPrevistaInicio,
        LocalDate dataPrevistaTermino,
        String metas) {
}

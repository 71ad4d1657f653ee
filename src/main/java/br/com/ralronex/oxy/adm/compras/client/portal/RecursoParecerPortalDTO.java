/*
 * Carries one parecer with a UUID id, date, responsavel and descricao. Here respeitadoPrazoLegal
 * is a Boolean, unlike the String in LicitacaoRecursosPortalDTO.
 */
package br.com.ralronex.oxy.adm.compras.client.portal;

import java.time.LocalDate;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Opinion (parecer) given on an appeal.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class RecursoParecerPortalDTO {

    private UUID id;
    private LocalDate data;
    private String responsavel;
    private String descricao;
    private Boolean respeitadoPrazoLegal;
}

/*
 * Lists the functional areas that Modulo constants are assigned to, each carrying a display label
 * read through the Lombok getter getDescricao.
 */
package br.com.ralronex.console.dto;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum ModuloArea {

    ADMINISTRATIVO  ("Administrativo"),
    ARRECADACAO     ("Arrecadação"),
    CONTABIL        ("Contábil"),
    EDUCACIONAL     ("Educacional"),
    RECURSOS_HUMANOS("Recursos Humanos"),
    SOCIAL          ("Social"),
    COMUM           ("Comum");

    private String descricao;
}

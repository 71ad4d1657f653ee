/*
 * Three analytic levels of the expense classification, each tied to a fixed integer (4, 5 or 6)
 * that is read through the Lombok-generated getNivel.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.enums;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Níveis analíticos da classificação da despesa.
 *
 */
@AllArgsConstructor(access = AccessLevel.MODULE)
@Getter
public enum NivelDespesa {

    ELEMENTO(4), DESDOBRAMENTO(5), SUBDESDOBRAMENTO(6);

    private final int nivel;


}

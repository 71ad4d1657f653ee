/*
 * Serializable pair of a natureza label and its servant count, with Lombok getters, setters,
 * equals, hashCode and toString.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Number of servants of one natureza (class definition).
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ServidorResumoNaturezaDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String natureza;
    private Long total;

}

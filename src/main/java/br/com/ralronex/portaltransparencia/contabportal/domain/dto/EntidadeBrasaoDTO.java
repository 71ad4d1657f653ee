/*
 * Holds the brasao as a byte array, set through the single-argument constructor.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class EntidadeBrasaoDTO {
    private byte[] brasao;
}

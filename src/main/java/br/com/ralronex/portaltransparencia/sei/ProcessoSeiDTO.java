/*
 * Holds the id and number of a newly created process, returned by the save endpoint.
 */
package br.com.ralronex.portaltransparencia.sei;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class ProcessoSeiDTO {

    private String idProcesso;
    private String numeroProcesso;

}

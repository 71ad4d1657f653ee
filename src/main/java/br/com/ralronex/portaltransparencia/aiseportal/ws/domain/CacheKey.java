/*
 * Key made of ano and empresa; Lombok's equals and hashCode compare both fields, so two keys built
 * with the same values match in a map.
 */
package br.com.ralronex.portaltransparencia.aiseportal.ws.domain;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode
@AllArgsConstructor
@Builder
public class CacheKey {

    private Long ano;
    private String empresa;

    /**
     * Narrows the stored Long to Integer; a key built with a null ano throws NullPointerException
     * here.
     */
    public Integer getAno() {
        return ano.intValue();
    }

    public String getEmpresa() {
        return empresa;
    }
}

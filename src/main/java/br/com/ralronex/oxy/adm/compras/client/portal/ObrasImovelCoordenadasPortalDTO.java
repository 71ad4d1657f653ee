/*
 * Holds one dated coordinate reading, both as grau, minuto and segundo parts for sul and oeste and
 * as decimal latitude and longitude.
 */
package br.com.ralronex.oxy.adm.compras.client.portal;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ObrasImovelCoordenadasPortalDTO {

    private UUID idOxy;
    private LocalDate data;
    /**
     * Nothing here converts between the two forms, so setting one leaves the other unchanged.
     */
    private Long sulGrau;
    private Long sulMinuto;
    private BigDecimal sulSegundo;
    private Long oesteGrau;
    private Long oesteMinuto;
    private BigDecimal oesteSegundo;
    private BigDecimal latitude;
    private BigDecimal longitude;
}

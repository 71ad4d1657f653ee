/*
 * Plain data holder whose accessors, equals, hashCode and toString come from Lombok's @Data,
 * grouping identifiers, dates, amounts and nested ObrasMapaImovelPortalDTO entries.
 */
package br.com.ralronex.oxy.adm.compras.client.portal;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lombok.Data;

@Data
public class ObrasMapaPortalDTO {

    private UUID idOxy;

    private Long numero;

    private String objeto;

    private String situacao;

    private BigDecimal percentual;

    private String codigoTCE;

    private LocalDate dataBase;

    private LocalDate dataInicio;

    private LocalDate dataPrevisaoTermino;

    private BigDecimal valor;

    private Integer anoIntervencao;

    /**
     * Starts as an empty ArrayList, so a new instance yields an empty list, not null, until a
     * setter replaces it.
     */
    private List<ObrasMapaImovelPortalDTO> imoveis = new ArrayList<>();

}

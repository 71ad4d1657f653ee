/*
 * Lombok data holder that pairs a full address, map coordinates and a UUID with numeroTombamento
 * and descricao.
 */
package br.com.ralronex.oxy.adm.compras.client.portal;

import java.math.BigDecimal;
import java.util.UUID;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class ObrasMapaImovelPortalDTO {
	private String enderecoCompleto;
	/**
	 * BigDecimal keeps coordinate digits exactly as given instead of rounding them to double.
	 */
	private BigDecimal latitude;
	private BigDecimal longitude;
	private UUID intervencaoBemId;
	private String numeroTombamento;
	private String descricao;
}

package br.com.ralronex.folhapagamento.client.domain;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Amount of one payroll event definition in one workplace (lotação).
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PortalTransparenciaLotacaoDTO {

	private String codigoLotacao;

	private String descricaoLotacao;

	private Long quantidadeServidores;

	private BigDecimal valor;
}

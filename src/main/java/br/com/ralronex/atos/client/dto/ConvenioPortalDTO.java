/*
 * Full portal view of a convenio: nested objects give its entity, beneficiary, type, registry
 * type, situation, resource source, publication vehicle and responsavelFiscalizacao person, beside
 * its values, dates and the embedded aditivos and devolucoes. Lombok supplies accessors, builder
 * and constructors.
 */
package br.com.ralronex.atos.client.dto;

import br.com.ralronex.atos.client.enums.TipoSistema;
import br.com.ralronex.contabilidade.client.dto.PessoaDTO;
import br.com.ralronex.unico.client.domain.EntidadeDTO;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A convenio (agreement or subsidy) as the atos service publishes it to the portal.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ConvenioPortalDTO {

	private Long id;

	private EntidadeDTO entidade;

	private Long numero;

	private Long ano;

	private BeneficiarioDTO beneficiario;

	private TipoConvenioDTO tipoConvenio;

	private TipoRegistroDTO tipoRegistroConvenio;

	/**
	 * The situation arrives here as an id and description object, while the situacoes endpoint
	 * types it with the TipoOperacaoConvenio enum.
	 */
	private TipoOperacaoConvenioDTO situacaoConvenio;

	private TipoSistema tipoSistema;

	private String objetivo;

	private FonteRecursoDTO fonteRecurso;

	private BigDecimal valor;

	private BigDecimal valorContrapartida;

	private LocalDate dataCelebracao;

	private LocalDate dataInicioVigencia;

	private LocalDate dataFimVigencia;

	private VeiculoPublicacaoDTO orgaoPublicacao;

	private Long numeroPublicacao;

	private LocalDate dataPublicacaoDiarioOficial;

	private PessoaDTO responsavelFiscalizacao;

	/**
	 * A builder call that skips either list gives an empty list rather than null.
	 */
	@Builder.Default
	private List<ConvenioAditivoDTO> aditivos = new ArrayList<>();

	@Builder.Default
	private List<ConvenioDevolucaoSaldoDTO> devolucoesSaldos = new ArrayList<>();
}

/*
 * Maps each row of the siscop.LDOCOMPENSACAO table to a JPA entity identified by the composite
 * RenunciaReceitaPK key; Lombok generates accessors, equals, hashCode, toString, a builder and
 * no-arg and all-args constructors, the no-arg one being what JPA uses to build loaded rows.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "siscop.LDOCOMPENSACAO")
public class RenunciaReceita implements EloEntity<RenunciaReceitaPK> {
	/**
	 * Embedded key whose three columns together identify a row, so a lookup by id needs all of
	 * them set.
	 */
	@EmbeddedId
	private RenunciaReceitaPK id;
	
	@Column(name = "SETORBENEFICIARIO")
	private String setorBeneficiario;
	
	@Column(name = "TRIBUTOCONTRIB")
	private String tributo;
	
	@Column(name = "COMPENSACAO")
	private String compensacao;
	
	@Column(name = "VALOR1")
	private BigDecimal valorUm;
	
	@Column(name = "VALOR2")
	private BigDecimal valorDois;
	
	@Column(name = "VALOR3")
	private BigDecimal valorTres;
	
	@Column(name = "TIPOTRIBUTO")
	private Long tipoTributo;
	
	@Column(name = "TIPOMODALIDADE")
	private Long tipoModalidade;
	
	@Column(name = "FUNDAMENTOLEGAL")
	private String fundamentolegal;
	
	@Column(name = "DESCFUNDAMENTOLEGAL")
	private String descfundamentolegal;
	
	@Column(name = "IDLEIS_ATOS")
	private Long idleis_atos;
	
	@Column(name = "NUMERO")
	private Long numero;
	
	@Column(name = "EXERCICIO_LEIATO")
	private Long exercicio_leiato;
	
	@Column(name = "ESCOPO")
	private Long escopo;
	
	/**
	 * Kept as the raw column string; nothing here converts it to a boolean.
	 */
	@Column(name = "MOSTRARPORTAL")
	private String mostrarportal;
}

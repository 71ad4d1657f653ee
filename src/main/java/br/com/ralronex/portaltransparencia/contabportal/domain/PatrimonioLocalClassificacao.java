/*
 * Entity for siscop.PAT_LOCALCLASSIFICACAO, a location classification keyed by entidade, modelo
 * and classificacao. It holds a description, a level, a responsible person, a cost centre and an
 * active flag. Equality uses only id.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "siscop.PAT_LOCALCLASSIFICACAO")
@Data
@EqualsAndHashCode(of = "id")
public class PatrimonioLocalClassificacao implements EloEntity<PatrimonioLocalClassificacaoPK> {

	@EmbeddedId
	private PatrimonioLocalClassificacaoPK id;

	@Length(max = 50)
	private String descricao;

	private Long nivel;

	/**
	 * Read-only join on entidade and centrocusto. The entidade column is also written through the
	 * embedded key, hence insertable and updatable are false.
	 */
	@ManyToOne
	@JoinColumns({
			@JoinColumn(name = "entidade", referencedColumnName = "entidade", insertable = false, updatable = false),
			@JoinColumn(name = "centrocusto", referencedColumnName = "centrocusto", insertable = false, updatable = false) })
	private CentroCusto centroCusto;

	private Long responsavel;

	@Length(max = 60)
	private String responsavelNome;

	@Length(max = 100)
	private String centroCustoNome;

	private Long codigoSintetico;
	
	/**
	 * One-character ATIVOSN column, kept as a raw string with no Boolean conversion.
	 */
	@Column(name = "ATIVOSN")
	@Length(max = 1)
	private String ativo;

}

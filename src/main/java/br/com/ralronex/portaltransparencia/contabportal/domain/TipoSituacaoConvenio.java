/*
 * JPA entity for the siscop TIPOSITUACAOCONVENIO table, holding a numeric id, the situation code
 * and its description. Besides the Lombok constructors, it can be built from a
 * TipoOperacaoConvenio of the covenants client.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.atos.client.enums.TipoOperacaoConvenio;
import br.com.ralronex.core.domain.support.EloEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * A covenant situation type.
 */
@EqualsAndHashCode(of = "id")
@ToString
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "siscop.TIPOSITUACAOCONVENIO")
public class TipoSituacaoConvenio implements EloEntity<Long> {

	@Column(name = "CODIGOTIPOSITUACAO")
	private Long codigoTipoSituacao;

	@Column(name = "DESCRICAOTIPOSITUACAO")
	private String descricaoTipoSituacao;

	@Id
	@Column(name = "ID")
	private Long id;

	/**
	 * A situation of the integrated covenants service: its value is both id and code.
	 */
	public TipoSituacaoConvenio(TipoOperacaoConvenio tipoOperacao) {
		// The enum value fills both id and code, so an operation with value 3 gives id 3 and code
		// 3. Because equality uses id only, the result equals the stored row with id 3.
		this.id = tipoOperacao.getValue();
		this.codigoTipoSituacao = tipoOperacao.getValue();
		this.descricaoTipoSituacao = tipoOperacao.getDescricao();
	}

}

/*
 * Maps a level row of an expense model, keyed by the three-part embedded key, with equality based
 * only on that key.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(of = "id")
@Entity
@Table(name = "siscop.NIVEISMODELODESPESA")
public class NivelModeloDespesa implements EloEntity<NivelModeloDespesaPK> {

	@EmbeddedId
	private NivelModeloDespesaPK id;

	private Long tamanho;

	private Long posicao;

	private String nivelLei;
}

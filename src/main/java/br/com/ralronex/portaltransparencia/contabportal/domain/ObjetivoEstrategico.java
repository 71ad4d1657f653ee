/*
 * Maps a strategic objective row keyed by an embedded id. It stores the objective's description,
 * an expense model, type, order and code, and a file name. @Caption gives each field a display
 * label, and @Length caps the string columns.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.core.metamodel.annotation.Caption;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.hibernate.validator.constraints.Length;

@Data
@EqualsAndHashCode(of = "id")
@Entity
@Table(name = "siscop.ORCOBJETIVOESTRATEGICO")
public class ObjetivoEstrategico implements EloEntity<ObjetivoEstrategicoPK> {

	@EmbeddedId
	private ObjetivoEstrategicoPK id;

	@Column(name = "obj_descricao")
	@Length(max = 255)
	@Caption("Descrição")
	private String descricao;

	@Column(name = "prg_modelodespesa")
	@Caption("Modelo Despesa")
	private Long modeloDespesa;

	@Column(name = "prg_tipo")
	@Caption("Tipo")
	@Length(max = 1)
	private String tipo;

	@Column(name = "prg_ordem")
	@Caption("Ordem")
	private Long ordem;

	@Column(name = "prg_codigo")
	@Length(max = 15)
	@Caption("Descrição")
	private String codigo;

	/**
	 * File names longer than 21 characters fail validation, while null passes.
	 */
	@Column(name = "peoa_nomearqpdf")
	@Length(max = 21)
	@Caption("Descrição")
	private String nomeArquivo;

}

/*
 * JPA entity for apice.CLLICITACAOARQUIVO that attaches an ArquivoCompras file record to a tender
 * identified by entidade, exercicio, tipoLicitacao and licitacao. Its two checks let callers
 * decide whether a linked file exists and whether it may be shown, and its factory builds an
 * unsaved instance from a LicitacaoArquivoPortalDTO.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.oxy.adm.compras.client.portal.LicitacaoArquivoPortalDTO;
import br.com.ralronex.portaltransparencia.arquivoportal.domain.Arquivo;

import java.util.Objects;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode(of = "id")
@ToString
@Entity
@Table(name = "apice.CLLICITACAOARQUIVO")
public class LicitacaoArquivo implements EloEntity<Long> {

	@Id
	private Long id;
	private Long entidade;
	private Long exercicio;
	private Long tipoLicitacao;
	private Long licitacao;
	
	@OneToOne
	@JoinColumn(name = "idArquivo", referencedColumnName = "id")
	private ArquivoCompras arquivoCompras;

	/**
	 * True only when both the ArquivoCompras and its Arquivo are present; a missing link at either
	 * level yields false.
	 */
	public Boolean possuiEloArquivo() {
		return Objects.nonNull(getArquivoCompras())
				&& Objects.nonNull(getArquivoCompras().getArquivo());
	}

	/**
	 * Null-safe on the flag: no ArquivoCompras, or an arquivoSigiloso that is null or false,
	 * counts as not secret, and only an explicit TRUE returns false.
	 */
	public Boolean arquivoNaoSigiloso() {
		return getArquivoCompras() == null || !Boolean.TRUE.equals(getArquivoCompras().getArquivoSigiloso());
	}

	public static LicitacaoArquivo fromLicitacaoArquivoOxy(LicitacaoArquivoPortalDTO oxyArquivo) {

		LicitacaoArquivo licitacaoArquivo = new LicitacaoArquivo();
		ArquivoCompras arquivoCompras = new ArquivoCompras();
		// The new Arquivo and ArquivoCompras carry only the id, name and date taken from the DTO;
		// they are built in memory, not loaded from the database.
		Arquivo arquivo = new Arquivo();

		arquivo.setId(oxyArquivo.getArquivoId());
		arquivo.setNome(oxyArquivo.getNomeArquivo());

		arquivoCompras.setArquivo(arquivo);
		arquivoCompras.setNomeArquivo(oxyArquivo.getNomeArquivo());
		arquivoCompras.setData(oxyArquivo.getDataArquivo());

		licitacaoArquivo.setLicitacao(oxyArquivo.getLicitacao());
		licitacaoArquivo.setTipoLicitacao(oxyArquivo.getTipoLicitacao());
		licitacaoArquivo.setArquivoCompras(arquivoCompras);
		licitacaoArquivo.setEntidade(oxyArquivo.getEntidade());
		licitacaoArquivo.setExercicio(oxyArquivo.getExercicio());
		licitacaoArquivo.setId(licitacaoArquivo.getId());

		return licitacaoArquivo;
	}
}

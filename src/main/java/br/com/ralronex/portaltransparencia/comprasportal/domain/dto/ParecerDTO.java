/*
 * Holds one opinion record and the metadata of its attached file, with plain getters and setters
 * for each field. The static factory fromParecerComprasOxy fills them by copying each of the eight
 * fields one to one from the client's LicitacaoParecerPortalDTO. The class also implements
 * EloFilterable.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain.dto;

import br.com.ralronex.core.json.EloFilterable;
import br.com.ralronex.oxy.adm.compras.client.portal.LicitacaoParecerPortalDTO;

import java.time.LocalDate;

import lombok.ToString;

@ToString
public class ParecerDTO implements EloFilterable {
	/**
	 * The opinion's own date, kept apart from dataArquivo, which is copied separately from the
	 * source.
	 */
	private LocalDate data;
	private Long idArquivo;
	private String nomeArquivo;
	private LocalDate dataArquivo;
	private Long tamanhoArquivo;
	private String responsavel;
	private Long sequencia;
	private String tipoParecer;
	
	public String getTipoParecer() {
		return tipoParecer;
	}

	public void setTipoParecer(String tipoParecer) {
		this.tipoParecer = tipoParecer;
	}

	public LocalDate getData() {
		return data;
	}

	public void setData(LocalDate data) {
		this.data = data;
	}

	public Long getSequencia() {
		return sequencia;
	}

	public void setSequencia(Long sequencia) {
		this.sequencia = sequencia;
	}

	public Long getIdArquivo() {
		return idArquivo;
	}

	public void setIdArquivo(Long idArquivo) {
		this.idArquivo = idArquivo;
	}

	public String getNomeArquivo() {
		return nomeArquivo;
	}

	public void setNomeArquivo(String nomeArquivo) {
		this.nomeArquivo = nomeArquivo;
	}

	public LocalDate getDataArquivo() {
		return dataArquivo;
	}

	public void setDataArquivo(LocalDate dataArquivo) {
		this.dataArquivo = dataArquivo;
	}

	public String getResponsavel() {
		return responsavel;
	}

	public void setResponsavel(String responsavel) {
		this.responsavel = responsavel;
	}

	public Long getTamanhoArquivo() {
		return tamanhoArquivo;
	}

	public void setTamanhoArquivo(Long tamanhoArquivo) {
		this.tamanhoArquivo = tamanhoArquivo;
	}

	/**
	 * Copies every field without conversion or checks: null values pass through unchanged, and a
	 * null argument fails on the first getter call.
	 */
	public static ParecerDTO fromParecerComprasOxy(LicitacaoParecerPortalDTO dtoOxy) {
		ParecerDTO dto = new ParecerDTO();
		dto.setData(dtoOxy.getData());
		dto.setIdArquivo(dtoOxy.getIdArquivo());
		dto.setNomeArquivo(dtoOxy.getNomeArquivo());
		dto.setDataArquivo(dtoOxy.getDataArquivo());
		dto.setTamanhoArquivo(dtoOxy.getTamanhoArquivo());
		dto.setResponsavel(dtoOxy.getResponsavel());
		dto.setSequencia(dtoOxy.getSequencia());
		dto.setTipoParecer(dtoOxy.getTipoParecer());

		return dto;
	}
}

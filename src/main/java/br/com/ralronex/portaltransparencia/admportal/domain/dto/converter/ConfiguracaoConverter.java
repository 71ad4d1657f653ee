/*
 * Copies portal configuration fields between the Configuracao entity, the ConfiguracaoInterface
 * type and ConfiguracaoDTO, in both directions. None of the three conversions copies the source
 * id. Each one writes the constant 1 instead, so every converted object points at the same single
 * record. Apart from the id, each conversion is a plain field-by-field copy with no validation or
 * defaults. A null argument fails with NullPointerException on the first getter call.
 */
package br.com.ralronex.portaltransparencia.admportal.domain.dto.converter;

import br.com.ralronex.portaltransparencia.admportal.domain.dto.ConfiguracaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.Configuracao;
import br.com.ralronex.portaltransparencia.contabportal.domain.ConfiguracaoInterface;

/**
 * @description Responsible for extracting fields from DTO and Entity Changes
 * ConfiguracaoDTO and Configuracao.
 */
public final class ConfiguracaoConverter {

	/**
	 * Id written on every object this class builds, in place of whatever id the source carries.
	 */
	private static final Long ID_UNICO_REGISTRO = 1L;

	/**
	 * Private constructor, so the class is used only through its static methods.
	 */
	private ConfiguracaoConverter() {
	}

	/**
	 * Copies every configuration field from the entity into a new DTO; null field values pass
	 * through unchanged.
	 */
	public static ConfiguracaoDTO toDTO(Configuracao configuracao) {

		ConfiguracaoDTO configuracaoDTO = new ConfiguracaoDTO();

		configuracaoDTO.setId(ID_UNICO_REGISTRO);
		configuracaoDTO.setAnoInicial(configuracao.getAnoInicial());
		configuracaoDTO.setAnoFinal(configuracao.getAnoFinal());
		configuracaoDTO.setNaoMostrarEntidade(configuracao.getNaoMostrarEntidade());
		configuracaoDTO.setCor(configuracao.getCor());
		configuracaoDTO.setUrlImagem(configuracao.getUrlImagem());
		configuracaoDTO.setSelo(configuracao.getSelo());
		configuracaoDTO.setSeloDataAvaliacao(configuracao.getSeloDataAvaliacao());
		configuracaoDTO.setSeloNotaObtida(configuracao.getSeloNotaObtida());
		configuracaoDTO.setSeloProcessoTCE(configuracao.getSeloProcessoTCE());
		configuracaoDTO.setEspecificarUrl(configuracao.getEspecificarUrl());
		configuracaoDTO.setUrlPortal(configuracao.getUrlPortal());
		configuracaoDTO.setEspecificarUrlRadar(configuracao.getEspecificarUrlRadar());
		configuracaoDTO.setUrlRadar(configuracao.getUrlRadar());

		return configuracaoDTO;
	}

	/**
	 * Produces the same DTO as toDTO but reads from any ConfiguracaoInterface implementation; the
	 * selo fields are set in a different order, which has no effect because each setter is
	 * independent.
	 */
	public static ConfiguracaoDTO interfaceToDTO(ConfiguracaoInterface configuracao) {

		ConfiguracaoDTO configuracaoDTO = new ConfiguracaoDTO();

		configuracaoDTO.setId(ID_UNICO_REGISTRO);
		configuracaoDTO.setAnoInicial(configuracao.getAnoInicial());
		configuracaoDTO.setAnoFinal(configuracao.getAnoFinal());
		configuracaoDTO.setNaoMostrarEntidade(configuracao.getNaoMostrarEntidade());
		configuracaoDTO.setCor(configuracao.getCor());

		configuracaoDTO.setUrlImagem(configuracao.getUrlImagem());

		configuracaoDTO.setSelo(configuracao.getSelo());
		configuracaoDTO.setSeloDataAvaliacao(configuracao.getSeloDataAvaliacao());
		configuracaoDTO.setSeloProcessoTCE(configuracao.getSeloProcessoTCE());
		configuracaoDTO.setSeloNotaObtida(configuracao.getSeloNotaObtida());

		configuracaoDTO.setEspecificarUrl(configuracao.getEspecificarUrl());
		configuracaoDTO.setUrlPortal(configuracao.getUrlPortal());
		configuracaoDTO.setEspecificarUrlRadar(configuracao.getEspecificarUrlRadar());
		configuracaoDTO.setUrlRadar(configuracao.getUrlRadar());

		return configuracaoDTO;
	}

	/**
	 * Builds a new Configuracao from the DTO, ignoring the DTO's id: a DTO carrying id 5 still
	 * yields an entity with id 1.
	 */
	public static Configuracao toEntity(ConfiguracaoDTO configuracaoDTO) {
		Configuracao configuracao = new Configuracao();

		configuracao.setId(ID_UNICO_REGISTRO);
		configuracao.setAnoInicial(configuracaoDTO.getAnoInicial());
		configuracao.setAnoFinal(configuracaoDTO.getAnoFinal());
		configuracao.setNaoMostrarEntidade(configuracaoDTO.getNaoMostrarEntidade());
		configuracao.setCor(configuracaoDTO.getCor());
		configuracao.setUrlImagem(configuracaoDTO.getUrlImagem());
		configuracao.setSelo(configuracaoDTO.getSelo());
		configuracao.setSeloDataAvaliacao(configuracaoDTO.getSeloDataAvaliacao());
		configuracao.setSeloProcessoTCE(configuracaoDTO.getSeloProcessoTCE());
		configuracao.setSeloNotaObtida(configuracaoDTO.getSeloNotaObtida());
		configuracao.setEspecificarUrl(configuracaoDTO.getEspecificarUrl());
		configuracao.setUrlPortal(configuracaoDTO.getUrlPortal());
		configuracao.setEspecificarUrlRadar(configuracaoDTO.getEspecificarUrlRadar());
		configuracao.setUrlRadar(configuracaoDTO.getUrlRadar());

		return configuracao;
	}

}

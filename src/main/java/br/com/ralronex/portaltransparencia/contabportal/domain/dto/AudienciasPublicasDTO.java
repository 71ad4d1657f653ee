/*
 * Flattens a budget client's public hearing record into a flat DTO for the transparency portal.
 * The static factory reads the hearing's nature, type and law and copies their values into plain
 * fields. Entity, fiscal year and file id are not set there and stay null.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.orcamento.client.dto.AudienciaPublicaDTO;

import java.time.LocalDate;
import java.util.Optional;

import lombok.Data;

import org.apache.commons.lang3.BooleanUtils;

@Data
public class AudienciasPublicasDTO {

	private Long id;
	private Long entidade;
	private Long exercicio;
	private String natureza;
	private String descNatureza;
	private String tipo;
	private String descTipo;
	private LocalDate data;
	private LocalDate dataEnvio;
	private LocalDate dataCadastro;
	private String local;
	private String chamamento;
	private Long numeroLei;
	private Long indicativo;
	private LocalDate dataLei;
	private LocalDate dataPublicacaoLei;
	private String veiculoPublicacao;
	private Long idArquivo;

	/**
	 * The source's nature, type and law must be non-null, since their getters are called without a
	 * check.
	 */
	public static AudienciasPublicasDTO of(AudienciaPublicaDTO audienciaPublicaDTO) {
		AudienciasPublicasDTO audienciasPublicasDTO = new AudienciasPublicasDTO();
		audienciasPublicasDTO.setId(audienciaPublicaDTO.getId());
		// Both the code and description fields get the same descricao value, for nature here and
		// for type below.
		audienciasPublicasDTO.setNatureza(audienciaPublicaDTO.getNatureza().getDescricao());
		audienciasPublicasDTO.setDescNatureza(audienciaPublicaDTO.getNatureza().getDescricao());
		audienciasPublicasDTO.setTipo(audienciaPublicaDTO.getTipo().getDescricao());
		audienciasPublicasDTO.setDescTipo(audienciaPublicaDTO.getTipo().getDescricao());
		audienciasPublicasDTO.setData(audienciaPublicaDTO.getData());
		audienciasPublicasDTO.setDataEnvio(audienciaPublicaDTO.getDataEnvio());
		audienciasPublicasDTO.setLocal(audienciaPublicaDTO.getLocal());
		audienciasPublicasDTO.setChamamento(audienciaPublicaDTO.getFormaChamamento());
		audienciasPublicasDTO.setNumeroLei(audienciaPublicaDTO.getLei().getNumero());
		// A missing occurrence indicator counts as false, so toInteger yields 0L; true gives 1L.
		final Boolean indicativoOcorrencia = Optional.ofNullable(audienciaPublicaDTO.getIndicativoOcorrencia()).orElse(Boolean.FALSE);
		audienciasPublicasDTO.setIndicativo((long) BooleanUtils.toInteger(indicativoOcorrencia));
		audienciasPublicasDTO.setDataLei(audienciaPublicaDTO.getLei().getDataLei());
		// The law's publication date is filled from its TCE submission date, and the registration
		// date below also comes from the law.
		audienciasPublicasDTO.setDataPublicacaoLei(audienciaPublicaDTO.getLei().getDataEnvioTCE());
		audienciasPublicasDTO.setDataCadastro(audienciaPublicaDTO.getLei().getDataCadastro());
		audienciasPublicasDTO.setVeiculoPublicacao(audienciaPublicaDTO.getVeiculoPublicacao());
		return audienciasPublicasDTO;
	}

}

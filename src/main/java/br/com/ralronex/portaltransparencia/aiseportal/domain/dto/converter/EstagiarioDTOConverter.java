/*
 * Builds EstagiarioDTO objects for the transparency portal from three source shapes: the listing
 * record PortalTransparenciaServidoresDTO, the detail record PortalTransparenciaDadosServidorDTO
 * and an existing ServidorDTO. Each static method creates a new target, copies fields through
 * setters and returns it. No state is kept between calls, so the methods can be called in any
 * order. The listing path unwraps values that expose getValue() behind null guards. The detail
 * path converts each financial entry through ServidorDadosFinanceiroDTOConverter. The ServidorDTO
 * path passes its financial list through and fills the contract start and end from the admission
 * and dismissal dates.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter;

import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaDadosServidorDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaServidoresDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.EstagiarioDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorDTO;

import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Classe que realiza a conversão dos dados existentes nas entidades para os DTO´s do portal da transparência.
 *
 *
 */
public final class EstagiarioDTOConverter {

	/**
	 * The private constructor stops instantiation, since every method is static and the class
	 * holds no fields.
	 */
	private EstagiarioDTOConverter() {
	}

	/**
	 * Faz a conversão de {@link PortalTransparenciaServidoresDTO} para {@link EstagiarioDTO}.
	 *
	 * @param portalTransparenciaServidoresDTO
	 * @return
	 */
	public static EstagiarioDTO portalTransparenciaServidoresDTOToEstagiarioDTO(
			PortalTransparenciaServidoresDTO portalTransparenciaServidoresDTO) {

		// Listing conversion. It fills only identity, position, classification and contract
		// fields, and leaves the schedule, financial and internship fields unset. A null argument
		// throws NullPointerException on the first getter.
		EstagiarioDTO estagiarioDTO = new EstagiarioDTO();
		estagiarioDTO.setNome(portalTransparenciaServidoresDTO.getNome());
		estagiarioDTO.setDescricaoLotacao(portalTransparenciaServidoresDTO.getDescricaoLotacao());
		// The contract start is read directly from the source here, while the ServidorDTO path
		// derives it from the admission date.
		estagiarioDTO.setInicioContrato(portalTransparenciaServidoresDTO.getInicioContrato());
		estagiarioDTO.setDataFimContrato(portalTransparenciaServidoresDTO.getDataFimContrato());
		estagiarioDTO.setMatricula(portalTransparenciaServidoresDTO.getMatricula());
		estagiarioDTO.setCodigoCargo(portalTransparenciaServidoresDTO.getCodigoCargo());
		estagiarioDTO.setDescricaoCargo(portalTransparenciaServidoresDTO.getDescricaoCargo());
		estagiarioDTO.setCodigoClasse(portalTransparenciaServidoresDTO.getCodigoClasse());
		estagiarioDTO.setDescricaoClasse(portalTransparenciaServidoresDTO.getDescricaoClasse());
		estagiarioDTO.setCodigoNatureza(portalTransparenciaServidoresDTO.getCodigoNatureza());
		// descricaoNatureza, situacao and vinculo arrive as wrapper objects, and only their
		// getValue() result is stored. A null wrapper becomes a null field instead of a
		// NullPointerException, so partial listing rows still convert.
		estagiarioDTO.setDescricaoNatureza(Objects.nonNull(portalTransparenciaServidoresDTO.getDescricaoNatureza())
				? portalTransparenciaServidoresDTO.getDescricaoNatureza().getValue()
						: null);
		estagiarioDTO.setCodigoLotacao(portalTransparenciaServidoresDTO.getCodigoLotacao());
		estagiarioDTO.setDescricaoLotacao(portalTransparenciaServidoresDTO.getDescricaoLotacao());
		estagiarioDTO.setSituacao(Objects.nonNull(portalTransparenciaServidoresDTO.getSituacao())
				? portalTransparenciaServidoresDTO.getSituacao().getValue()
						: null);
		estagiarioDTO.setVinculo(Objects.nonNull(portalTransparenciaServidoresDTO.getVinculo())
				? portalTransparenciaServidoresDTO.getVinculo().getValue()
						: null);
		estagiarioDTO.setDataAdmissao(portalTransparenciaServidoresDTO.getDataAdmissao());
		estagiarioDTO.setDataFimContrato(portalTransparenciaServidoresDTO.getDataFimContrato());
		// Weekly hours are copied only when present, so a null source leaves the field unset.
		// The value is copied as given, so 30.5 hours stays 30.5.
		if (Objects.nonNull(portalTransparenciaServidoresDTO.getHorasSemanais()))
			estagiarioDTO.setHorasSemanais(portalTransparenciaServidoresDTO.getHorasSemanais());
		return estagiarioDTO;
	}

	/**
	 * Faz a conversão de {@link PortalTransparenciaDadosServidorDTO} para {@link EstagiarioDTO}.
	 *
	 * @param portalTransparenciaDadosServidorDTO
	 * @return
	 */
	public static EstagiarioDTO portalTransparenciaDadosServidorDTOToEstagiarioDTO(
			PortalTransparenciaDadosServidorDTO portalTransparenciaDadosServidorDTO) {

		// Detail conversion, which fills the richest form of the target, including schedule,
		// salary band, pay data and internship details such as nature, level, area, school and
		// integration agent. Unlike the listing path, natureza, situacao and vinculo are copied as
		// they come, with no getValue() unwrapping.
		EstagiarioDTO estagiarioDTO = new EstagiarioDTO();

		estagiarioDTO.setEntidade(portalTransparenciaDadosServidorDTO.getEntidade());
		estagiarioDTO.setNome(portalTransparenciaDadosServidorDTO.getNome());
		estagiarioDTO.setCodigo(portalTransparenciaDadosServidorDTO.getCodigo());
		estagiarioDTO.setDescricaoLotacao(portalTransparenciaDadosServidorDTO.getDescricaoLotacao());
		estagiarioDTO.setLocalTrabalho(portalTransparenciaDadosServidorDTO.getLocalTrabalho());
		estagiarioDTO.setHorarioEntrada(portalTransparenciaDadosServidorDTO.getHorarioEntrada());
		estagiarioDTO.setHorarioSaidaIntervalo(portalTransparenciaDadosServidorDTO.getHorarioSaidaIntervalo());
		estagiarioDTO.setHorarioEntradaIntervalo(portalTransparenciaDadosServidorDTO.getHorarioEntradaIntervalo());
		estagiarioDTO.setHorarioSaida(portalTransparenciaDadosServidorDTO.getHorarioSaida());
		estagiarioDTO.setHorasSemanais(portalTransparenciaDadosServidorDTO.getHorasSemanais());
		estagiarioDTO.setFaixa(portalTransparenciaDadosServidorDTO.getFaixa());
		estagiarioDTO.setHorarioTrabalho(portalTransparenciaDadosServidorDTO.getHorarioTrabalho());
		// Each financial entry is mapped one by one into the portal form, keeping list order and
		// size, so an empty list yields an empty list. getDadosFinanceiros() must not be null, or
		// stream() throws NullPointerException.
		estagiarioDTO.setDadosFinanceiros(
				portalTransparenciaDadosServidorDTO.getDadosFinanceiros().stream()
				.map(ServidorDadosFinanceiroDTOConverter::toServidorDadosFinanceirosDTO)
				.collect(Collectors.toList()));
		estagiarioDTO.setValorFaixa(portalTransparenciaDadosServidorDTO.getValorFaixa());
		estagiarioDTO.setMatricula(portalTransparenciaDadosServidorDTO.getMatricula());
		estagiarioDTO.setDescricaoCargo(portalTransparenciaDadosServidorDTO.getDescricaoCargo());
		estagiarioDTO.setDescricaoClasse(portalTransparenciaDadosServidorDTO.getDescricaoClasse());
		estagiarioDTO.setDescricaoNatureza(portalTransparenciaDadosServidorDTO.getDescricaoNatureza());
		estagiarioDTO.setDescricaoLotacao(portalTransparenciaDadosServidorDTO.getDescricaoLotacao());
		estagiarioDTO.setSituacao(portalTransparenciaDadosServidorDTO.getSituacao());
		estagiarioDTO.setVinculo(portalTransparenciaDadosServidorDTO.getVinculo());
		estagiarioDTO.setDataAdmissao(portalTransparenciaDadosServidorDTO.getDataAdmissao());
		estagiarioDTO.setPostoTrabalho(portalTransparenciaDadosServidorDTO.getPostoTrabalho());
		estagiarioDTO.setPlanoSalarial(portalTransparenciaDadosServidorDTO.getPlanoSalarial());
		estagiarioDTO.setCargaHorariaMensal(portalTransparenciaDadosServidorDTO.getCargaHorariaMensal());
		estagiarioDTO.setSalarioBase(portalTransparenciaDadosServidorDTO.getSalarioBase());
		estagiarioDTO.setNaturezaEstagio(portalTransparenciaDadosServidorDTO.getNaturezaEstagio());
		estagiarioDTO.setNivel(portalTransparenciaDadosServidorDTO.getNivel());
		estagiarioDTO.setAreaAtuacao(portalTransparenciaDadosServidorDTO.getAreaAtuacao());
		estagiarioDTO.setInstituicaoEnsino(portalTransparenciaDadosServidorDTO.getInstituicaoEnsino());
		estagiarioDTO.setAgenteIntegracao(portalTransparenciaDadosServidorDTO.getAgenteIntegracao());
		// The contract end is taken from the source's dismissal date (getDataDemissao), so an
		// intern with no dismissal date gets a null contract end.
		estagiarioDTO.setDataFimContrato(portalTransparenciaDadosServidorDTO.getDataDemissao());

		return estagiarioDTO;
	}

	/**
	 * Faz a conversão de {@link ServidorDTO} para {@link EstagiarioDTO}.
	 *
	 * @param servidorDTO
	 * @return
	 */
	public static EstagiarioDTO ServidorDTOToEstagiarioDTO(ServidorDTO servidorDTO) {

		// Converts a ServidorDTO that is already in portal form. It fills the generic lotacao and
		// cargo fields as well as their descricao counterparts.
		EstagiarioDTO estagiarioDTO = new EstagiarioDTO();

		estagiarioDTO.setEntidade(servidorDTO.getEntidade());
		estagiarioDTO.setNome(servidorDTO.getNome());
		// The matricula doubles as the codigo. For matricula 1234, both codigo and matricula end
		// up as 1234.
		estagiarioDTO.setCodigo(servidorDTO.getMatricula());
		estagiarioDTO.setLotacao(servidorDTO.getDescricaoLotacao());
		estagiarioDTO.setCargo(servidorDTO.getDescricaoCargo());
		estagiarioDTO.setCodigoCargo(servidorDTO.getCodigoCargo());
		estagiarioDTO.setCodigoLotacao(servidorDTO.getCodigoLotacao());
		estagiarioDTO.setCodigoClasse(servidorDTO.getCodigoClasse());
		estagiarioDTO.setCodigoNatureza(servidorDTO.getCodigoNatureza());
		estagiarioDTO.setDescricaoLotacao(servidorDTO.getDescricaoLotacao());
		estagiarioDTO.setLocalTrabalho(servidorDTO.getLocalTrabalho());
		estagiarioDTO.setHorarioEntrada(servidorDTO.getHorarioEntrada());
		estagiarioDTO.setHorarioSaidaIntervalo(servidorDTO.getHorarioSaidaIntervalo());
		estagiarioDTO.setHorarioEntradaIntervalo(servidorDTO.getHorarioEntradaIntervalo());
		estagiarioDTO.setHorarioSaida(servidorDTO.getHorarioSaida());
		estagiarioDTO.setHorasSemanais(servidorDTO.getHorasSemanais());
		estagiarioDTO.setFaixa(servidorDTO.getFaixa());
		estagiarioDTO.setHorarioTrabalho(servidorDTO.getHorarioTrabalho());
		// The financial list is assigned directly, with no call to
		// ServidorDadosFinanceiroDTOConverter, so a null list stays null instead of throwing.
		estagiarioDTO.setDadosFinanceiros(servidorDTO.getDadosFinanceiros());
		estagiarioDTO.setMatricula(servidorDTO.getMatricula());
		estagiarioDTO.setDescricaoCargo(servidorDTO.getDescricaoCargo());
		estagiarioDTO.setDescricaoClasse(servidorDTO.getDescricaoClasse());
		estagiarioDTO.setDescricaoNatureza(servidorDTO.getDescricaoNatureza());
		estagiarioDTO.setDescricaoLotacao(servidorDTO.getDescricaoLotacao());
		estagiarioDTO.setSituacao(servidorDTO.getSituacao());
		estagiarioDTO.setVinculo(servidorDTO.getVinculo());
		estagiarioDTO.setDataAdmissao(servidorDTO.getDataAdmissao());
		// Admission date and contract start receive the same value, and the contract end comes
		// from the dismissal date in the next step.
		estagiarioDTO.setInicioContrato(servidorDTO.getDataAdmissao());
		estagiarioDTO.setDataFimContrato(servidorDTO.getDataDemissao());
		// remuneracao is copied only on this path; the other two conversions leave it unset.
		estagiarioDTO.setRemuneracao(servidorDTO.getRemuneracao());

		return estagiarioDTO;
	}
	
}

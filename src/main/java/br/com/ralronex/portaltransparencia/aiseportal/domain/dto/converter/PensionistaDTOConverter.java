/*
 * Builds PensionistaDTO objects for the transparency portal from either the listing record
 * PortalTransparenciaServidoresDTO or the detail record PortalTransparenciaDadosServidorDTO. Each
 * static method creates a new target, copies fields through setters and returns it, with no shared
 * state between calls. The listing path unwraps wrapper values through getValue() with no null
 * checks. The detail path copies pension and benefit fields and converts every financial entry
 * through ServidorDadosFinanceiroDTOConverter.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter;

import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaDadosServidorDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaServidoresDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.PensionistaDTO;

import java.util.stream.Collectors;

import lombok.NoArgsConstructor;

/**
 * Lombok generates a public no-argument constructor, but both methods are static, so callers never
 * need an instance.
 */
@NoArgsConstructor
public final class PensionistaDTOConverter {

	/**
	 * Faz a conversão de {@link PortalTransparenciaServidoresDTO} para {@link PensionistaDTO}.
	 *
	 * @param portalTransparenciaServidoresDTO
	 * @return
	 */
	public static PensionistaDTO portalTransparenciaServidoresDTOToPensionistaDTO(
			PortalTransparenciaServidoresDTO portalTransparenciaServidoresDTO) {
		// Listing conversion, covering identity, position, classification, workplace, admission
		// and contract end. Callers must supply non-null descricaoNatureza, situacao and vinculo,
		// since their getValue() calls below are not guarded.
		PensionistaDTO pensionistaDTO = new PensionistaDTO();
		pensionistaDTO.setMatricula(portalTransparenciaServidoresDTO.getMatricula());
		pensionistaDTO.setNome(portalTransparenciaServidoresDTO.getNome());
		pensionistaDTO.setCodigoCargo(portalTransparenciaServidoresDTO.getCodigoCargo());
		pensionistaDTO.setDescricaoCargo(portalTransparenciaServidoresDTO.getDescricaoCargo());
		pensionistaDTO.setCodigoClasse(portalTransparenciaServidoresDTO.getCodigoClasse());
		pensionistaDTO.setDescricaoClasse(portalTransparenciaServidoresDTO.getDescricaoClasse());
		pensionistaDTO.setCodigoNatureza(portalTransparenciaServidoresDTO.getCodigoNatureza());
		// Unlike EstagiarioDTOConverter, this call has no Objects.nonNull guard, so a null wrapper
		// throws NullPointerException instead of producing a null field.
		pensionistaDTO.setDescricaoNatureza(portalTransparenciaServidoresDTO.getDescricaoNatureza().getValue());
		pensionistaDTO.setCodigoLotacao(portalTransparenciaServidoresDTO.getCodigoLotacao());
		pensionistaDTO.setDescricaoLotacao(portalTransparenciaServidoresDTO.getDescricaoLotacao());
		pensionistaDTO.setSituacao(portalTransparenciaServidoresDTO.getSituacao().getValue());
		pensionistaDTO.setVinculo(portalTransparenciaServidoresDTO.getVinculo().getValue());
		pensionistaDTO.setDataAdmissao(portalTransparenciaServidoresDTO.getDataAdmissao());
		pensionistaDTO.setDataFimContrato(portalTransparenciaServidoresDTO.getDataFimContrato());
		return pensionistaDTO;
	}

	/**
	 * Faz a conversão de {@link PortalTransparenciaDadosServidorDTO} para {@link PensionistaDTO}.
	 *
	 * @param portalTransparenciaDadosServidorDTO
	 * @return
	 */
	public static PensionistaDTO portalTransparenciaDadosServidorDTOToPensionistaDTO(
			PortalTransparenciaDadosServidorDTO portalTransparenciaDadosServidorDTO) {

		// Detail conversion. It copies the record as given, including fiscal year, appointment,
		// assignment, schedule and investiture data, and adds the benefit fields used only for
		// pensioners.
		PensionistaDTO pensionistaDTO = new PensionistaDTO();

		pensionistaDTO.setEntidade(portalTransparenciaDadosServidorDTO.getEntidade());
		pensionistaDTO.setExercicio(portalTransparenciaDadosServidorDTO.getExercicio());
		pensionistaDTO.setMatricula(portalTransparenciaDadosServidorDTO.getMatricula());
		pensionistaDTO.setNome(portalTransparenciaDadosServidorDTO.getNome());
		pensionistaDTO.setCargo(portalTransparenciaDadosServidorDTO.getCargo());
		pensionistaDTO.setHorasSemanais(portalTransparenciaDadosServidorDTO.getHorasSemanais());
		pensionistaDTO.setNomeacao(portalTransparenciaDadosServidorDTO.getNomeacao());
		pensionistaDTO.setDescricaoCargo(portalTransparenciaDadosServidorDTO.getDescricaoCargo());
		pensionistaDTO.setDescricaoLotacao(portalTransparenciaDadosServidorDTO.getDescricaoLotacao());
		pensionistaDTO.setClasse(portalTransparenciaDadosServidorDTO.getClasse());
		pensionistaDTO.setVinculo(portalTransparenciaDadosServidorDTO.getVinculo());
		pensionistaDTO.setDescricaoClasse(portalTransparenciaDadosServidorDTO.getDescricaoClasse());
		pensionistaDTO.setDescricaoNatureza(portalTransparenciaDadosServidorDTO.getDescricaoNatureza());
		pensionistaDTO.setFaixa(portalTransparenciaDadosServidorDTO.getFaixa());
		pensionistaDTO.setSituacao(portalTransparenciaDadosServidorDTO.getSituacao());
		// Both cedido and cedidoPara are copied as is, with no check that they agree with each
		// other.
		pensionistaDTO.setCedido(portalTransparenciaDadosServidorDTO.getCedido());
		pensionistaDTO.setCedidoPara(portalTransparenciaDadosServidorDTO.getCedidoPara());
		pensionistaDTO.setDataAdmissao(portalTransparenciaDadosServidorDTO.getDataAdmissao());
		pensionistaDTO.setDataDemissao(portalTransparenciaDadosServidorDTO.getDataDemissao());
		pensionistaDTO.setLocalTrabalho(portalTransparenciaDadosServidorDTO.getLocalTrabalho());
		pensionistaDTO.setHorarioEntrada(portalTransparenciaDadosServidorDTO.getHorarioEntrada());
		pensionistaDTO.setHorarioSaidaIntervalo(portalTransparenciaDadosServidorDTO.getHorarioSaidaIntervalo());
		pensionistaDTO.setHorarioEntradaIntervalo(portalTransparenciaDadosServidorDTO.getHorarioEntradaIntervalo());
		pensionistaDTO.setHorarioSaida(portalTransparenciaDadosServidorDTO.getHorarioSaida());
		pensionistaDTO.setHorarioEspecial(portalTransparenciaDadosServidorDTO.getHorarioEspecial());
		pensionistaDTO.setHorarioTrabalho(portalTransparenciaDadosServidorDTO.getHorarioTrabalho());
		pensionistaDTO.setFormaInvestidura(portalTransparenciaDadosServidorDTO.getFormaInvestidura());
		pensionistaDTO.setAnotacoes(portalTransparenciaDadosServidorDTO.getAnotacoes());
		pensionistaDTO.setExibeCargaHoraria(portalTransparenciaDadosServidorDTO.getExibeCargaHoraria());
		// Entries are mapped in order, one output per input, so three financial entries yield
		// three converted entries. A null list makes stream() throw NullPointerException.
		pensionistaDTO.setDadosFinanceiros(
				portalTransparenciaDadosServidorDTO.getDadosFinanceiros().stream()
				.map(ServidorDadosFinanceiroDTOConverter::toServidorDadosFinanceirosDTO)
				.collect(Collectors.toList()));
		pensionistaDTO.setSalarioBase(portalTransparenciaDadosServidorDTO.getSalarioBase());
		// Retirement type, pension type, pension origin, quota type and benefit end date are
		// copied unchanged. Null values stay null.
		pensionistaDTO.setTipoAposentadoria(portalTransparenciaDadosServidorDTO.getTipoAposentadoria());
		pensionistaDTO.setTipoPensao(portalTransparenciaDadosServidorDTO.getTipoPensao());
		pensionistaDTO.setOriginarioPensao(portalTransparenciaDadosServidorDTO.getOriginarioPensao());
		pensionistaDTO.setTipoCota(portalTransparenciaDadosServidorDTO.getTipoCota());
		pensionistaDTO.setDataTerminoBeneficio(portalTransparenciaDadosServidorDTO.getDataTerminoBeneficio());

		return pensionistaDTO;
	}

}

/*
 * Converts an aditivo record from the atos client into the portal's subvenção aditivo shape, with
 * Lombok supplying accessors, equality, constructors and a builder. The static factory copies
 * fields one by one and mixes source values with the caller's entidade, exercicio and subvencao.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.atos.client.dto.ConvenioAditivoDTO;
import br.com.ralronex.atos.client.dto.TipoAditivoDTO;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class SubvencaoAditivoDTO {

	private Long aditivoId;
	private Long entidade;
	private Long exercicio;
	private Long subvencao;
	private Long anoSubvencao;
	private Long numeroAditivo;
	private Long anoAditivo;
	private String tipo;
	private Long numeroTermo;
	private LocalDate dataTermo;
	private LocalDate dataFimVigencia;
	private Long numeroDiarioOficial;
	private Long anoDiarioOficial;
	private LocalDate dataPublicacaoDiario;
	private Long fornecedorDiario;
	private String nome;
	private String fantasia;
	private BigDecimal valor;
	private BigDecimal valorContraPartida;
	private String descricao;

	/**
	 * Passing a null convenioAditivoDTO throws NullPointerException at the first getter.
	 * fornecedorDiario, nome and fantasia are not set here, so they stay null.
	 */
	public static SubvencaoAditivoDTO ofConvenioAditivo(ConvenioAditivoDTO convenioAditivoDTO, Long exercicio, Long entidade, Long subvencao) {
		SubvencaoAditivoDTO subvencaoAditivoDTO = new SubvencaoAditivoDTO();
		subvencaoAditivoDTO.setAditivoId(convenioAditivoDTO.getId());
		// The source's ano fills both exercicio and anoAditivo, while the exercicio argument goes
		// to anoSubvencao instead.
		subvencaoAditivoDTO.setExercicio(convenioAditivoDTO.getAno());
		subvencaoAditivoDTO.setEntidade(entidade);
		subvencaoAditivoDTO.setSubvencao(subvencao);
		subvencaoAditivoDTO.setAnoSubvencao(exercicio);
		subvencaoAditivoDTO.setNumeroAditivo(convenioAditivoDTO.getNumero());
		// A missing tipo becomes an empty string rather than null, so tipo is never null after
		// this method; a present tipo contributes only its descricao.
		subvencaoAditivoDTO.setTipo(Optional.ofNullable(convenioAditivoDTO.getTipo()).map(TipoAditivoDTO::getDescricao).orElse(""));
		subvencaoAditivoDTO.setNumeroTermo(convenioAditivoDTO.getTermo());
		subvencaoAditivoDTO.setDataFimVigencia(convenioAditivoDTO.getFimVigencia());
		subvencaoAditivoDTO.setAnoDiarioOficial(convenioAditivoDTO.getAnoPublicacao());
		subvencaoAditivoDTO.setDataPublicacaoDiario(convenioAditivoDTO.getDataPublicacao());
		subvencaoAditivoDTO.setNumeroDiarioOficial(convenioAditivoDTO.getNumeroPublicacao());
		// dataTermo takes the start of the validity period, pairing with dataFimVigencia above.
		subvencaoAditivoDTO.setDataTermo(convenioAditivoDTO.getInicioVigencia());
		subvencaoAditivoDTO.setValor(convenioAditivoDTO.getValor());
		subvencaoAditivoDTO.setValorContraPartida(convenioAditivoDTO.getValorContrapartida());
		subvencaoAditivoDTO.setDescricao(convenioAditivoDTO.getDescricao());
		subvencaoAditivoDTO.setAnoAditivo(convenioAditivoDTO.getAno());

		return subvencaoAditivoDTO;
	}

}

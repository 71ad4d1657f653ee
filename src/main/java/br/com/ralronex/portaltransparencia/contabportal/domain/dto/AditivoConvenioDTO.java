/*
 * Holds one amendment to an agreement as flat numbers, years, dates, texts and amounts, filled
 * from a ConvenioAditivoDTO by its constructor or through the setters. Dates are widened from
 * LocalDate to LocalDateTime. Amounts are stored raw and passed through
 * NumberUtils.formatBigDecimal only when read, with null staying null.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.atos.client.dto.ConvenioAditivoDTO;
import br.com.ralronex.core.utils.NumberUtils;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Objects;
import java.util.Optional;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Setter @Getter @NoArgsConstructor @ToString
@EqualsAndHashCode
@Data
public class AditivoConvenioDTO {

	private Long nrAditivo;

	private Long nrAnoAditivo;

	private LocalDateTime dtTermoAditivo;

	private String dstipoAditivoConvenio;

	private BigDecimal valor;

	private BigDecimal valorContraPartida;

	private LocalDateTime dtFimVigencia;

	private LocalDateTime dtPublicacaoDiario;

	private Long nrDiarioOficial;

	private Long nrAnoDiarioOficial;

	private String descricao;

	/**
	 * Copies the source field by field; aditivoFromOxy and its getTipo() must be non-null, or a
	 * NullPointerException is thrown here.
	 */
	public AditivoConvenioDTO(ConvenioAditivoDTO aditivoFromOxy) {
		this.nrAditivo = aditivoFromOxy.getNumero();
		this.nrAnoAditivo = aditivoFromOxy.getAno();
		this.dstipoAditivoConvenio = aditivoFromOxy.getTipo().getDescricao();
		this.valor = aditivoFromOxy.getValor();
		this.valorContraPartida = aditivoFromOxy.getValorContrapartida();
		this.nrDiarioOficial = aditivoFromOxy.getNumeroPublicacao();
		this.nrAnoDiarioOficial = aditivoFromOxy.getAnoPublicacao();
		this.descricao = aditivoFromOxy.getDescricao();
		// Each of the three source dates may be null: a present day D becomes D at 00:00, and an
		// absent one leaves the field null instead of failing.
		this.dtTermoAditivo = Optional.ofNullable(aditivoFromOxy.getInicioVigencia()).map(LocalDate::atStartOfDay)
				.orElse(null);
		this.dtFimVigencia = Optional.ofNullable(aditivoFromOxy.getFimVigencia()).map(LocalDate::atStartOfDay)
				.orElse(null);
		this.dtPublicacaoDiario = Optional.ofNullable(aditivoFromOxy.getDataPublicacao()).map(LocalDate::atStartOfDay)
				.orElse(null);
	}

    /**
     * Replaces the Lombok getter, so each read formats the stored value while the field itself
     * keeps the raw amount; the formatter is never called with null.
     */
    public BigDecimal getValor() {
		if (Objects.nonNull(this.valor)) {
			return NumberUtils.formatBigDecimal(valor);
		}
		return null;
	}

	/**
	 * Same null guard and formatting as getValor, applied to the counterpart amount.
	 */
	public BigDecimal getValorContraPartida() {
		if (Objects.nonNull(this.valorContraPartida)) {
			return NumberUtils.formatBigDecimal(this.valorContraPartida);
		}
		return null;
	}
}

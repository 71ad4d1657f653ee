/*
 * Holds one day's flexible schedule as up to four entry and exit timestamp pairs, built through
 * Lombok's builder or either constructor.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class HorarioFlexivelDTO implements Serializable {

	private String dia;

	/**
	 * Each numbered entrada goes with the saida of the same number, and any pair left unset stays
	 * null.
	 */
	private LocalDateTime entrada1;
	private LocalDateTime saida1;

	private LocalDateTime entrada2;
	private LocalDateTime saida2;

	private LocalDateTime entrada3;
	private LocalDateTime saida3;

	private LocalDateTime entrada4;
	private LocalDateTime saida4;

}

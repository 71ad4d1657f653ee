/*
 * JPA entity for the portal settings row in ELOPORTALTRANSPARENCIA, keyed by ID and compared by
 * that id alone. It holds the year range, colour, image bytes, seal details, and optional portal
 * and radar addresses. Each address is paired with a Boolean flag stored through a converter.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.core.converter.BooleanToStringConverter;
import br.com.ralronex.core.domain.support.EloEntity;

import java.math.BigDecimal;
import java.time.LocalDate;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Lombok's generated toString covers every field, so it prints the brasao, logotipo, banner and
 * selo byte arrays in full.
 */
@ToString
@Getter
@Setter
@NoArgsConstructor
@Entity
@Table(name = "ELOPORTALTRANSPARENCIA")
@EqualsAndHashCode(of = {"id"})
public class Configuracao implements EloEntity<Long> {

	@Id
	@Column(name = "ID")
	private Long id;
	private Long numeroDias;
	private Long anoInicial;
	private Long anoFinal;
	private String naoMostrarEntidade;
	private String cor;

	private byte[] brasao;

	private byte[] logotipo;

	private byte[] banner;

	private String responsavelLAI;
	private String urlImagem;

	// In JPA, LAZY on a basic attribute is only a hint, so selo may still be read eagerly unless
	// the provider supports deferred basic loading.
	@Basic(fetch = FetchType.LAZY)
	private byte[] selo;

	private LocalDate seloDataAvaliacao;
	private String seloProcessoTCE;
	private BigDecimal seloNotaObtida;

	@Column(name = "ESPECIFICAR_URL")
	@Convert(converter = BooleanToStringConverter.class)
	private Boolean especificarUrl;

	@Column(name = "URL_PORTAL")
	private String urlPortal;

	@Column(name = "ESPECIFICAR_URL_RADAR")
	@Convert(converter = BooleanToStringConverter.class)
	private Boolean especificarUrlRadar;

	@Column(name = "URL_RADAR")
	private String urlRadar;
}

/*
 * Read-only view declaring the same getters as Configuracao, except for the brasao, logotipo and
 * banner images. Configuracao does not implement it, so the two are kept in step by hand.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import java.math.BigDecimal;
import java.time.LocalDate;

public interface ConfiguracaoInterface {
	Long getId();
	Long getNumeroDias();
	Long getAnoInicial();
	Long getAnoFinal();
	String getNaoMostrarEntidade();
	String getCor();
	String getUrlImagem();
	String getResponsavelLAI();
	byte[] getSelo();
	LocalDate getSeloDataAvaliacao();
	String getSeloProcessoTCE();
	BigDecimal getSeloNotaObtida();
	Boolean getEspecificarUrl();
	String getUrlPortal();
	Boolean getEspecificarUrlRadar();
	String getUrlRadar();
}

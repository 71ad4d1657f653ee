/*
 * Plain data holder for portal configuration, with Lombok generating accessors, equals, hashCode
 * and toString. It covers a year range, colour, image URL, seal bytes and evaluation details, and
 * paired Boolean flags and URL strings for the portal and radar.
 */
package br.com.ralronex.portaltransparencia.admportal.domain.dto;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.Data;

@Data
public class ConfiguracaoDTO {

    private Long id;

    private Long anoInicial;

    private Long anoFinal;

    private String naoMostrarEntidade;

    private String cor;

    private String urlImagem;

    /**
     * Lombok's generated equals and hashCode compare this array by content, not by reference.
     */
    private byte[] selo;

    private Boolean isIntegradoOxy;

    private LocalDate seloDataAvaliacao;

    private String seloProcessoTCE;

    private String urlProcessoExterno;

    private BigDecimal seloNotaObtida;

    private Boolean especificarUrl;

    private String urlPortal;

    private Boolean especificarUrlRadar;

    private String urlRadar;

}

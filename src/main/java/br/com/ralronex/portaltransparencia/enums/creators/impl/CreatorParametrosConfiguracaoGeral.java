/*
 * Builds the general configuration parameters and returns them as a new map keyed by parameter
 * code. The per-entity settings are the AISE and Protocolo entity IDs, the social network links
 * and the contract listing defaults. The portal-wide settings are the help file, the reCAPTCHA
 * switch and the access log switch. Each value is a PortalParametroContabil keyed by entity, year
 * marker and code. Unlike the other parameter groups, nothing here varies with the fiscal year.
 */
package br.com.ralronex.portaltransparencia.enums.creators.impl;

import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroContabil;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroPK;
import br.com.ralronex.portaltransparencia.enums.creators.CreatorParametros;

import java.util.HashMap;
import java.util.Map;

public class CreatorParametrosConfiguracaoGeral implements CreatorParametros {

    /**
     * The exercicio argument is never read, because every key uses NAO_DEPENDE_EXERCICIO. As a
     * result, create(7L, 1L) and create(7L, 2L) produce equal maps of keys.
     */
    @Override
    public Map<Long, PortalParametroContabil> create(final Long entidade, final Long exercicio) {
        final Map<Long, PortalParametroContabil> parametros = new HashMap<>();

        // This block is skipped for the NAO_DEPENDE_ENTIDADE marker, which leaves only the generic
        // entries. A null entidade does not match the marker, so it enters the block and becomes
        // the entity part of each key.
        if (!Parametros.NAO_DEPENDE_ENTIDADE.equals(entidade)) {
            // Depende da entidade, nao depende do Exercicio
            parametros.put(Parametros.PARAM_ENTIDADE_AISE, new PortalParametroContabil(
                    new PortalParametroPK(entidade, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_ENTIDADE_AISE),
                    "ID da Entidade do AISE"));
            parametros.put(Parametros.PARAM_ENTIDADE_PROTOCOLO, new PortalParametroContabil(
                    new PortalParametroPK(entidade, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_ENTIDADE_PROTOCOLO),
                            "ID da Entidade do Protocolo"));
            parametros.put(Parametros.PARAM_REDES_SOCIAIS_FACEBOOK, new PortalParametroContabil(
                    new PortalParametroPK(entidade, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_REDES_SOCIAIS_FACEBOOK),
                            "Redes Sociais, Facebook"));
            parametros.put(Parametros.PARAM_REDES_SOCIAIS_INSTAGRAM, new PortalParametroContabil(
                    new PortalParametroPK(entidade, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_REDES_SOCIAIS_INSTAGRAM),
                            "Redes Sociais, Instagram"));
            parametros.put(Parametros.PARAM_REDES_SOCIAIS_TWITTER, new PortalParametroContabil(
                    new PortalParametroPK(entidade, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_REDES_SOCIAIS_TWITTER),
                            "Redes Sociais, Twitter"));
            parametros.put(Parametros.PARAM_REDES_SOCIAIS_WHATSAPP, new PortalParametroContabil(
                    new PortalParametroPK(entidade, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_REDES_SOCIAIS_WHATSAPP),
                            "Redes Sociais, WhatsApp"));
            parametros.put(Parametros.PARAM_REDES_SOCIAIS_YOUTUBE, new PortalParametroContabil(
                    new PortalParametroPK(entidade, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_REDES_SOCIAIS_YOUTUBE),
                            "Redes Sociais, Youtube"));
            // The two contract defaults concern filtering by exercise, yet they are keyed per
            // entity only. One stored value therefore applies to all of that entity's years.
            parametros.put(Parametros.PARAM_NAO_FILTRAR_CONTRATO_EXERCICIO_PADRAO, new PortalParametroContabil(
                    new PortalParametroPK(entidade, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_NAO_FILTRAR_CONTRATO_EXERCICIO_PADRAO),
                            "Não filtra contrato com exercício padrão"));
            parametros.put(Parametros.PARAM_DEMONSTRA_CONTRATO_VIGENTES_POR_PADRAO, new PortalParametroContabil(
                    new PortalParametroPK(entidade, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_DEMONSTRA_CONTRATO_VIGENTES_POR_PADRAO),
                            "Demostra contratos vigentes atualmente por padrão"));
        }

        // Entidade Nao Depende e Generica (Nao depende da entidade)
        parametros.put(Parametros.PARAM_IDARQUIVO_AJUDA, new PortalParametroContabil(
                new PortalParametroPK(Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_IDARQUIVO_AJUDA),
                "ID Arquivo do Manual de Ajuda"));
        // The reCAPTCHA and access-log switches use a single key built from both markers, so one
        // value covers every entity.
        parametros.put(Parametros.PARAM_HABILITAR_RECAPTCHA, new PortalParametroContabil(
                new PortalParametroPK(Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_HABILITAR_RECAPTCHA),
                "Habilita reCAPTCHA"));
        parametros.put(Parametros.PARAM_HABILITAR_LOG_ACESSO, new PortalParametroContabil(
                new PortalParametroPK(Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_HABILITAR_LOG_ACESSO),
                "Habilita log de acesso"));

        // A non-marker entity receives the per-entity entries plus the generic ones; the marker
        // entity receives the generic ones only.
        return parametros;
    }

}

/*
 * Builds the access-to-information parameters and returns them as a new map from parameter code to
 * a PortalParametroContabil. The parameters cover the responsible supplier, the contact details of
 * the service desk, the mail sending settings and two portal-wide settings. Each value carries a
 * composite key of entity, fiscal year and code, plus a fixed description. The code in that key is
 * the same code used as the map key. Whether the passed entidade and exercicio or the shared
 * NAO_DEPENDE markers go into the key depends on the parameter.
 */
package br.com.ralronex.portaltransparencia.enums.creators.impl;

import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroContabil;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroPK;
import br.com.ralronex.portaltransparencia.enums.creators.CreatorParametros;

import java.util.HashMap;
import java.util.Map;

public class CreatorParametrosAcessoInformacao implements CreatorParametros {

    /**
     * Every call creates and returns a new HashMap, so the caller owns it and may change it.
     * Iteration does not follow insertion order. The result depends only on the two arguments and
     * the Parametros constants.
     */
    @Override
    public Map<Long, PortalParametroContabil> create(final Long entidade, final Long exercicio) {
        final Map<Long, PortalParametroContabil> parametros = new HashMap<>();

        // When entidade is the NAO_DEPENDE_ENTIDADE marker, the responsible-supplier entry is left
        // out. A null entidade never equals the marker, so it still gets that entry, with null
        // passed as its entity.
        if (!Parametros.NAO_DEPENDE_ENTIDADE.equals(entidade)) {
            // Entidade e Exercicio specificos (depende da entidade e exercicio)
            parametros.put(Parametros.PARAM_RESPONSAVEL_LAI, new PortalParametroContabil(
                    new PortalParametroPK(entidade, exercicio, Parametros.PARAM_RESPONSAVEL_LAI), "ID Fornecedor Responsável do Lei de Acesso a Informação"));
        }

        // The service-desk entries are added in both cases and use the caller's entidade and
        // exercicio as given. With the marker entity, each of these keys therefore holds
        // NAO_DEPENDE_ENTIDADE together with the passed year, not NAO_DEPENDE_EXERCICIO.
        parametros.put(Parametros.PARAM_ATENDIMENTO_ORGAO, new PortalParametroContabil(
                new PortalParametroPK(entidade, exercicio, Parametros.PARAM_ATENDIMENTO_ORGAO), "Nome do Órgão"));
        parametros.put(Parametros.PARAM_ATENDIMENTO_ENDERECO, new PortalParametroContabil(
                new PortalParametroPK(entidade, exercicio, Parametros.PARAM_ATENDIMENTO_ENDERECO), "Endereço do Órgão"));
        parametros.put(Parametros.PARAM_ATENDIMENTO_CIDADE, new PortalParametroContabil(
                new PortalParametroPK(entidade, exercicio, Parametros.PARAM_ATENDIMENTO_CIDADE), "Cidade do Órgão"));
        parametros.put(Parametros.PARAM_ATENDIMENTO_TELEFONE, new PortalParametroContabil(
                new PortalParametroPK(entidade, exercicio, Parametros.PARAM_ATENDIMENTO_TELEFONE), "Telefone do Órgão"));
        parametros.put(Parametros.PARAM_ATENDIMENTO_EMAIL, new PortalParametroContabil(
                new PortalParametroPK(entidade, exercicio, Parametros.PARAM_ATENDIMENTO_EMAIL), "e-Mail do Órgão"));
        parametros.put(Parametros.PARAM_ATENDIMENTO_EXPEDIENTE, new PortalParametroContabil(
                new PortalParametroPK(entidade, exercicio, Parametros.PARAM_ATENDIMENTO_EXPEDIENTE), "Horário Expediente do Órgão"));
        // The mail settings come before the marker comment below, but they are keyed the same way
        // as the entries under it. Both key parts are the shared markers, so neither argument
        // affects these entries.
        parametros.put(Parametros.PARAM_MAIL_HOST, new PortalParametroContabil(
                new PortalParametroPK(Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_MAIL_HOST), "Host para Envio de e-Mail"));
        parametros.put(Parametros.PARAM_MAIL_PORT, new PortalParametroContabil(
                new PortalParametroPK(Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_MAIL_PORT), "Porta para Envio de e-Mail"));
        parametros.put(Parametros.PARAM_MAIL_USERNAME, new PortalParametroContabil(
                new PortalParametroPK(Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_MAIL_USERNAME), "Usuário para Envio de e-Mail"));
        parametros.put(Parametros.PARAM_MAIL_PASSWORD, new PortalParametroContabil(
                new PortalParametroPK(Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_MAIL_PASSWORD), "Senha para Envio de e-Mail"));

        // Nao depende entidade e exercicio (nao depende da entidade)
        parametros.put(Parametros.PARAM_IDARQUIVO_SIC_FISICO, new PortalParametroContabil(
                new PortalParametroPK(Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_IDARQUIVO_SIC_FISICO), "ID Arquivo do SIC Físico"));
        parametros.put(Parametros.PARAM_HABILITAR_PROTOCOLO_TLS, new PortalParametroContabil(
                new PortalParametroPK(Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_HABILITAR_PROTOCOLO_TLS), "Habilitar protocolo TLS"));

        // For the marker entity the map holds every entry except the responsible supplier; for any
        // other entity it holds them all.
        return parametros;
    }

}

/*
 * Builds the default e-SIC parameter templates for an entity and year, keyed by parameter id. They
 * cover the contact form, anonymous requests, manual statistics and the settings used to open
 * processes and documents in SEI. Ten entries are scoped to the given entity and year and are
 * skipped when the entity is the NAO_DEPENDE_ENTIDADE marker. The own e-SIC link entry is always
 * added, with a key built from the entity-independent and year-independent markers whatever the
 * arguments are.
 */
package br.com.ralronex.portaltransparencia.enums.creators.impl;

import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroContabil;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroPK;
import br.com.ralronex.portaltransparencia.enums.creators.CreatorParametros;

import java.util.HashMap;
import java.util.Map;

public class CreatorParametrosESIC implements CreatorParametros {

    @Override
    public Map<Long, PortalParametroContabil> create(Long entidade, Long exercicio) {

        Map<Long, PortalParametroContabil> parametros = new HashMap<>();

        // Only the entity-scoped block is conditional. For the marker entity the result holds just
        // the shared link entry added after the block.
        if (!Parametros.NAO_DEPENDE_ENTIDADE.equals(entidade)) {
            parametros.put(Parametros.PARAM_FORMULARIO_MENSAGEM, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_FORMULARIO_MENSAGEM), "Tipo de mensagem do formulário de contato"));
            parametros.put(Parametros.PARAM_SOLICITACAO_ANONIMA_ESIC, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_SOLICITACAO_ANONIMA_ESIC), "Permite solicitação anônima"));
            // The six SEI entries from here through the hipótese legal one each supply one setting
            // for creating a process or document there. The settings are the unit, procedure type,
            // document series, template, access level and legal basis.
            parametros.put(Parametros.PARAM_ID_UNIDADE_SEI, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_ID_UNIDADE_SEI), "Código da unidade a ser utilizada para criar processos no SEI"));
            parametros.put(Parametros.PARAM_ID_TIPO_PROCEDIMENTO_SEI, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_ID_TIPO_PROCEDIMENTO_SEI), "Código do tipo de procedimento a ser utilizado para criar processos no SEI"));
            parametros.put(Parametros.PARAM_CODIGO_TIPO_SERIE_SEI, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_CODIGO_TIPO_SERIE_SEI), "Código do tipo de série que o documento pertence no SEI"));
            parametros.put(Parametros.PARAM_TEMPLATE_DOCUMENTO_SEI, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_TEMPLATE_DOCUMENTO_SEI), "Template utilizado para criar o documento no SEI"));
            parametros.put(Parametros.PARAM_NIVEL_ACESSO_PROCEDIMENTO_SEI, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_NIVEL_ACESSO_PROCEDIMENTO_SEI), "Nível de acesso do procedimento criado no SEI"));
            parametros.put(Parametros.PARAM_ID_HIPOTESE_LEGAL_SEI, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_ID_HIPOTESE_LEGAL_SEI), "Hipótese legal a ser utilizada para criar processos no SEI"));
            parametros.put(Parametros.PARAM_INTERESSADOS_PROCESSO_SEI, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_INTERESSADOS_PROCESSO_SEI), "Interesses do processo no SEI"));     
            parametros.put(Parametros.PARAM_ESTATISTICAS_ESIC_MANUAL, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_ESTATISTICAS_ESIC_MANUAL), "Habilita o preenchimento manual das estatísticas do e-SIC"));     
        }

        // This entry is added outside the guard and with both markers in its key. Every call
        // therefore returns it with the same composite key, regardless of the entidade and
        // exercicio passed in.
        parametros.put(Parametros.PARAM_ESIC_PROPRIO, new PortalParametroContabil(new PortalParametroPK(Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_ESIC_PROPRIO), "Link e-SIC próprio"));

        // The result is a new map on each call. When the constants are distinct, it holds eleven
        // entries for a real entity and one for the marker entity.
        return parametros;
    }

}

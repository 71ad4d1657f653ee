/*
 * Builds the default accounting portal parameter templates for one entity and fiscal year, keyed
 * by parameter id. The single create method pairs each composite key (entity, year, parameter id)
 * with a display description, and some entries also carry the default value held in
 * DEFAULT_VALUE_PARAMETER_ACTIVE. Every entry is scoped to the given entity and year. When the
 * entity is the NAO_DEPENDE_ENTIDADE marker, nothing is built and the result is an empty map.
 */
package br.com.ralronex.portaltransparencia.enums.creators.impl;

import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroContabil;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroPK;
import br.com.ralronex.portaltransparencia.enums.creators.CreatorParametros;

import java.util.HashMap;
import java.util.Map;

public class CreatorParametrosContabilidade implements CreatorParametros {
    
    /**
     * Default value passed to the three-argument constructor for the parameters that start
     * switched on. The other entries use the two-argument constructor and take whatever default it
     * sets.
     */
    private static final String DEFAULT_VALUE_PARAMETER_ACTIVE = "S";
    
    @Override
    public Map<Long, PortalParametroContabil> create(Long entidade, Long exercicio) {
        
        Map<Long, PortalParametroContabil> parametros = new HashMap<>();
        
        // Guard against the entity-independent marker. For that marker the map stays empty. A null
        // entidade is not equal to the marker under the equals contract, so it passes the guard
        // and the keys are built with a null entity.
        if (!Parametros.NAO_DEPENDE_ENTIDADE.equals(entidade)) {
            parametros.put(Parametros.PARAM_IDARQUIVO_MEDIDAS_ADOTADAS, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_IDARQUIVO_MEDIDAS_ADOTADAS), "ID Arquivo de Medidas Adotadas para Cobrança"));
            parametros.put(Parametros.PARAM_MOSTRA_SUBVENCOES, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_MOSTRA_SUBVENCOES), "Mostrar menu Subvenções"));
            parametros.put(Parametros.PARAM_MOSTRA_ALVARAS, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_MOSTRA_ALVARAS), "Mostrar menu Alvarás"));
            parametros.put(Parametros.PARAM_EM_LIQUIDACAO, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_EM_LIQUIDACAO), "Mostrar Em Liquidação"));
            parametros.put(Parametros.PARAM_NOTAS_EXTRAS, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_NOTAS_EXTRAS), "Mostrar Notas Extras"));
            parametros.put(Parametros.PARAM_NAO_VALIDA_DESPESA_DIARIA, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_NAO_VALIDA_DESPESA_DIARIA), "Não Valida Despesa Diária"));
            parametros.put(Parametros.PARAM_ATAS_AUDIENCIA, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_ATAS_AUDIENCIA), "Mostrar Atas de Audiência"));
            // From here to the end of the block the six entries take the "S" default. The seven
            // above do not.
            parametros.put(Parametros.PARAM_NOTAS_FISCAIS, new PortalParametroContabil(new PortalParametroPK(entidade,exercicio, Parametros.PARAM_NOTAS_FISCAIS), "Mostrar Notas Fiscais", DEFAULT_VALUE_PARAMETER_ACTIVE));
            parametros.put(Parametros.PARAM_ITENS_EMPENHO, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_ITENS_EMPENHO), "Mostrar Itens Empenho", DEFAULT_VALUE_PARAMETER_ACTIVE));
            parametros.put(Parametros.PARAM_ANULACOES, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_ANULACOES), "Mostrar Anulações Empenho", DEFAULT_VALUE_PARAMETER_ACTIVE));
            parametros.put(Parametros.PARAM_LIQUIDACOES, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_LIQUIDACOES), "Mostrar Liquidações Empenho", DEFAULT_VALUE_PARAMETER_ACTIVE));
            parametros.put(Parametros.PARAM_PAGAMENTOS, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_PAGAMENTOS), "Mostrar Pagamentos Empenho", DEFAULT_VALUE_PARAMETER_ACTIVE));
            parametros.put(Parametros.PARAM_RETENCOES, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_RETENCOES), "Mostrar Retenções Empenho", DEFAULT_VALUE_PARAMETER_ACTIVE));            
        }
        
        // Returns a new mutable HashMap on each call. If two of the Parametros constants shared a
        // value, the later put would replace the earlier entry.
        return parametros;
    }

}

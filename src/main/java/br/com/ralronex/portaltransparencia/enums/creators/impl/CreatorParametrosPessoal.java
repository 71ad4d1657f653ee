/*
 * Builds the default personnel and payroll parameter templates, keyed by parameter id and mixing
 * three kinds of scope. Fifteen entries are tied to the given entity and year and are built only
 * when the entity is not the NAO_DEPENDE_ENTIDADE marker. The payroll data source entry is always
 * added but keyed with the arguments as passed, so for the marker entity it carries the marker
 * itself. The remaining five entries, including a second copy of the payroll integration flag, use
 * the entity-independent and year-independent markers in their key whatever the arguments are.
 */
package br.com.ralronex.portaltransparencia.enums.creators.impl;

import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroContabil;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroPK;
import br.com.ralronex.portaltransparencia.enums.creators.CreatorParametros;

import java.util.HashMap;
import java.util.Map;

public class CreatorParametrosPessoal implements CreatorParametros {

    @Override
    public Map<Long, PortalParametroContabil> create(Long entidade, Long exercicio) {
        Map<Long, PortalParametroContabil> parametros = new HashMap<>();
        
        // Guard for the scoped block. For the marker entity the map ends up with only the six
        // entries added after it.
        if (!Parametros.NAO_DEPENDE_ENTIDADE.equals(entidade)) {
            parametros.put(Parametros.PARAM_SALARIO_BASE, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_SALARIO_BASE), "Mostrar Salário Base dos Dados Financeiros"));            
            parametros.put(Parametros.PARAM_PROVENTOS, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_PROVENTOS), "Mostrar Proventos/Vencimentos dos Dados Financeiros"));
            parametros.put(Parametros.PARAM_DESCONTOS, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_DESCONTOS), "Mostrar Descontos dos Dados Financeiros"));
            parametros.put(Parametros.PARAM_SALARIO_LIQUIDO, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_SALARIO_LIQUIDO), "Mostrar Salário Líquido dos Dados Financeiros"));
            
            // The detail flags follow the four summary flags. Each is its own parameter, and
            // nothing here ties it to the summary flag it refines.
            parametros.put(Parametros.PARAM_PROVENTOS_DETALHE, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_PROVENTOS_DETALHE), "Mostrar Detalhe de Proventos/Vencimentos dos Dados Financeiros"));
            parametros.put(Parametros.PARAM_DESCONTOS_DETALHE, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_DESCONTOS_DETALHE), "Mostrar Detalhe de Descontos dos Dados Financeiros"));
            parametros.put(Parametros.PARAM_IRRF_PREVIDENCIA, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_IRRF_PREVIDENCIA), "Mostrar Somente IRRF e Previdencia no Detalhamento do Desconto"));
            parametros.put(Parametros.PARAM_APENAS_DESCONTOS_OFICIAIS, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_APENAS_DESCONTOS_OFICIAIS), "Mostar apenas Descontos Oficiais"));
            parametros.put(Parametros.PARAM_MOSTRA_REDUTOR_CONSTITUCIONAL, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_MOSTRA_REDUTOR_CONSTITUCIONAL), "Mostrar Redutor Constitucional"));
            parametros.put(Parametros.PARAM_MOSTRA_OUTROS_PROVENTOS, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_MOSTRA_OUTROS_PROVENTOS), "Mostrar Outros Proventos"));
            parametros.put(Parametros.PARAM_DETALHA_OUTROS_PROVENTOS, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_DETALHA_OUTROS_PROVENTOS), "Detalhar Outros Proventos"));
            parametros.put(Parametros.PARAM_MOSTRA_FUNCAO_GRATIFICADA, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_MOSTRA_FUNCAO_GRATIFICADA), "Mostrar Função Gratificada"));
            parametros.put(Parametros.PARAM_MOSTRA_NUMERO_ANO_ATO, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_MOSTRA_NUMERO_ANO_ATO), "Mostra Número Ano Ato"));
            
            // This per-entity copy of the integration flag is stored under its plain id. A lookup
            // must use the plain id for this copy and the negated id for the shared copy added
            // below.
            parametros.put(Parametros.PARAM_HABILITA_INTEGRACAO_OXYFOLHA, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_HABILITA_INTEGRACAO_OXYFOLHA), "Integrado com Oxy Folha Pagamento"));
            
            parametros.put(Parametros.PARAM_EXIBE_REMUNERACAO_LISTAGEM_SERVIDOR, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_EXIBE_REMUNERACAO_LISTAGEM_SERVIDOR), "Exibir Remuneração na Listagem de Servidores"));
        }
        
        // This entry sits outside the guard yet uses entidade and exercicio directly. Unlike the
        // scoped entries, it is created even for the marker entity, and then its key holds the
        // marker and the year passed in. For a real entity it is keyed to that entity and year
        // like the scoped entries.
        parametros.put(Parametros.PARAM_WEBSERVICE_MARINGA, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_WEBSERVICE_MARINGA), "Fonte dos Dados da Folha de Pagamento"));
        // Negated key keeps the entity-independent entry apart from the per-entity one
        parametros.put(- Parametros.PARAM_HABILITA_INTEGRACAO_OXYFOLHA, new PortalParametroContabil(new PortalParametroPK(Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_HABILITA_INTEGRACAO_OXYFOLHA), "Integrado com Oxy Folha Pagamento"));
        // From here every entry uses both markers in its key. These diárias and cadastral display
        // flags come back with the same key and description for any entity or year.
        parametros.put(Parametros.PARAM_MOSTRA_SECRETARIA_DIRIA, new PortalParametroContabil(new PortalParametroPK(Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_MOSTRA_SECRETARIA_DIRIA), "Mostrar coluna Secretaria em Diárias"));
        parametros.put(Parametros.PARAM_MOSTRA_CARGO_DIARIA, new PortalParametroContabil(new PortalParametroPK(Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_MOSTRA_CARGO_DIARIA), "Mostrar coluna cargo em Diárias")); 
        parametros.put(Parametros.PARAM_MOSTRA_FUNCIONAL_FINANCEIRO, new PortalParametroContabil(new PortalParametroPK(Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_MOSTRA_FUNCIONAL_FINANCEIRO), "Mostrar Informações Cadastrais e Financeiras"));
        parametros.put(Parametros.PARAM_MOSTRAR_PROCESSO_ADM, new PortalParametroContabil(new PortalParametroPK(Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_MOSTRAR_PROCESSO_ADM), "Mostrar coluna Processo Adm. em Diárias"));

        // Returns a new map on each call. When all constants are distinct, it holds twenty-one
        // entries for a real entity and six for the marker entity.
        return parametros;
    }

}

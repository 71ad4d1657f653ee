/*
 * Turns an entity id into a SQL condition and into a default id, where -1 stands for no specific
 * entity.
 */
package br.com.ralronex.portaltransparencia.config;

import br.com.ralronex.portaltransparencia.contabportal.domain.ConfiguracaoInterface;
import br.com.ralronex.portaltransparencia.contabportal.service.ConfiguracaoService;
import br.com.ralronex.portaltransparencia.contabportal.service.EntidadeContabilidadeService;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EntidadeResolver {

    private final ConfiguracaoService configuracaoService;
    private final EntidadeContabilidadeService entidadeService;

    @Autowired
    public EntidadeResolver(ConfiguracaoService configuracaoService, EntidadeContabilidadeService entidadeService) {
        this.configuracaoService = configuracaoService;
        this.entidadeService = entidadeService;
    }

    /**
     * For -1 this returns NOT IN over the configured excluded list, so a naoMostrarEntidade of 3,5
     * gives NOT IN (3,5). Any other id returns = :entidade, and the caller must then bind a
     * parameter named entidade. A null id throws NullPointerException.
     */
    public String resolve(Long entidade) {
        if(entidade.equals(-1L)){
        	final Optional<ConfiguracaoInterface> configuracao = Optional.ofNullable(configuracaoService.getConfiguracao());
            return "NOT IN ("+configuracao.get().getNaoMostrarEntidade()+")";
        }
        
        return " = :entidade";
    }

    /**
     * -1 becomes the main entity's id, and any other id is returned unchanged.
     */
    public Long getEntidadePadrao(Long entidade){
    	if(entidade.equals(-1L)){
    		return entidadeService.getEntidadePrincipal().get().getId();
    	}
    	
    	return entidade;
    }

}

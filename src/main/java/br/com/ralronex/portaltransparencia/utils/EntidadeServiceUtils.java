/*
 * Reads the portal configuration's list of hidden entity ids and turns it into SQL fragments, a
 * list of numeric ids and an enabled check. Each method asks ConfiguracaoService for the
 * configuration on every call, so a change there applies at once; an absent configuration or an
 * empty setting means no entity is hidden.
 */
package br.com.ralronex.portaltransparencia.utils;

import br.com.ralronex.portaltransparencia.contabportal.domain.ConfiguracaoInterface;
import br.com.ralronex.portaltransparencia.contabportal.service.ConfiguracaoService;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class EntidadeServiceUtils {

	private final ConfiguracaoService configuracaoService;
	
	public EntidadeServiceUtils(ConfiguracaoService configuracaoService) {
		super();
		this.configuracaoService = configuracaoService;
	}

	/**
	 * Returns a SQL fragment to follow an entity column. A positive id gives " = id". Any other id
	 * excludes the configured hidden entities, for example " NOT IN (3,5)", or gives " IS NOT NULL"
	 * when no entity is hidden.
	 */
	public String resolveWhereSQL(Long entidade) {
		if(entidade > 0)
			return " = "+ entidade.toString();
		else {
			// The setting text is pasted into the SQL as it stands, so it has to be a
			// comma-separated list of ids.
			Optional<ConfiguracaoInterface> configuracao = Optional.ofNullable(configuracaoService.getConfiguracao());
			
			return configuracao.filter(i -> !StringUtils.isBlank(i.getNaoMostrarEntidade())).map(i -> {
				return " NOT IN ("+ i.getNaoMostrarEntidade() +")";
			}).orElse(" IS NOT NULL");
		}
	}
	
	 public List<Long> idsEntidadesNaoHabilitadasPortal(){
	        Optional<ConfiguracaoInterface> configuracao = Optional.ofNullable(configuracaoService.getConfiguracao());

	        	// Parses a setting such as "3, 5" into [3, 5]; each entry is trimmed, and any
	        	// entry that is not a number, including an empty one, makes Long.parseLong throw
	        	// NumberFormatException.
	        	if(configuracao.isPresent() && !StringUtils.isEmpty(configuracao.get().getNaoMostrarEntidade())){
	        		var ids = configuracao.get().getNaoMostrarEntidade();
	        		String[] arrOfStr = ids.split(",");
	        		List<Long> list = new ArrayList<>(); 
	        		for (String a : arrOfStr) {
	        			a = a.trim();
	        			var parseLong = Long.parseLong(a);
	        			list.add(parseLong);
	        		}
	        		return list;
	        	}
	        	return new ArrayList<>();
	    }

	    /**
	     * True when the id is absent from the hidden list, so with nothing hidden every entity is
	     * enabled; a null id is also enabled, since equals never matches null.
	     */
	    public boolean isHabilitadoPortal(Long entidade){
	        return idsEntidadesNaoHabilitadasPortal().stream().filter(s -> s.equals(entidade)).count() == 0;
	    }

}

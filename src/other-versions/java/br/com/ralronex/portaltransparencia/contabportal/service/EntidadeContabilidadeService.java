/*
 * Spring service that decides which entities the portal shows. A comma-separated id list in the
 * configuration names the hidden entities. getEntidades queries all other entities and marks each
 * with a registration check, and getEntidadePrincipal picks the main entity from that list.
 * isHabilitadoPortal and findAll test ids against the same hidden list. Nothing is cached, so
 * every call reads the configuration and the repository again.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.ConfiguracaoInterface;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.QEntidade;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EntidadeContabilidadeService {
    private final ConfiguracaoService configuracaoService;
    private final EntidadeContabilidadeRepository entidadeRepository;  
    private final RegistroService registroService;

    @Autowired
    public EntidadeContabilidadeService(EntidadeContabilidadeRepository entidadeRepository, ConfiguracaoService configuracaoService, RegistroService registroService) {
        this.configuracaoService = configuracaoService;
        this.entidadeRepository = entidadeRepository;
        this.registroService = registroService;
    }

    /**
     * Picks the first entity whose own id equals its entidadePrincipal value, and otherwise the
     * first enabled entity. With no enabled entities the Optional is empty.
     */
    public Optional<Entidade> getEntidadePrincipal() {
        List<Entidade> entidades = getEntidades();
        Optional<Entidade> entidadePrincipal = entidades
                .stream()
                .filter(e -> e.getId().equals(e.getEntidadePrincipal()))
                .findFirst();

        if (entidadePrincipal.isPresent()) {
            return entidadePrincipal;
        }

        return entidades.stream().findFirst();
    }
    
    /**
     * Asks the registration service with a fixed code and the entity's name, so the entity must be
     * non-null.
     */
    public Boolean verificaRegistro(Entidade entidade) {
		return registroService.isValid("34", entidade.getNome());
	}

    public List<Entidade> getEntidades() {
        List <Entidade> entidadesHabilitadas = Lists.newArrayList(entidadeRepository.findAll (
            QEntidade.entidade.id.notIn(idsEntidadesNaoHabilitadasPortal())));
       
        // Sets the registrado flag on each returned entity, which costs one registration check per
        // entity.
        entidadesHabilitadas
        .stream()
        .forEach(e -> {
            e.setRegistrado(verificaRegistro(e));
        });
       
        return entidadesHabilitadas; 
    }

    /**
     * Parses the configuration's naoMostrarEntidade text, so that "3, 7" becomes [3, 7]. A missing
     * configuration or empty text gives an empty list, and a non-numeric entry throws
     * NumberFormatException.
     */
    private List<Long> idsEntidadesNaoHabilitadasPortal () {
        List<Long> ids = new ArrayList<>();
        Optional<ConfiguracaoInterface> configuracao = Optional.ofNullable(configuracaoService.getConfiguracao());
        
        if (configuracao.isPresent() && !StringUtils.isEmpty(configuracao.get().getNaoMostrarEntidade())) {
            ids = Arrays
                .asList(configuracao
                .get()
                .getNaoMostrarEntidade()
                .split(",")
            )
            .stream()
            .map(String::trim)
            .map(Long::parseLong)
            .collect(Collectors.toList()); 
            
        } 

        return ids;
    }

    public Entidade findOne(Long id) {
        return entidadeRepository.findOne(id);
    }
    
    public Integer getTamanhoReceita(Long entidade, Long exercicio) {
        return this.entidadeRepository.getTamanhoReceita(entidade, exercicio);
    }
    
    public String getUf(Long entidade) {
    	return this.entidadeRepository.getUf(entidade);
    }

    /**
     * Returns true unless the id is in the hidden list. A null id never matches, so it counts as
     * enabled.
     */
    public boolean isHabilitadoPortal(Long entidade) {
        List<Long> ids = idsEntidadesNaoHabilitadasPortal();
        return ids
            .stream()
            .filter(id -> id.equals(entidade))
            .count() == 0;
    }

    /**
     * Unlike getEntidades, this also returns hidden entities, flagging each with habilitadoPortal
     * instead of dropping it. It does not set registrado, and it re-reads the hidden list once for
     * every entity.
     */
    public List<Entidade> findAll () {
        return entidadeRepository
            .findAll()
            .stream()
            .map(e -> {
                e.setHabilitadoPortal(isHabilitadoPortal(e.getId()));
                return e;
            })
            .collect(Collectors.toList());
    }

}

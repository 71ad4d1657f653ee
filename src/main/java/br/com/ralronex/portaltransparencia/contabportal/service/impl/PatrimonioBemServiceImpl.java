/*
 * Serves the portal's asset (patrimônio) queries from the local accounting database through JPA
 * repositories. findByEntidade turns an entity id plus an optional user search into an RSQL
 * specification that runs against the configured accounting schema, then fills display fields on
 * each result. findByBem loads one asset by its four-part key and adds disposal and conservation
 * data; findPatrimonioDetalhe builds on it to resolve the location hierarchy. The remaining
 * methods forward to a repository or to PatrimonioAlienacaoService, or throw
 * NotImplementedException.
 */
package br.com.ralronex.portaltransparencia.contabportal.service.impl;

import br.com.ralronex.core.config.DBConfigProperties;
import br.com.ralronex.core.rsql.RsqlUtils;
import br.com.ralronex.oxy.adm.patrimonio.client.portal.PatrimonioEmpenhoPortalDTO;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindExercicioParams;
import br.com.ralronex.portaltransparencia.contabportal.domain.Parametro;
import br.com.ralronex.portaltransparencia.contabportal.domain.PatrimonioAlienacao;
import br.com.ralronex.portaltransparencia.contabportal.domain.PatrimonioBem;
import br.com.ralronex.portaltransparencia.contabportal.domain.QPatrimonioBem;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.PatrimonioBemBaixaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.PatrimonioBemDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.PatrimonioDetalheDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.PatrimonioMedidaImovelDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.PatrimonioTipoDominioImovelDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.enums.ParametroEnum;
import br.com.ralronex.portaltransparencia.contabportal.mapper.PatrimonioBemToDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.ParametroRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.PatrimonioBemRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.PatrimonioLocalNiveisModClafRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.PatrimonioParams;
import br.com.ralronex.portaltransparencia.contabportal.service.PatrimonioAlienacaoService;
import br.com.ralronex.portaltransparencia.contabportal.service.PatrimonioBemService;
import br.com.ralronex.portaltransparencia.rsql.CustomRsqlUtils;

import java.util.List;

import javax.persistence.EntityManager;

import org.apache.commons.lang3.NotImplementedException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;

public class PatrimonioBemServiceImpl implements PatrimonioBemService {

    private final PatrimonioBemRepository patrimonioBemRepository;
    private final PatrimonioLocalNiveisModClafRepository localNiveisModClafRepository;
    private final ParametroRepository parametroRepository;
    private final PatrimonioAlienacaoService patrimonioAlienacaoService;
    /**
     * Handed to CustomRsqlUtils to build the specification in findByEntidade; the class makes no
     * other use of it.
     */
    private final EntityManager em;
    /**
     * Provides the accounting schema name that the RSQL specification is built against.
     */
    private final DBConfigProperties dbConfigProperties;

    @Autowired
    public PatrimonioBemServiceImpl(
            PatrimonioBemRepository patrimonioBemRepository,
            PatrimonioLocalNiveisModClafRepository localNiveisModClafRepository,
            ParametroRepository parametroRepository,
            PatrimonioAlienacaoService patrimonioAlienacaoService,
            EntityManager em,
            DBConfigProperties dbConfigProperties
    ) {
        this.patrimonioBemRepository = patrimonioBemRepository;
        this.localNiveisModClafRepository = localNiveisModClafRepository;
        this.parametroRepository = parametroRepository;
        this.patrimonioAlienacaoService = patrimonioAlienacaoService;
        this.em = em;
        this.dbConfigProperties = dbConfigProperties;
    }

    @Override
    public Page<PatrimonioBemDTO> findByEntidade(Long entidade, String search, Pageable pageable) {
        StringBuilder searchBuilder = new StringBuilder();
        // The filter always starts with the entity and non-disposed condition. For example,
        // entidade 5 with search "descricao==*mesa*" becomes " id.entidade==5 and baixado=='N' and
        // (descricao==*mesa*)".
        searchBuilder.append(" id.entidade==");
        searchBuilder.append(entidade);
        searchBuilder.append(" and baixado=='N'");
        if (search != null) {
            // Parsed alone first, so a search with unbalanced parentheses is refused instead of
            // closing the group.
            RsqlUtils.parse(search);
            searchBuilder.append(" and (");
            searchBuilder.append(search);
            searchBuilder.append(")");
        }
        // The specification is built for the accounting schema read from the DB configuration, so
        // the query targets that schema.
        Specification<PatrimonioBem> specification = CustomRsqlUtils.createSpecFrom(
                em,
                searchBuilder.toString(),
                dbConfigProperties.getContabilidade().getSchema());
        // Only the page number and size are kept from the caller's pageable; its sort is replaced
        // by ascending id.tipo then id.chapa.
        PageRequest pageRequest = PageRequest.of(
                pageable.getPageNumber(),
                pageable.getPageSize(),
                Sort.Direction.ASC, "id.tipo", "id.chapa");
        Page<PatrimonioBemDTO> list = patrimonioBemRepository.findAll(specification, pageRequest).map(new PatrimonioBemToDTO());

        // Iterating the page yields the DTOs it holds, so these changes show up in the returned
        // page.
        for (PatrimonioBemDTO patrimonioBemDTO : list) {
            patrimonioBemDTO.setDisplayTipoIncorporacao(patrimonioBemDTO.getTipoIncorporacao().getDescricao());
            // Only "M" gets a readable label; any other type code is shown as the raw code, so "I"
            // stays "I".
            if ("M".equals(patrimonioBemDTO.getTipo()))
                patrimonioBemDTO.setDisplayTipoPatrimonio("Móvel");
            else {
                patrimonioBemDTO.setDisplayTipoPatrimonio(patrimonioBemDTO.getTipo());
            }
        }
        return list;
    }

    @Override
    public Page<PatrimonioBemDTO> getListPatrimonioBem(Pageable pageable, PatrimonioParams params) {
        return patrimonioBemRepository.getListPatrimonioBem(pageable, params);
    }

    @Override
    public PatrimonioBem findByBem(PatrimonioParams params) {
        Long entidade = params.getEntidade();
        String tipo = params.getTipo();
        Long bem = params.getBem();
        String chapa = params.getChapa();

        // All four key parts must match; when no asset is found, the caller gets an
        // IllegalStateException instead of null.
        PatrimonioBem patrimonioBem = patrimonioBemRepository
                .findOne(QPatrimonioBem.patrimonioBem.id().entidade.eq(entidade)
                        .and(QPatrimonioBem.patrimonioBem.id().tipo.eq(tipo))
                        .and(QPatrimonioBem.patrimonioBem.id().bem.eq(bem))
                        .and(QPatrimonioBem.patrimonioBem.id().chapa.eq(chapa)))
                .orElseThrow(() -> new IllegalStateException("Não foi possível encontrar o patrimônio bem"));

        if (patrimonioBem.getBaixado()) {
            // This changes the caller's params object, so the baixado flag of "S" also reaches
            // findEstadoConservacao below and stays set after the method returns.
            params.setBaixado("S");

            List<PatrimonioBemBaixaDTO> list = patrimonioBemRepository.findPatrimonioBemBaixa(params);

            if (!list.isEmpty()) {
                // Only the first disposal row is used; it supplies the buyer name, justification
                // and disposal type, and any further rows are ignored.
                list.stream().findFirst().ifPresent(baixa -> patrimonioBem.setNomeComprador(baixa.getNomeComprador()));
                list.stream().findFirst().ifPresent(baixa -> patrimonioBem.setJustificativa(baixa.getJustificativa()));
                list.stream().findFirst().ifPresent(baixa -> patrimonioBem.setTipoBaixa(baixa.getTipoBaixa()));
            }
        }

        // Runs for every asset, disposed or not, with the params as they are at this point.
        patrimonioBem.setEstadoConservacao(patrimonioBemRepository.findEstadoConservacao(params));

        return patrimonioBem;
    }

    @Override
    public List<PatrimonioDetalheDTO> findPatrimonioDetalhe(PatrimonioParams params) {
        // Called first so that a missing asset ends the request with findByBem's
        // IllegalStateException before the parameter lookup runs.
        PatrimonioBem patrimonioBem = findByBem(params);
        // The location classification model is read per entity and exercise; its valor is used
        // without a check, so that parameter must exist for the request.
        Parametro parametro = parametroRepository.findByEntidadeExercicioModuloAndCodigo(
                params.getEntidade(),
                params.getExercicio(),
                ParametroEnum.MODELOCLASSIFICAOLOCAIS.getModulo().getValue(),
                ParametroEnum.MODELOCLASSIFICAOLOCAIS.getCodigo()
        );

        // Returns the location levels for the asset's current location under that model.
        return localNiveisModClafRepository.findByLocalAtualEntidadeAndModelo(
                patrimonioBem.getLocalAtual(),
                params.getEntidade(),
                parametro.getValor()
        );
    }

    @Override
    public List<UltimaAtualizacaoDTO> findUltimasAtualizacoes(FindExercicioParams params) {
        return patrimonioBemRepository.findUltimasAtualizacoes(params);
    }

    @Override
    public List<PatrimonioAlienacao> findAlienacoesByTipo(String tipo) {
        return patrimonioAlienacaoService.findByTipo(tipo);
    }

    @Override
    public List<PatrimonioAlienacao> findAlienacoesByClassificacao(String classificcao) {
        throw new NotImplementedException("TO not implemented yet.");
    }

    @Override
    public List<PatrimonioEmpenhoPortalDTO> findEmpenhos(PatrimonioParams params) {
        throw new NotImplementedException("TO not implemented yet.");
    }

    @Override
    public List<PatrimonioMedidaImovelDTO> findMedidas(PatrimonioParams params) {
        // Always throws NotImplementedException, so callers must handle the exception instead of a
        // list; PatrimonioBemServiceOxyImpl answers this call through its client.
        throw new NotImplementedException("Medidas do Imóvel Somente Disponível no Ambiente OXY.");
    }

    @Override
    public List<PatrimonioTipoDominioImovelDTO> findTipoDominios(PatrimonioParams params) {
        throw new NotImplementedException("Domínios do Imóvel Somente Disponível no Ambiente OXY.");
    }

}

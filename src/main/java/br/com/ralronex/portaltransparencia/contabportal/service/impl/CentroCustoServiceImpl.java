/*
 * Lists an entity's active cost centres, split into non-consumption centres (findAllEstocadores)
 * and consumption centres (findAllConsumidores). findAllEstocadores first reads the
 * PARAM_CENTROCUSTO_MOVIMENTACAO parameter for the entity and year through PortalParametroService.
 * When SimNao maps that value to true, it uses repository queries limited to centres with
 * movements. Otherwise it loads all active non-consumption centres and filters them by orgao in
 * memory. findAllConsumidores ignores both the parameter and orgao.
 */
package br.com.ralronex.portaltransparencia.contabportal.service.impl;

import static br.com.ralronex.portaltransparencia.admportal.domain.Parametros.PARAM_CENTROCUSTO_MOVIMENTACAO;
import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;
import static java.util.stream.Collectors.toList;

import br.com.ralronex.core.enumerable.common.SimNao;
import br.com.ralronex.portaltransparencia.admportal.service.PortalParametroService;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.CentroCustoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.converter.CentroCustoConverter;
import br.com.ralronex.portaltransparencia.contabportal.repository.CentroCustoRepository;
import br.com.ralronex.portaltransparencia.contabportal.service.CentroCustoService;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import org.springframework.stereotype.Service;

@Service
public class CentroCustoServiceImpl implements CentroCustoService {

    private final CentroCustoRepository centroCustoRepository;
    private final PortalParametroService parametroService;

    public CentroCustoServiceImpl(CentroCustoRepository repos, PortalParametroService parametroService) {
        this.centroCustoRepository = repos;
        this.parametroService = parametroService;
    }

    @Override
    public List<CentroCustoDTO> findAllEstocadores(Long entidade, Long exercicio, String orgao) {
        if (mostrarSomenteCentroCustoComMovimentacao(entidade, exercicio)) {
            // This branch does not use exercicio in the query. It returns DTOs from the repository
            // as they are, without CentroCustoConverter. A given orgao narrows the query to it.
            if (StringUtils.isNotBlank(orgao)) {
                return centroCustoRepository.findByAtivoAndCentroDeOrigemAndComMovimentacaoAndEntidadeAndOrgao(entidade, orgao);
            }
            return centroCustoRepository.findByAtivoAndCentroDeOrigemAndComMovimentacaoAndEntidade(entidade);
        }

        // Fallback path: centres with the consumption flag FALSE, kept in id order. A blank orgao
        // (null, empty or whitespace) keeps every centre. Otherwise the match is exact and
        // case-sensitive, so orgao "02" keeps a centre whose getOrgao is "02" but drops one with
        // "2".
        return centroCustoRepository.findByAtivoTrueAndCentroDeConsumoAndIdEntidadeOrderByIdCentroCusto(FALSE, entidade)
                .stream()
                .filter(centroCusto -> StringUtils.isBlank(orgao) || orgao.equals(centroCusto.getOrgao()))
                .map(CentroCustoConverter::toDTO).collect(toList());
    }

    @Override
    public List<CentroCustoDTO> findAllConsumidores(Long entidade) {
        // Consumption centres (flag TRUE) in id order, with no parameter lookup and no orgao
        // filter.
        return centroCustoRepository.findByAtivoTrueAndCentroDeConsumoAndIdEntidadeOrderByIdCentroCusto(TRUE, entidade)
                .stream()
                .map(CentroCustoConverter::toDTO)
                .collect(toList());
    }

    /**
     * The Boolean result is unboxed by the if in findAllEstocadores, so a null here would throw
     * NullPointerException there.
     */
    private Boolean mostrarSomenteCentroCustoComMovimentacao(Long entidade, Long exercicio) {
        String valorCentroCustoComMovimentacao = this.parametroService.getPortalParametroValor(entidade, exercicio, PARAM_CENTROCUSTO_MOVIMENTACAO);
        return SimNao.toBoolean(valorCentroCustoComMovimentacao);
    }
}

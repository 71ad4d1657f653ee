/*
 * Serves vehicle data by passing each query to a VeiculoClient and converting the objects it
 * returns into the portal's DTOs. findByEntidade first builds a query expression limited to the
 * entity. getGastosVeiculo first checks its parameters and reads an expense-type value from
 * PortalParametroService. Every method except getGastosVeiculo turns a null client response into
 * an empty list, an empty page or an empty DTO. The only fields are the two injected
 * collaborators, both final.
 */
package br.com.ralronex.portaltransparencia.contabportal.service.impl;

import br.com.ralronex.patrimonio.client.VeiculoClient;
import br.com.ralronex.portaltransparencia.admportal.service.PortalParametroService;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindExercicioParams;
import br.com.ralronex.portaltransparencia.contabportal.domain.PatrimonioAlienacao;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.VeiculoArquivoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.VeiculoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.VeiculoGastoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.VeiculoGastoManutencaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.VeiculoListDTO;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.VeiculoParams;
import br.com.ralronex.portaltransparencia.contabportal.service.VeiculoService;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;

public class VeiculoServiceOxyImpl implements VeiculoService {

    /**
     * This is the parameter code looked up for the entity and exercise; the value stored under it,
     * not this number, is what goes to the client as the expense type.
     */
    private final static long PARAMETRO_TIPO_GASTO = 23L;

    private final VeiculoClient veiculoClient;
    private final PortalParametroService portalParametroService;

    @Autowired
    public VeiculoServiceOxyImpl(VeiculoClient veiculoClient, PortalParametroService portalParametroService) {
        this.veiculoClient = veiculoClient;
        this.portalParametroService = portalParametroService;
    }

    /**
     * The query always keeps results to the given entity or to shared vehicles, then ANDs the
     * caller's filter in its own parentheses: for entidade 5 and search "placa=='ABC*'" the client
     * receives "(entidade==5 or compartilhaEntidade==true) and (placa=='ABC*')". exercicio is not
     * used.
     */
    @Override
    public Page<VeiculoListDTO> findByEntidade(Long entidade, Long exercicio, String search, Pageable pageable) {
        StringBuilder searchBuilder = new StringBuilder()
                .append("(entidade==").append(entidade).append(" or compartilhaEntidade==true)");

        if (StringUtils.isNotBlank(search)) {
            // Every occurrence of "search=" is removed, not only a leading one.
            if(search.contains("search=")){
                search = search.replace("search=", "");
            }
            // Balance is required so the filter stays inside its parentheses: "a==1) or (b==2"
            // would close the group early and put its or beside the entity clause.
            if (!isAgrupamentoBalanceado(search)) {
                throw new IllegalArgumentException("Filtro de pesquisa inválido.");
            }
            searchBuilder.append(" and (").append(search).append(")");
        }

        // The page is rebuilt with the caller's pageable and the client's total, so page counts
        // stay correct after mapping; a null response gives an empty page without that pageable.
        return Optional.ofNullable(veiculoClient.findAllByEntidade(searchBuilder.toString(), pageable))
                .map(veiculosPage -> new PageImpl<>(veiculosPage
                        .getContent()
                        .stream()
                        .map(VeiculoListDTO::fromOxyDTO)
                        .collect(Collectors.toList()), pageable, veiculosPage.getTotalElements()))
                .orElse(new PageImpl<>(Collections.emptyList()));
    }

    /**
     * Returns an empty list unless entity, exercise and vehicle are all set, since the parameter
     * lookup needs the entity and exercise.
     */
    @Override
    public List<VeiculoGastoDTO> getGastosVeiculo(VeiculoParams params) {

        if(validarParametros(params)){
            String tipoGasto = portalParametroService.getPortalParametroValor(
                    params.getEntidade(), params.getExercicio(), PARAMETRO_TIPO_GASTO);

            return veiculoClient.getGastosVeiculo(params.toOxyObject(), tipoGasto)
                    .stream()
                    .map(VeiculoGastoDTO::fromOxyObject)
                    .collect(Collectors.toList());
        }

        return Collections.emptyList();
    }

    /**
     * Tracks parenthesis depth only outside quoted text. A single or double quote opens a literal
     * that only the same quote char closes, and inside it a backslash skips the next char.
     * "nome=='a)b'" and "x=='it\'s'" pass, while "(a" and "'a" fail because they end with depth 1
     * or an open literal.
     */
    private static boolean isAgrupamentoBalanceado(String search) {
        int nivel = 0;
        char aspas = 0;
        boolean escape = false;
        for (char c : search.toCharArray()) {
            if (aspas != 0) {
                if (escape) {
                    escape = false;
                } else if (c == '\\') {
                    escape = true;
                } else if (c == aspas) {
                    aspas = 0;
                }
            } else if (c == '\'' || c == '"') {
                aspas = c;
            } else if (c == '(') {
                nivel++;
            } else if (c == ')' && --nivel < 0) {
                return false;
            }
        }
        return nivel == 0 && aspas == 0;
    }

    /**
     * A null params object counts as invalid instead of being dereferenced.
     */
    private boolean validarParametros(VeiculoParams params){
        return Objects.nonNull(params)
                && Objects.nonNull(params.getEntidade())
                && Objects.nonNull(params.getExercicio())
                && Objects.nonNull(params.getVeiculoOxy());
    }

    @Override
    public List<PatrimonioAlienacao> findAlienacoes() {
        return Optional.ofNullable(veiculoClient.findAlienacoes())
                .map(veiculos -> veiculos
                        .stream()
                        .map(PatrimonioAlienacao::fromOxy)
                        .collect(Collectors.toList())
                ).orElse(Collections.emptyList());
    }

    /**
     * Makes two client calls, one for the vehicle and one for its files, converting params for
     * each. If the vehicle lookup returns null, an empty VeiculoDTO still receives the files, so
     * the result is never null. params itself must not be null.
     */
    @Override
    public VeiculoDTO findVeiculo(VeiculoParams params) {
        VeiculoDTO veiculoDTO =  Optional.ofNullable(veiculoClient.findVeiculo(params.toOxyObject()))
                .map(VeiculoDTO::fromOxyObject)
                .orElse(new VeiculoDTO());

        veiculoDTO.setArquivos(Optional.ofNullable(veiculoClient.findVeiculoArquivos(params.toOxyObject()))
                .map(response -> response
                        .stream()
                        .map(VeiculoArquivoDTO::fromOxyObject)
                        .collect(Collectors.toList())
                )
                .orElse(Collections.emptyList()));

        return veiculoDTO;
    }

    /**
     * Each record becomes a VeiculoGastoManutencaoDTO, and a null response becomes an empty list;
     * the pneu, bateria, abastecimento and peca queries below follow the same pattern.
     */
    @Override
    public List<VeiculoGastoManutencaoDTO> findGastosManutencaoByVeiculo(VeiculoParams params) {
        return Optional.ofNullable(veiculoClient.findGastosManutencaoByVeiculo(params.toOxyObject()))
                .map(response -> response.stream()
                        .map(VeiculoGastoManutencaoDTO::fromOxyObject)
                        .collect(Collectors.toList()))
                .orElse(Collections.emptyList());
    }

    @Override
    public List<VeiculoGastoManutencaoDTO> findGastosPneuByVeiculo(VeiculoParams params) {
        return Optional.ofNullable(veiculoClient.findGastosPneuByVeiculo(params.toOxyObject()))
                .map(response -> response.stream()
                        .map(VeiculoGastoManutencaoDTO::fromOxyObject)
                        .collect(Collectors.toList()))
                .orElse(Collections.emptyList());
    }

    @Override
    public List<VeiculoGastoManutencaoDTO> findGastosBateriaByVeiculo(VeiculoParams params) {
        return Optional.ofNullable(veiculoClient.findGastosBateriaByVeiculo(params.toOxyObject()))
                .map(response -> response.stream()
                        .map(VeiculoGastoManutencaoDTO::fromOxyObject)
                        .collect(Collectors.toList()))
                .orElse(Collections.emptyList());
    }

    @Override
    public List<VeiculoGastoManutencaoDTO> findGastosAbastecimentoByVeiculo(VeiculoParams params) {
        return Optional.ofNullable(veiculoClient.findGastosAbastecimentoByVeiculo(params.toOxyObject()))
                .map(response -> response.stream()
                        .map(VeiculoGastoManutencaoDTO::fromOxyObject)
                        .collect(Collectors.toList()))
                .orElse(Collections.emptyList());
    }

    @Override
    public List<VeiculoGastoManutencaoDTO> findGastosPecaByVeiculo(VeiculoParams params) {
        return Optional.ofNullable(veiculoClient.findGastosPecaByVeiculo(params.toOxyObject()))
                .map(response -> response.stream()
                        .map(VeiculoGastoManutencaoDTO::fromOxyObject)
                        .collect(Collectors.toList()))
                .orElse(Collections.emptyList());
    }

    /**
     * Unlike the vehicle queries, this one converts with toOxyPatrimonioObject and maps with
     * fromOxyPatrimonioObject.
     */
    @Override
    public List<UltimaAtualizacaoDTO> findUltimaAtualizacao(FindExercicioParams params) {
        return Optional.ofNullable(veiculoClient.findUltimaAtualizacao(params.toOxyPatrimonioObject()))
                    .map(response-> response
                            .stream()
                            .map(UltimaAtualizacaoDTO::fromOxyPatrimonioObject)
                            .collect(Collectors.toList()))
                    .orElse(Collections.emptyList());
    }
}

/*
 * Looks up job positions (cargos), salary tables, occupational groups and group levels for the
 * transparency portal. Cargo lists come from custom repository queries. The three lookup lists are
 * built by query by example: each method fills a probe entity from CargoParams, leaves absent
 * optional filters null, and runs the probe through one shared matcher created in the constructor.
 * The lookup methods first pass params to entidadeAiseService, so the entity value read afterwards
 * for the probe key is whatever that call leaves on params.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service.impl;

import br.com.ralronex.folhapagamento.client.domain.CargoReduzidoDTO;
import br.com.ralronex.folhapagamento.client.domain.MatrizSalarialDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaCargoDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaCargoQuadroSalarialDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaCargoQuadroSalarialViewDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaCargoViewDTO;
import br.com.ralronex.folhapagamento.client.domain.QuadroSalarialDTO;
import br.com.ralronex.folhapagamento.client.domain.enums.CargoTipo;
import br.com.ralronex.portaltransparencia.aiseportal.domain.Cargo;
import br.com.ralronex.portaltransparencia.aiseportal.domain.CargoPk;
import br.com.ralronex.portaltransparencia.aiseportal.domain.GrupoOcupacional;
import br.com.ralronex.portaltransparencia.aiseportal.domain.GrupoOcupacionalNivel;
import br.com.ralronex.portaltransparencia.aiseportal.domain.GrupoOcupacionalNivelPk;
import br.com.ralronex.portaltransparencia.aiseportal.domain.GrupoOcupacionalPk;
import br.com.ralronex.portaltransparencia.aiseportal.domain.QuadroSalarial;
import br.com.ralronex.portaltransparencia.aiseportal.domain.QuadroSalarialPk;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.CargoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.CargoFaixaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.repository.CargoRepository;
import br.com.ralronex.portaltransparencia.aiseportal.repository.GrupoOcupacionalNivelRepository;
import br.com.ralronex.portaltransparencia.aiseportal.repository.GrupoOcupacionalRepository;
import br.com.ralronex.portaltransparencia.aiseportal.repository.QuadroSalarialRepository;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.CargoParams;
import br.com.ralronex.portaltransparencia.aiseportal.service.CargoService;
import br.com.ralronex.portaltransparencia.aiseportal.service.EntidadeAiseService;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;

import org.springframework.data.domain.Example;
import org.springframework.data.domain.ExampleMatcher;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;

@AllArgsConstructor
public class CargoServiceImpl implements CargoService {

    private final CargoRepository cargoRepository;
    private final QuadroSalarialRepository quadroSalarialRepository;
    private final GrupoOcupacionalRepository grupoOcupacionalRepository;
    private final GrupoOcupacionalNivelRepository grupoOcupacionalNivelRepository;
    /**
     * Shared by the three example lookups: every non-null probe property must match, descricao as
     * a case-insensitive substring and other string properties as case-insensitive equality; null
     * properties are ignored.
     */
    private final ExampleMatcher matcher;
    private final EntidadeAiseService entidadeAiseService;

    /**
     * Builds the matcher here so every lookup uses identical rules; the grupoOcupacionalNivel
     * argument is the level repository.
     */
    public CargoServiceImpl(CargoRepository cargoRepository, QuadroSalarialRepository quadroSalarialRepository, GrupoOcupacionalRepository grupoOcupacionalRepository, GrupoOcupacionalNivelRepository grupoOcupacionalNivel, EntidadeAiseService entidadeAiseService) {
        this.cargoRepository = cargoRepository;
        this.quadroSalarialRepository = quadroSalarialRepository;
        this.grupoOcupacionalRepository = grupoOcupacionalRepository;
        this.grupoOcupacionalNivelRepository = grupoOcupacionalNivel;
        // Because of matching(), all conditions must hold together; for example, descricao "saud"
        // with entity 2 finds a row described "SAUDE MENTAL" only if that row's entity is also 2.
        this.matcher = ExampleMatcher.matching()
                .withMatcher("descricao", genericMatcher -> genericMatcher.contains())
                .withIgnoreCase();
        this.entidadeAiseService = entidadeAiseService;
    }

    @Override
    public List<Cargo> findCargo(CargoParams params) {
        // Only cargos returned by the faixa query are mapped; an empty result gives an empty list.
        List<CargoDTO> cargoDTO = cargoRepository.findCargosComFaixa(params);
        List<Cargo> cargo = new ArrayList<>();
        cargoDTO.forEach(c -> {
            // Each key pairs the entity from params, as passed in, with the row's cargo code; the
            // DTO supplies only the cargo code, classificacao and descricao.
            CargoPk pk = new CargoPk(params.getEntidade(),c.getCargo());
            cargo.add(new Cargo(pk, c.getClassificacao(), c.getDescricao()));
        });
        return cargo;
    }

    @Override
    public List<QuadroSalarial> findQuadroSalarial(CargoParams params) {
        // Runs before getEntidade() is read below, so the key uses the entity value this call
        // leaves on params.
        this.entidadeAiseService.setCodigoEntidadeAise(params);
        QuadroSalarialPk pk = new QuadroSalarialPk(params.getEntidade());
        // A missing descricao becomes null, which the matcher ignores, so the search returns every
        // salary table of the entity.
        QuadroSalarial quadroSalarial = new QuadroSalarial(pk, params.getDescricao().orElse(null));
        // findAll returns an Iterable; Lists.newArrayList copies it into a list.
        return Lists.newArrayList(quadroSalarialRepository.findAll(Example.of(quadroSalarial, matcher)));
    }

    @Override
    public List<GrupoOcupacional> findGrupoOcupacional(CargoParams params) {
        this.entidadeAiseService.setCodigoEntidadeAise(params);
        // Without a quadro, the key's quadro is null and ignored, so groups of every salary table
        // of the entity are returned.
        GrupoOcupacionalPk pk = new GrupoOcupacionalPk(params.getEntidade(), params.getQuadro().orElse(null));
        GrupoOcupacional grupo = new GrupoOcupacional(pk, params.getDescricao().orElse(null));
        return Lists.newArrayList(grupoOcupacionalRepository.findAll(Example.of(grupo, matcher)));
    }

    @Override
    public List<GrupoOcupacionalNivel> findGrupoOcupacionalNivel(CargoParams params) {
        this.entidadeAiseService.setCodigoEntidadeAise(params);
        String quadro = params.getQuadro().orElse(null);
        String grupo = params.getGrupo().orElse(null);
        // Quadro and grupo narrow the levels only when present; for example, a quadro with no
        // grupo returns the levels of all groups in that table.
        GrupoOcupacionalNivelPk pk = new GrupoOcupacionalNivelPk(params.getEntidade(), quadro, grupo);
        GrupoOcupacionalNivel grupoNivel = new GrupoOcupacionalNivel(pk, params.getDescricao().orElse(null));

        return Lists.newArrayList(grupoOcupacionalNivelRepository.findAll(Example.of(grupoNivel, matcher)));
    }

    @Override
    public Page<CargoFaixaDTO> findCargos(CargoParams params, Pageable pageable) {
        // Paging and filtering are left to the repository query; params pass through without the
        // entity step the lookups apply.
        return cargoRepository.findCargos(params, pageable);
    }

    @Override
    public List<CargoFaixaDTO> findFaixas(CargoParams params) {
        // Same pass-through as findCargos, but without paging.
        return cargoRepository.findFaixas(params);
    }

    @Override
    public Page<PortalTransparenciaCargoDTO> findCargosOxy(CargoParams params, Pageable pageable) {
        return new PageImpl<>(new ArrayList<>(), pageable,0);
    }

    @Override
    public List<PortalTransparenciaCargoViewDTO> getMatrizVigente(CargoParams params) {
        return new ArrayList<>();
    }

    @Override
    public List<CargoTipo> getTipoCargo(String descricao) {
        return new ArrayList<>();
    }

    @Override
    public List<String> getVigenciasMatrizSalarial(Long matrizId) {
        return new ArrayList<>();
    }

    @Override
    public List<CargoReduzidoDTO> getCargosReduzido(Long entidadeId, String descricao) {
        return new ArrayList<>();
    }

    @Override
    public List<MatrizSalarialDTO> findAllMatrizSalarial(Long entidadeId, String nomeMatrizSalarial) {
        return new ArrayList<>();
    }

    @Override
    public List<QuadroSalarialDTO> findAllQuadroSalarial(Long entidadeId, String nomeQuadroSalarial) {
        return new ArrayList<>();
    }

    @Override
    public Boolean getUtilizaNovaMatriz(Long entidadeId) {
        return null;
    }

    @Override
    public Page<PortalTransparenciaCargoQuadroSalarialDTO> findCargosQuadroSalarialOxy(CargoParams params, Pageable pageable) {
        return new PageImpl<>(new ArrayList<>(), pageable, 0);
    }

    @Override
    public PortalTransparenciaCargoQuadroSalarialViewDTO getCargoDetalhes(CargoParams params) {
        return new PortalTransparenciaCargoQuadroSalarialViewDTO();
    }

}

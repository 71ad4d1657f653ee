/*
 * Declares the job-position (cargo) queries for the portal. One family returns local Cargo,
 * QuadroSalarial, GrupoOcupacional and level lists and CargoFaixaDTO pages or lists. A second
 * family returns folha-pagamento client DTOs: the Oxy-suffixed pages, the current salary matrix,
 * position types, matrix validity periods, reduced position lists, and salary matrix and quadro
 * lookups. Most methods take CargoParams. The three name lookups take an entity id and a text
 * filter, and two methods take a salary plan id.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service;

import br.com.ralronex.folhapagamento.client.domain.CargoReduzidoDTO;
import br.com.ralronex.folhapagamento.client.domain.MatrizSalarialDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaCargoDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaCargoQuadroSalarialDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaCargoQuadroSalarialViewDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaCargoViewDTO;
import br.com.ralronex.folhapagamento.client.domain.QuadroSalarialDTO;
import br.com.ralronex.folhapagamento.client.domain.enums.CargoTipo;
import br.com.ralronex.portaltransparencia.aiseportal.domain.Cargo;
import br.com.ralronex.portaltransparencia.aiseportal.domain.GrupoOcupacional;
import br.com.ralronex.portaltransparencia.aiseportal.domain.GrupoOcupacionalNivel;
import br.com.ralronex.portaltransparencia.aiseportal.domain.QuadroSalarial;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.CargoFaixaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.CargoParams;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface CargoService {

    List<Cargo> findCargo(CargoParams cargoParams);

    List<QuadroSalarial> findQuadroSalarial(CargoParams cargoParams);

    List<GrupoOcupacional> findGrupoOcupacional(CargoParams cargoParams);

    List<GrupoOcupacionalNivel> findGrupoOcupacionalNivel(CargoParams cargoParams);

    Page<CargoFaixaDTO> findCargos(CargoParams cargoParams, Pageable pageable);

    List<CargoFaixaDTO> findFaixas(CargoParams cargoParams);


    /**
     * The final modifiers on these parameters are not part of the method signature, so
     * implementations may declare the same parameters without final.
     */
    Page<PortalTransparenciaCargoDTO> findCargosOxy(final CargoParams cargoParams, final Pageable pageable);

    List<PortalTransparenciaCargoViewDTO> getMatrizVigente(CargoParams cargoParams);

    List<CargoTipo> getTipoCargo(String vinculoEmpregaticio);

    List<String> getVigenciasMatrizSalarial(Long planoSalarial);

    List<CargoReduzidoDTO> getCargosReduzido(Long entidadeId, String descricao);

    List<MatrizSalarialDTO> findAllMatrizSalarial(Long entidadeId, String nomeMatrizSalarial);

    /**
     * Returns a boxed Boolean, so a caller that unboxes it in a condition gets a
     * NullPointerException if an implementation returns null.
     */
    Boolean getUtilizaNovaMatriz(Long planoSalarial);

    Page<PortalTransparenciaCargoQuadroSalarialDTO> findCargosQuadroSalarialOxy(final CargoParams cargoParams, final Pageable pageable);

    PortalTransparenciaCargoQuadroSalarialViewDTO getCargoDetalhes(CargoParams cargoQuadroSalarialParams);

    List<QuadroSalarialDTO> findAllQuadroSalarial(Long entidadeId, String nomeQuadroSalarial);

}

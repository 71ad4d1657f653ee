/*
 * Answers cargo and salary-structure queries for the portal by forwarding them to the folha
 * integration client. The six older finder methods return empty results without any remote call.
 * The main logic is in findCargosOxy, which first asks the client whether the entity uses the new
 * matriz. If it does, cargos are read from the quadro salarial endpoint and each one is copied
 * into the older PortalTransparenciaCargoDTO shape; otherwise they are read directly. Most other
 * methods build a filter DTO from CargoParams and return the client's answer unchanged.
 * getTipoCargo filters the local CargoTipo enum without any remote call.
 */
package br.com.ralronex.portaltransparencia.folhaportal.service;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.core.utils.StringUtils;
import br.com.ralronex.folhapagamento.client.IntegracaoFolhaPortalTransparenciaClient;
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
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter.CargoParamsConverter;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.CargoParams;
import br.com.ralronex.portaltransparencia.aiseportal.service.CargoService;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;

@AllArgsConstructor
public class CargoServiceOxy implements CargoService {

    private final IntegracaoFolhaPortalTransparenciaClient integracaoFolhaPortalTransparenciaClient;

    /**
     * findCargo, findQuadroSalarial, findGrupoOcupacional and findGrupoOcupacionalNivel all ignore
     * params and return a new empty mutable list.
     */
    @Override
    public List<Cargo> findCargo(CargoParams params) {
        return new ArrayList<>();
    }

    @Override
    public List<QuadroSalarial> findQuadroSalarial(CargoParams params) {
        return new ArrayList<>();
    }

    @Override
    public List<GrupoOcupacional> findGrupoOcupacional(CargoParams params) {
        return new ArrayList<>();
    }

    @Override
    public List<GrupoOcupacionalNivel> findGrupoOcupacionalNivel(CargoParams params) {
        return new ArrayList<>();
    }

    @Override
    public Page<CargoFaixaDTO> findCargos(CargoParams params, Pageable pageable) {
        // Unlike an unpaged empty page, this one keeps the caller's pageable with a total of zero,
        // so the page metadata reflects the requested page and size.
        return new PageImpl<>(new ArrayList<>(), pageable, 0);
    }

    @Override
    public List<CargoFaixaDTO> findFaixas(CargoParams params) {
        // Faixas are not loaded here either, and params are ignored.
        return new ArrayList<>();
    }

    @Override
    public Page<PortalTransparenciaCargoDTO> findCargosOxy(CargoParams params, Pageable pageable) {
        EloPage<PortalTransparenciaCargoDTO> cargos;
        // The data source is chosen per request by asking the remote client, so every call makes
        // one remote call for the flag and a second one for the data.
        if (this.getUtilizaNovaMatriz(params.getEntidade())) {
            EloPage<PortalTransparenciaCargoQuadroSalarialDTO> cargoQuadroSalarialDTO = integracaoFolhaPortalTransparenciaClient.findCargosQuadroSalarial(CargoParamsConverter.toFiltroDTO(params), pageable);
            // Copies each item field by field into the legacy DTO. quadroSalarialPath goes into
            // matrizSalarialNome and quadroSalarialDescricao into planoSalarialDescricao, so
            // callers see quadro data under matriz-named fields. Any field not set here keeps the
            // DTO's default value.
            List<PortalTransparenciaCargoDTO> mappedContent = cargoQuadroSalarialDTO.getContent().stream().map(item -> {
                PortalTransparenciaCargoDTO dto = new PortalTransparenciaCargoDTO();
                dto.setId(item.getId());
                dto.setEntidade(item.getEntidade());
                dto.setDescricao(item.getDescricao());
                dto.setCargoTipo(item.getCargoTipo());
                dto.setQuantidadeVagas(item.getQuantidadeVagas());
                dto.setQuantidadeVagasOcupadas(item.getQuantidadeVagasOcupadas());
                dto.setQuantidadeVagasDisponiveis(item.getQuantidadeVagasDisponiveis());
                dto.setMatrizSalarialNome(item.getQuadroSalarialPath());
                dto.setPlanoSalarialDescricao(item.getQuadroSalarialDescricao());
                dto.setFaixas(item.getFaixas());
                return dto;
            }).collect(Collectors.toList());
            // The list constructor knows only the mapped content, so totals, number and size are
            // copied from the remote page by hand. Only totalElements is read afterwards.
            EloPage<PortalTransparenciaCargoDTO> eloPage  = new EloPage<>(mappedContent);
            eloPage.setTotalElements(cargoQuadroSalarialDTO.getTotalElements());
            eloPage.setTotalPages(cargoQuadroSalarialDTO.getTotalPages());
            eloPage.setNumber(cargoQuadroSalarialDTO.getNumber());
            eloPage.setSize(cargoQuadroSalarialDTO.getSize());
            cargos = eloPage;
        } else {
            // Without the new matriz, the client already returns PortalTransparenciaCargoDTO
            // pages, so no mapping is needed.
            cargos = integracaoFolhaPortalTransparenciaClient.findAllCargos(CargoParamsConverter.toFiltroDTO(params), pageable);
        }
        // Both branches end here. The page is rebuilt from the content and the remote total with
        // the caller's pageable, so the EloPage's own number and size never reach the caller.
        return new PageImpl<>(cargos.getContent(), pageable, cargos.getTotalElements());
    }

    @Override
    public List<PortalTransparenciaCargoViewDTO> getMatrizVigente(CargoParams params) {
        return integracaoFolhaPortalTransparenciaClient.getCargoMatrizVigente(CargoParamsConverter.toFiltroDTO(params));
    }

    @Override
    public List<CargoTipo> getTipoCargo(String descricao) {
        // Both sides pass through the same StringUtils.retiraAcentos and toLowerCase before a
        // substring check, so matching is case-insensitive containment on the normalized text.
        // Results keep the declaration order of CargoTipo.values().
        return Stream.of(CargoTipo.values())
                .filter(cargoTipo ->
                        StringUtils.retiraAcentos(cargoTipo.getDescricao()).toLowerCase()
                                .contains(StringUtils.retiraAcentos(descricao).toLowerCase()))
                .collect(Collectors.toList());
    }

    @Override
    public List<String> getVigenciasMatrizSalarial(Long matrizId) {
        // This is a direct pass-through: matrizId goes to the client without any check.
        return integracaoFolhaPortalTransparenciaClient.getAllVigenciasMatriz(matrizId);
    }

    @Override
    public List<CargoReduzidoDTO> getCargosReduzido(Long entidadeId, String descricao) {
        return integracaoFolhaPortalTransparenciaClient.getCargosReduzido(entidadeId, descricao);
    }

    @Override
    public List<MatrizSalarialDTO> findAllMatrizSalarial(Long entidadeId, String nomeMatrizSalarial) {
        return integracaoFolhaPortalTransparenciaClient.findAllMatrizSalarial(entidadeId, nomeMatrizSalarial);
    }

    @Override
    public List<QuadroSalarialDTO> findAllQuadroSalarial(Long entidadeId, String nomeQuadroSalarial) {
        return integracaoFolhaPortalTransparenciaClient.findAllQuadroSalarial(entidadeId, nomeQuadroSalarial);
    }

    @Override
    public Boolean getUtilizaNovaMatriz(Long entidadeId) {
        // findCargosOxy also calls this internally to choose its data source.
        return integracaoFolhaPortalTransparenciaClient.getUtilizaNovaMatriz(entidadeId);
    }

    @Override
    public Page<PortalTransparenciaCargoQuadroSalarialDTO> findCargosQuadroSalarialOxy(CargoParams params, Pageable pageable) {
        // Makes the same remote call as the new-matriz branch of findCargosOxy but returns the
        // quadro salarial DTOs without remapping them.
        EloPage<PortalTransparenciaCargoQuadroSalarialDTO> cargos = integracaoFolhaPortalTransparenciaClient.findCargosQuadroSalarial(CargoParamsConverter.toFiltroDTO(params), pageable);
        return new PageImpl<>(cargos.getContent(), pageable, cargos.getTotalElements());
    }

    @Override
    public PortalTransparenciaCargoQuadroSalarialViewDTO getCargoDetalhes(CargoParams params) {
        // The details lookup sends the full filter DTO built from params, not just an id.
        return integracaoFolhaPortalTransparenciaClient.getCargoDetalhes(CargoParamsConverter.toFiltroDTO(params));
    }
}

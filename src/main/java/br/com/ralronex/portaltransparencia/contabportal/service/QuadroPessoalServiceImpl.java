/*
 * Serves staff-position data by delegating to the Oxy payroll service once the entity's AISE code
 * is set on the request params. The paged query first asks the integration service whether the
 * integration parameter is enabled for the entity and exercise, and gives an empty page when it is
 * not. The entity name for report headers comes from the accounting entity repository.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.QuadroPessoalDTO;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.CargoParams;
import br.com.ralronex.portaltransparencia.aiseportal.service.EntidadeAiseService;
import br.com.ralronex.portaltransparencia.aiseportal.service.IntegracaoAiseOxyFolhaPagamentoService;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;
import br.com.ralronex.portaltransparencia.folhaportal.service.QuadroPessoalServiceOxy;
import br.com.ralronex.reportexport.exporter.BaseExport;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;

@RequiredArgsConstructor
public class QuadroPessoalServiceImpl implements QuadroPessoalService {

    private final IntegracaoAiseOxyFolhaPagamentoService integracaoAiseOxyService;
    private final QuadroPessoalServiceOxy serviceOxy;
    private final EntidadeAiseService entidadeAiseService;
    private final EntidadeContabilidadeRepository entidadeRepository;
    /**
     * Lombok generates getBaseExport here, which is the accessor the interface's default
     * exportReport calls.
     */
    @Getter
    private final BaseExport baseExport;

    @Override
    public Page<QuadroPessoalDTO> findQuadrosPessoal(CargoParams cargosParams, Pageable pageable) {
        // Gate on entity and exercise. When it is off, no AISE mapping or Oxy call happens at all.
        if (integracaoAiseOxyService.isParametroHabilitado(cargosParams.getEntidade(),
                cargosParams.getExercicio())) {
            // Runs before the Oxy query because it works on the same cargosParams object that is
            // passed on next.
            entidadeAiseService.setCodigoEntidadeAise(cargosParams);
            return serviceOxy.findQuadrosPessoal(cargosParams, pageable);
        }
        // Empty content with total 0 but the caller's pageable, so page number and size still
        // match the request.
        return new PageImpl<>(new ArrayList<>(), pageable, 0);

    }

    @Override
    public List<QuadroPessoalDTO> findListQuadrosPessoal(CargoParams cargosParams) {
        // Same AISE code mapping as the paged query, but without its integration check.
        entidadeAiseService.setCodigoEntidadeAise(cargosParams);
        return serviceOxy.findListQuadrosPessoal(cargosParams);
    }

    @Override
    public String findNomeEntidadeById(Long entidadeId) {
        Entidade entidade = this.entidadeRepository.findOne(entidadeId);
        // An unknown or null-result id yields "" rather than null, so the report header always
        // gets a String.
        return Objects.nonNull(entidade) ? entidade.getNome() : "";
    }

}

/*
 * Serves lists and single records of autonomous workers, choosing per request between the Oxy
 * payroll service and the local repository by the integration parameter of the entity and
 * exercicio. It also supplies the column layout an exporter uses to print the list. The four
 * layout methods return parallel six-entry values, matched to the export columns by position.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service.impl;

import br.com.ralronex.portaltransparencia.admportal.service.PortalParametroService;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorVencimentosDescontosDTO;
import br.com.ralronex.portaltransparencia.aiseportal.repository.AutonomoRepository;
import br.com.ralronex.portaltransparencia.aiseportal.service.AutonomoService;
import br.com.ralronex.portaltransparencia.aiseportal.service.EntidadeAiseService;
import br.com.ralronex.portaltransparencia.aiseportal.service.IntegracaoAiseOxyFolhaPagamentoService;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;
import br.com.ralronex.portaltransparencia.folhaportal.service.AutonomoServiceOxy;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorParams;
import br.com.ralronex.reportexport.exporter.BaseExport;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

@AllArgsConstructor
public class AutonomoServiceImpl implements AutonomoService {

    private final AutonomoRepository autonomoRepository;
    private final PortalParametroService portalParametroService;
    private final IntegracaoAiseOxyFolhaPagamentoService integracaoAiseOxyService;
    private final AutonomoServiceOxy oxyService;
    private final EntidadeAiseService entidadeAiseService;
    private final EntidadeContabilidadeRepository entidadeRepository;
    @Getter
    private final BaseExport baseExport;

    /**
     * Comma-separated labels, one for each entry in fields, in the same order.
     */
    private final static String headerFields = "Nome,Matrícula,Atividade,Lotação,Início Contrato, Fim Contrato";
    /**
     * ServidorDTO property names read for each column; position n pairs with label n in
     * headerFields and with entry n of fieldsPerc and fieldTab.
     */
    private final static String fields = "nome,matricula,descricaoAtividades,descricaoLotacao,dataAdmissao,dataFimContrato";

    @Override
    public Page<ServidorDTO> loadAutonomos(ServidorParams params, Pageable pageable) {
        if (integracaoAiseOxyService.isParametroHabilitado(params.getEntidade(), params.getExercicio())) {
            // The entity code is set on params only on the Oxy path, just before that service
            // reads them; the repository path receives params untouched.
            entidadeAiseService.setCodigoEntidadeAise(params);
            return oxyService.loadAutonomos(params, pageable);
        }
        return autonomoRepository.loadAutonomos(params, pageable);
    }

    @Override
    public Optional<ServidorDTO> loadAutonomo(ServidorParams params) {
        if (integracaoAiseOxyService.isParametroHabilitado(params.getEntidade(), params.getExercicio())) {
            entidadeAiseService.setCodigoEntidadeAise(params);
            return oxyService.loadAutonomo(params);
        }
        Optional<ServidorDTO> autonomo = autonomoRepository.loadAutonomo(params);
        // Only the repository path loads financial data, in a second query and only when the
        // record exists; an empty Optional is returned as is.
        autonomo.ifPresent(e -> e.setDadosFinanceiros(autonomoRepository.loadDadosFinanceiros(params)));
        return autonomo;
    }

    @Override
    public List<ServidorVencimentosDescontosDTO> loadVencimentoEDescontos(ServidorParams params) { return new ArrayList<>();
    }

    @Override
    public String findNomeEntidadeById(Long entidadeId) {
        Entidade entidade = entidadeRepository.findOne(entidadeId);
        // findOne yields null for an unknown id, which becomes an empty name rather than an
        // exception.
        return Objects.nonNull(entidade) ? entidade.getNome() : "";
    }

    @Override
    public String headerFields() {
        return headerFields;
    }

    @Override
    public String fields() {
        return fields;
    }

    @Override
    public float[] fieldsPerc() {
        // Relative column widths in field order; for example, Nome at 1.5 is about 1.67 times as
        // wide as Matrícula at 0.9.
        return new float[] { 1.5f, .9f, 1.5f, 1.5f, .9f, .9f };
    }

    @Override
    public int[] fieldTab() {
        // Per-column values in field order, for example 100 for Nome and 20 for Matrícula.
        return new int[] { 100, 20, 100, 100, 50, 50 };
    }

}

/*
 * Loads EstagiarioDTO listings and single records from one of three sources, tried in a fixed
 * order. The Oxy integration is used when its entity/year parameter is on, then the web service
 * when a global parameter equals "1", and otherwise the local repository. The web-service list
 * arrives complete, so filtering by the ServidorParams text fields and paging both happen here in
 * memory. Single records on the web-service path come from ServidorService.loadServidor and are
 * then converted. The remaining methods give the report export its entity name and a fixed
 * six-column layout.
 */
package br.com.ralronex.portaltransparencia.aiseportal.service.impl;

import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.admportal.service.PortalParametroService;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.EstagiarioDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter.EstagiarioDTOConverter;
import br.com.ralronex.portaltransparencia.aiseportal.repository.EstagiarioRepository;
import br.com.ralronex.portaltransparencia.aiseportal.service.EntidadeAiseService;
import br.com.ralronex.portaltransparencia.aiseportal.service.EstagiarioService;
import br.com.ralronex.portaltransparencia.aiseportal.service.IntegracaoAiseOxyFolhaPagamentoService;
import br.com.ralronex.portaltransparencia.aiseportal.service.ServidorService;
import br.com.ralronex.portaltransparencia.aiseportal.ws.service.ServidorServiceWS;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeContabilidadeRepository;
import br.com.ralronex.portaltransparencia.folhaportal.service.EstagiarioServiceOxy;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorParams;
import br.com.ralronex.reportexport.exporter.BaseExport;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;

@AllArgsConstructor
public class EstagiarioServiceImpl implements EstagiarioService {

    /**
     * Entity code that the web-service list path writes into params before calling getEstagiarios,
     * replacing whatever entity the caller sent.
     */
    private static final long ENTIDADE_ESTAGIARIOS_PREFEITURA_MARINGA = 2L;

    /**
     * headerFields, fields, fieldsPerc and fieldTab are matched by position, with six entries
     * each, so changing one column means changing all four.
     */
    private static final String headerFields = "Nome,Matrícula,Cargo,Lotação,Início de Contrato,Término de Contrato";
    private static final String fields = "nome,codigo,cargo,lotacao,inicioContrato,terminoContrato";

    private final EstagiarioRepository estagiarioRepository;

    private final PortalParametroService portalParametroService;

    private final IntegracaoAiseOxyFolhaPagamentoService integracaoAiseOxyService;
    private final EstagiarioServiceOxy serviceOxy;

    private final EntidadeAiseService entidadeAiseService;

    private final EntidadeContabilidadeRepository entidadeRepository;

    private final ServidorServiceWS servidorServiceWS;

    private final ServidorService servidorService;

    @Getter
    private final BaseExport baseExport;

    @Override
    public Page<EstagiarioDTO> loadEstagiarios(ServidorParams params, Pageable pageable) {
        // Oxy is checked first, so it wins even when the web-service parameter is also on.
        // setCodigoEntidadeAise receives params before the Oxy call.
        if (integracaoAiseOxyService.isParametroHabilitado(params.getEntidade(), params.getExercicio())) {
            entidadeAiseService.setCodigoEntidadeAise(params);
            return serviceOxy.loadEstagiarios(params, pageable);
        } else if (utilizaWebService()) {
            // This overwrites the caller's params object, so the entity stays changed after the
            // method returns.
            params.setEntidade(ENTIDADE_ESTAGIARIOS_PREFEITURA_MARINGA);
            List<EstagiarioDTO> estagiarios = servidorServiceWS.getEstagiarios(params);
            // The salary bounds count as a filter here, but possuiPalavraChave compares only text
            // fields. A salary-only filter therefore keeps every row.
            if (!estagiarios.isEmpty() && hasFiltroInformado(params)) {
                estagiarios = estagiarios.stream()
                        .filter(s -> possuiPalavraChave(s, params))
                        .collect(Collectors.toList());
            }

            // the web service returns every record, so paging is done in memory
            if (!estagiarios.isEmpty()) {
                // Example: page 2 of size 10 skips 20 rows and takes up to 10. The total given to
                // PageImpl is the size of the filtered list, so page counts reflect the filter.
                return new PageImpl<>(estagiarios.stream()
                        .skip((long) pageable.getPageNumber() * pageable.getPageSize())
                        .limit(pageable.getPageSize())
                        .collect(Collectors.toList()), pageable, estagiarios.size());
            } else {
                // An empty result uses the unpaged PageImpl constructor, so the returned page does
                // not carry the requested Pageable.
                return new PageImpl<>(new ArrayList<>());
            }
        } else {
            return estagiarioRepository.loadEstagiarios(params, pageable);
        }
    }

    @Override
    public Optional<EstagiarioDTO> loadEstagiario(ServidorParams params) {
        if (integracaoAiseOxyService.isParametroHabilitado(params.getEntidade(), params.getExercicio())) {
            entidadeAiseService.setCodigoEntidadeAise(params);
            return serviceOxy.loadEstagiario(params);
        } else if (utilizaWebService()) {
            // Unlike the list path, params keeps the caller's entity here.
            Optional<ServidorDTO> servidorDTO = servidorService.loadServidor(params);
            return servidorDTO.map(EstagiarioDTOConverter::ServidorDTOToEstagiarioDTO);
        } else {
            Optional<EstagiarioDTO> estagiario = estagiarioRepository.loadEstagiario(params);
            // Financial data comes from a second repository query, made only when the record
            // exists.
            estagiario.ifPresent(e -> e.setDadosFinanceiros(estagiarioRepository.loadDadosFinanceiros(params)));
            return estagiario;
        }
    }

    public boolean utilizaWebService() {
        String parametro = portalParametroService.getPortalParametroValor(Parametros.NAO_DEPENDE_ENTIDADE,
                Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_WEBSERVICE_MARINGA);
        // Because the constant comes first, a missing (null) parameter simply gives false.
        return "1".equals(parametro);
    }

    @Override
    public String findNomeEntidadeById(Long entidadeId) {
        Entidade entidade = entidadeRepository.findOne(entidadeId);
        // Returns an empty string instead of null when no entity has that id.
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
        // A new array is built on each call, so callers may change the returned widths without
        // affecting later exports.
        return new float[]{1.5f, 0.8f, 1.5f, 1.5f, 0.8f, 0.8f};
    }

    @Override
    public int[] fieldTab() {
        return new int[]{100, 50, 100, 100, 50, 50};
    }

    private boolean hasFiltroInformado(ServidorParams params) {
        return StringUtils.isNotBlank(params.getNomeServidor()) ||
                StringUtils.isNotBlank(params.getSituacao()) ||
                StringUtils.isNotBlank(params.getCargo()) ||
                StringUtils.isNotBlank(params.getLotacao()) ||
                StringUtils.isNotBlank(params.getDescricaoNatureza()) ||
                Objects.nonNull(params.getValorSalarioInicial()) ||
                Objects.nonNull(params.getValorSalarioFinal()) ||
                StringUtils.isNotBlank(params.getVinculo());
    }

    private boolean possuiPalavraChave(EstagiarioDTO estagiario, ServidorParams params) {
        // All six text checks must pass. A blank filter passes its own check, so only the filters
        // that are filled in restrict the rows.
        return containsFilterEmCampo(params.getNomeServidor(), estagiario.getNome()) &&
                containsFilterEmCampo(params.getSituacao(), estagiario.getSituacao()) &&
                containsFilterEmCampo(params.getCargo(), estagiario.getDescricaoCargo()) &&
                containsFilterEmCampo(params.getLotacao(), estagiario.getDescricaoLotacao()) &&
                containsFilterEmCampo(params.getDescricaoNatureza(), estagiario.getDescricaoNatureza()) &&
                containsFilterEmCampo(params.getVinculo(), estagiario.getVinculo());
    }

    private boolean containsFilterEmCampo(String filter, String campo) {
        if (StringUtils.isNotBlank(filter)) {
            // The match is a case-insensitive substring test after both sides go through
            // retiraAcentos. For example, filter "ana" matches nome "Mariana" because "MARIANA"
            // contains "ANA". A filled filter against a null field fails.
            return Objects.nonNull(campo) && br.com.ralronex.core.utils.StringUtils.retiraAcentos(campo.toUpperCase(Locale.getDefault())).contains(
                    br.com.ralronex.core.utils.StringUtils.retiraAcentos(filter.toUpperCase(Locale.getDefault())));
        }
        return true;
    }

}

/*
 * Fetches autônomos from the folha integration client and converts them into the portal's
 * ServidorDTO shape. It also supplies column metadata for report export alongside the BaseExport
 * getter. Listing goes through getAutonomos and keeps the remote total so that paging stays
 * correct. Single lookups go through getDadosAutonomo, keyed by entidade, exercicio and matricula.
 * Vencimentos and descontos are delegated to VencimentoDescontoServiceOxy, and entity names come
 * from EntidadeFeignClient. The four export methods return parallel column definitions that must
 * stay aligned by position.
 */
package br.com.ralronex.portaltransparencia.folhaportal.service;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.folhapagamento.client.IntegracaoFolhaPortalTransparenciaClient;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaDadosServidorDTO;
import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaServidoresDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorVencimentosDescontosDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter.ServidorDTOConverter;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.converter.ServidorParamsConverter;
import br.com.ralronex.portaltransparencia.aiseportal.service.AutonomoService;
import br.com.ralronex.portaltransparencia.web.rest.params.ServidorParams;
import br.com.ralronex.reportexport.exporter.BaseExport;
import br.com.ralronex.unico.client.EntidadeFeignClient;
import br.com.ralronex.unico.client.domain.EntidadeDTO;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.apache.commons.lang3.ObjectUtils;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;

@AllArgsConstructor
@SuppressWarnings(value = "NullAway")
public class AutonomoServiceOxy implements AutonomoService {

    private final IntegracaoFolhaPortalTransparenciaClient integracaoFolhaPortalTransparenciaClient;
    private final VencimentoDescontoServiceOxy vencimentoDescontoServiceOxy;
    private final EntidadeFeignClient entidadeClient;
    @Getter
    private final BaseExport baseExport;

    @Override
    public Page<ServidorDTO> loadAutonomos(ServidorParams params, Pageable pageable) {
        // The params are converted into the client's filter DTO and pageable is forwarded
        // unchanged, so the remote side does the paging.
        EloPage<PortalTransparenciaServidoresDTO> autonomos = integracaoFolhaPortalTransparenciaClient.getAutonomos(ServidorParamsConverter.toDTO(params), pageable);
        // Only the current page's content is converted. The total comes from the remote page so
        // that PageImpl computes the page count correctly, for example 45 elements at size 20
        // gives 3 pages.
        return new PageImpl<>(autonomos
            .getContent()
            .stream()
            .map(ServidorDTOConverter::portalTransparenciaServidoresDTOToServidorDTO)
            .collect(Collectors.toList()), pageable, autonomos.getTotalElements());
    }

    @Override
    public Optional<ServidorDTO> loadAutonomo(ServidorParams params) {
        // getEntidadeAise() takes precedence, and the generic entidade is used only when it is
        // null.
        Long entidade = (Long) ObjectUtils.defaultIfNull(params.getEntidadeAise(), params.getEntidade());
        PortalTransparenciaDadosServidorDTO dadosAutonomo = integracaoFolhaPortalTransparenciaClient.getDadosAutonomo(entidade, params.getExercicio(), params.getMatricula());
        // A null client response becomes Optional.empty() instead of being passed to the
        // converter.
        if (Objects.nonNull(dadosAutonomo))
            return Optional.of(ServidorDTOConverter.portalTransparenciaDadosServidorDTOToServidorDTO(dadosAutonomo));
        else
            return Optional.empty();
    }

    @Override
    public List<ServidorVencimentosDescontosDTO> loadVencimentoEDescontos(ServidorParams params) {
        return vencimentoDescontoServiceOxy.getLoadVencimentoEDescontos(params);
    }

    @Override
    public String findNomeEntidadeById(Long entidadeId) {
        EntidadeDTO entidadeDTO = entidadeClient.findOne(entidadeId);
        // When the client returns no entity, the method returns an empty string rather than null.
        return Objects.nonNull(entidadeDTO) ? entidadeDTO.getNome() : "";
    }

    //Metodos de export
    private static final String headerFields = "Nome,Matrícula,Situação,Atividade,Lotação,Início Contrato, Fim Contrato";
    /**
     * headerFields and fields are comma-separated lists in the same order, seven headers against
     * seven DTO property names. For example, the sixth header "Início Contrato" pairs with
     * dataAdmissao.
     */
    private static final String fields = "nome,matricula,situacao,descricaoAtividades,descricaoLotacao,dataAdmissao,dataFimContrato";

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
        // Holds seven relative column widths, one per field in the same order, so editing the
        // field lists also means changing this array's length.
        return new float[]{1.5f, 0.9f, 1f, 1.5f, 1.5f, 0.9f, 0.9f};
    }

    @Override
    public int[] fieldTab() {
        // Holds seven per-column values matching the field order: text-heavy columns such as nome
        // get 100 and matricula gets 20.
        return new int[]{100, 20, 20, 100, 100, 50, 50};
    }

}

/*
 * Serves the covenant (convenio) queries: the listing, the detail, attachments, amendments,
 * transfers, counterpart and payments each pass FindConvenioParams straight to ConvenioRepository.
 * ArquivoService plays two roles. It supplies the file schema name for the attachment list, and in
 * findArquivoDownload it loads the stored file itself, which is then copied into an ArquivoDTO for
 * download. Neither dependency changes after construction.
 */
package br.com.ralronex.portaltransparencia.contabportal.service.impl;

import br.com.ralronex.portaltransparencia.arquivoportal.domain.Arquivo;
import br.com.ralronex.portaltransparencia.arquivoportal.service.ArquivoService;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.AditivoConvenioDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoPessoalDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ConvenioDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.RepasseConvenioDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.ConvenioRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.FindConvenioParams;
import br.com.ralronex.portaltransparencia.contabportal.service.ConvenioService;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public class ConvenioSustentacaoServiceImpl implements ConvenioService {

    private final ConvenioRepository convenioRepository;
    private final ArquivoService arquivoService;

    @Autowired
    public ConvenioSustentacaoServiceImpl(ConvenioRepository convenioRepository, ArquivoService arquivoService) {
        this.convenioRepository = convenioRepository;
        this.arquivoService = arquivoService;
    }

    @Override
    public Page<ConvenioDTO> findConvenios(FindConvenioParams params, Pageable pageable) {
        return convenioRepository.findConvenios(params, pageable);
    }

    @Override
    public Optional<ConvenioDTO> findConvenio(FindConvenioParams params) {
        return convenioRepository.findConvenio(params);
    }

    @Override
    public List<ArquivoPessoalDTO> findArquivos(FindConvenioParams params) {
        // The schema name is fetched from ArquivoService on each call and passed to the repository
        // next to the params.
        return convenioRepository.findArquivos(params, arquivoService.getNomeSchemaEloArquivo());
    }

    @Override
    public List<AditivoConvenioDTO> findAditivos(FindConvenioParams params) {
        return convenioRepository.findAditivos(params);
    }

    /**
     * id is the stored file (idArquivo of the covenant's files). Null when there is no such file.
     */
    @Override
    public ArquivoDTO findArquivoDownload(Long id) {
        Arquivo arquivo = arquivoService.findOne(id);
        if (Objects.isNull(arquivo)) {
            return null;
        }
        // id and idArquivo both get the stored file's id, because no separate attachment record is
        // loaded on this path.
        ArquivoDTO arquivoDTO = new ArquivoDTO();
        arquivoDTO.setId(arquivo.getId());
        arquivoDTO.setIdArquivo(arquivo.getId());
        arquivoDTO.setNomeArquivo(arquivo.getNome());
        // A file can come back without content; arquivoFisico then stays null while the DTO is
        // still returned with its name, so callers must handle a download with no bytes.
        if (Objects.nonNull(arquivo.getContent())) {
            arquivoDTO.setArquivoFisico(arquivo.getContent().getBinary());
        }
        return arquivoDTO;
    }

    @Override
    public List<RepasseConvenioDTO> findRepassesConvenio(FindConvenioParams params) {
        // Transfers, counterpart and payments share RepasseConvenioDTO, but each is its own
        // repository query over the same params.
        return convenioRepository.findRepassesConvenio(params);
    }

    @Override
    public List<RepasseConvenioDTO> findContraPartida(FindConvenioParams params) {
        return convenioRepository.findContraPartida(params);
    }

    @Override
    public List<RepasseConvenioDTO> findPagamentosConvenio(FindConvenioParams params) {
        return convenioRepository.findPagamentosConvenio(params);
    }
}

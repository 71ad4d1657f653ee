/*
 * Serves ratifications of a bidding and their files. Listing and single lookups go to
 * HomologacaoRepository, and the listing also gets the file-store schema name from ArquivoService.
 * The file lookup filters on six keys through HomologacaoArquivoRepository, then asks
 * EloArquivoRepository for the size of each linked file. It implements the same HomologacaoService
 * interface as HomologacaoServiceOxyImpl, which takes files from a client instead.
 */
package br.com.ralronex.portaltransparencia.comprasportal.service.impl;

import br.com.ralronex.portaltransparencia.arquivoportal.repository.EloArquivoRepository;
import br.com.ralronex.portaltransparencia.arquivoportal.service.ArquivoService;
import br.com.ralronex.portaltransparencia.comprasportal.domain.HomologacaoArquivo;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.HomologacaoLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.repository.HomologacaoArquivoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.HomologacaoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindHomologacaoParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindLicitacaoParams;
import br.com.ralronex.portaltransparencia.comprasportal.service.HomologacaoService;

import java.util.ArrayList;
import java.util.List;

/**
 * Ratifications of a bidding from the purchasing database; their files too, with the stored size
 * of each.
 */
public class HomologacaoServiceImpl implements HomologacaoService {

    private final HomologacaoRepository homologacaoRepository;
    private final HomologacaoArquivoRepository homologacaoArquivoRepository;
    private final EloArquivoRepository eloArquivoRepository;
    private final ArquivoService arquivoService;

    public HomologacaoServiceImpl(HomologacaoRepository homologacaoRepository,
                                  HomologacaoArquivoRepository homologacaoArquivoRepository,
                                  EloArquivoRepository eloArquivoRepository, ArquivoService arquivoService) {
        this.homologacaoRepository = homologacaoRepository;
        this.homologacaoArquivoRepository = homologacaoArquivoRepository;
        this.eloArquivoRepository = eloArquivoRepository;
        this.arquivoService = arquivoService;
    }

    @Override
    public List<HomologacaoLicitacaoDTO> findHomologacoes(FindLicitacaoParams params) {
        // Only the list query takes the schema name; the single lookup below does not.
        return homologacaoRepository.findHomologacoes(params, arquivoService.getNomeSchemaEloArquivo());
    }

    @Override
    public HomologacaoLicitacaoDTO findHomologacao(FindHomologacaoParams params) {
        // No schema name is passed here, so the repository resolves the single ratification from
        // the params alone.
        return homologacaoRepository.findHomologacao(params);
    }

    /**
     * All six keys (entidade, exercicio, exercicioLicitacao, tipoLicitacao, licitacao, pessoa) are
     * needed; without one of them the list is empty.
     */
    @Override
    public List<HomologacaoArquivo> findArquivos(FindHomologacaoParams params) {
        // Every get in the query below runs only after this check passes, so none of them is
        // reached on an absent key.
        if (params.getEntidade().isEmpty() || params.getExercicio().isEmpty() || params.getExercicioLicitacao().isEmpty()
                || params.getTipoLicitacao().isEmpty() || params.getLicitacao().isEmpty() || params.getPessoa().isEmpty()) {
            return new ArrayList<>();
        }

        List<HomologacaoArquivo> arquivos = homologacaoArquivoRepository
                .findByEntidadeAndExercicioAndExercicioLicitacaoAndTipoLicitacaoAndLicitacaoAndPessoa(
                        params.getEntidade().get(), params.getExercicio().get(), params.getExercicioLicitacao().get(),
                        params.getTipoLicitacao().get(), params.getLicitacao().get(), params.getPessoa().get());

        // Sizes are written into the objects already in arquivos, which is why the same list is
        // returned. A file whose possuiEloArquivo is false gets no call and keeps its size. For
        // example, with five files of which one is linked, the file store is queried once.
        arquivos.stream()
                .filter(HomologacaoArquivo::possuiEloArquivo)
                .map(HomologacaoArquivo::getArquivoCompras)
                .forEach(arquivo -> arquivo.setTamanhoArquivo(eloArquivoRepository.getTamanhoArquivo(arquivo.getIdArquivo())));

        return arquivos;
    }
}

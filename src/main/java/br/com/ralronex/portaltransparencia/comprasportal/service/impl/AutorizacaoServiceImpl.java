/*
 * Serves purchase authorisations of a bidding and the files attached to one. The list and single
 * lookups hand the params straight to AutorizacaoRepository. The file lookup queries
 * AutorizacaoArquivoRepository by three keys, then fills in the size of each linked file through
 * EloArquivoRepository. The three repositories are given once through the constructor and kept in
 * final fields.
 */
package br.com.ralronex.portaltransparencia.comprasportal.service.impl;

import br.com.ralronex.portaltransparencia.arquivoportal.repository.EloArquivoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.domain.AutorizacaoArquivo;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.AutorizacaoLicitacaoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.repository.AutorizacaoArquivoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.AutorizacaoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindAutorizacaoParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindLicitacaoParams;
import br.com.ralronex.portaltransparencia.comprasportal.service.AutorizacaoService;

import java.util.ArrayList;
import java.util.List;

/**
 * Purchase authorisations from the active AutorizacaoRepository; their files from the purchasing
 * database, with the stored size of each.
 */
public class AutorizacaoServiceImpl implements AutorizacaoService {

    private final AutorizacaoRepository autorizacaoRepository;
    private final AutorizacaoArquivoRepository autorizacaoArquivoRepository;
    private final EloArquivoRepository eloArquivoRepository;

    public AutorizacaoServiceImpl(AutorizacaoRepository autorizacaoRepository,
                                  AutorizacaoArquivoRepository autorizacaoArquivoRepository,
                                  EloArquivoRepository eloArquivoRepository) {
        this.autorizacaoRepository = autorizacaoRepository;
        this.autorizacaoArquivoRepository = autorizacaoArquivoRepository;
        this.eloArquivoRepository = eloArquivoRepository;
    }

    @Override
    public List<AutorizacaoLicitacaoDTO> findAutorizacoes(FindLicitacaoParams params) {
        // The params go through unchanged, so any filtering or empty-result behaviour belongs to
        // the repository.
        return autorizacaoRepository.findAutorizacoes(params);
    }

    @Override
    public AutorizacaoLicitacaoDTO findAutorizacao(FindAutorizacaoParams params) {
        return autorizacaoRepository.findAutorizacao(params);
    }

    /**
     * Without entidade, exercicio and numeroRequisicao no query is made and the list is empty.
     */
    @Override
    public List<AutorizacaoArquivo> findArquivos(FindAutorizacaoParams params) {
        // Each key is tested with isEmpty before any get below, so get is reached only when all
        // three keys are present.
        if (params.getEntidade().isEmpty() || params.getExercicio().isEmpty() || params.getNumeroRequisicao().isEmpty()) {
            return new ArrayList<>();
        }

        List<AutorizacaoArquivo> arquivos = autorizacaoArquivoRepository.findByEntidadeAndExercicioAndNumeroRequisicao(
                params.getEntidade().get(), params.getExercicio().get(), params.getNumeroRequisicao().get());

        // The stream runs only for its side effect: it changes the file objects held by arquivos,
        // which is why that same list, now carrying the sizes, is returned. Items whose
        // possuiEloArquivo is false are skipped and keep their size unchanged. For example, with
        // three files of which two are linked, getTamanhoArquivo is called twice, once per
        // idArquivo.
        arquivos.stream()
                .filter(AutorizacaoArquivo::possuiEloArquivo)
                .map(AutorizacaoArquivo::getArquivoCompras)
                .forEach(arquivo -> arquivo.setTamanhoArquivo(eloArquivoRepository.getTamanhoArquivo(arquivo.getIdArquivo())));

        return arquivos;
    }
}

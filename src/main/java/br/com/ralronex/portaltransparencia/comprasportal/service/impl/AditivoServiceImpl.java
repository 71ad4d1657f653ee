/*
 * The two amendment lookups go straight to AditivoRepository. The file list is built in two passes
 * over the same list. First the amendment's files are loaded from AditivoArquivoRepository and the
 * confidential ones are dropped. Then each kept file that has a file-store record gets its size
 * from EloArquivoRepository, written onto its ArquivoCompras object.
 */
package br.com.ralronex.portaltransparencia.comprasportal.service.impl;

import br.com.ralronex.portaltransparencia.arquivoportal.repository.EloArquivoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.domain.AditivoArquivo;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.AditivoDTO;
import br.com.ralronex.portaltransparencia.comprasportal.repository.AditivoArquivoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.repository.AditivoRepository;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindAditivoParams;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindContratoParams;
import br.com.ralronex.portaltransparencia.comprasportal.service.AditivoService;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Contract amendments from the active AditivoRepository; their files from the purchasing database,
 * with the stored size of each.
 */
public class AditivoServiceImpl implements AditivoService {

    private final AditivoRepository aditivoRepository;
    private final AditivoArquivoRepository aditivoArquivoRepository;
    private final EloArquivoRepository eloArquivoRepository;

    public AditivoServiceImpl(AditivoRepository aditivoRepository, AditivoArquivoRepository aditivoArquivoRepository,
                              EloArquivoRepository eloArquivoRepository) {
        this.aditivoRepository = aditivoRepository;
        this.aditivoArquivoRepository = aditivoArquivoRepository;
        this.eloArquivoRepository = eloArquivoRepository;
    }

    @Override
    public List<AditivoDTO> findAditivos(FindContratoParams params) {
        return aditivoRepository.findAditivos(params);
    }

    @Override
    public AditivoDTO findAditivo(FindAditivoParams params) {
        return aditivoRepository.findAditivo(params);
    }

    /**
     * Without entidade, exercicio, numero and sequencia no query is made and the list is empty.
     */
    @Override
    public List<AditivoArquivo> findArquivos(FindAditivoParams params) {
        // All four keys are checked with isEmpty before any get call, so the get calls below never
        // run on an absent value. The list returned here is a new, mutable one.
        if (params.getEntidade().isEmpty() || params.getExercicio().isEmpty() || params.getNumero().isEmpty()
                || params.getSequencia().isEmpty()) {
            return new ArrayList<>();
        }

        // Confidential files are removed before sizes are looked up, so no size query runs for a
        // file that will not be returned.
        List<AditivoArquivo> arquivos = aditivoArquivoRepository.findByEntidadeAndExercicioAndNumeroAndSequencia(
                params.getEntidade().get(), params.getExercicio().get(), params.getNumero().get(),
                params.getSequencia().get()).stream()
                .filter(AditivoArquivo::arquivoNaoSigiloso)
                .collect(Collectors.toList());

        // This changes the elements already held in arquivos, so the returned list carries the
        // sizes. Files for which possuiEloArquivo is false keep whatever size they already had.
        // Each stored file costs one getTamanhoArquivo call; three such files mean three
        // repository calls.
        arquivos.stream()
                .filter(AditivoArquivo::possuiEloArquivo)
                .map(AditivoArquivo::getArquivoCompras)
                .forEach(arquivo -> arquivo.setTamanhoArquivo(eloArquivoRepository.getTamanhoArquivo(arquivo.getIdArquivo())));

        return arquivos;
    }
}

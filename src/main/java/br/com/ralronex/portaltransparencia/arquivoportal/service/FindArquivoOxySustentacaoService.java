/*
 * Loads an Arquivo by id when the cloud profile is not active, choosing among three sources. When
 * the integradooxy property is true and the caller does not ask for the legado path,
 * FindArquivoService is tried first, and any exception falls back to EloArquivoRepository. On a
 * Postgres platform the repository content is fetched in chunks of at most MAX_SIZE_POOL bytes and
 * reassembled. On other platforms the whole entity is loaded with findOne.
 */
package br.com.ralronex.portaltransparencia.arquivoportal.service;

import br.com.ralronex.portaltransparencia.arquivoportal.domain.Arquivo;
import br.com.ralronex.portaltransparencia.arquivoportal.domain.ArquivoContent;
import br.com.ralronex.portaltransparencia.arquivoportal.repository.EloArquivoRepository;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.nio.ByteBuffer;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Profile;
import org.springframework.stereotype.Service;

@Profile("!cloud")
@Slf4j
@Service
public class FindArquivoOxySustentacaoService implements FindArquivoServiceInt {

    /**
     * Chunk size in bytes (10 × 1024 × 1024); files up to this size are read in a single findOne
     * call.
     */
    private static final Long MAX_SIZE_POOL = 10485760L;

    private final Boolean isIntegradoOxy;

    private final FindArquivoService findArquivoService;
    private final EloArquivoRepository arquivoRepository;
    private final DatasourceWrapper datasourceWrapper;

    public FindArquivoOxySustentacaoService(FindArquivoService findArquivoService,
                                            EloArquivoRepository arquivoRepository,
                                            DatasourceWrapper datasourceWrapper,
                                            @Value("${ralronex.integradooxy:false}") Boolean isIntegradoOxy) {
        this.findArquivoService = findArquivoService;
        this.arquivoRepository = arquivoRepository;
        this.datasourceWrapper = datasourceWrapper;
        this.isIntegradoOxy = isIntegradoOxy;
    }

    @Override
    public Arquivo findArquivoPortal(Long id, boolean legado) {
        // Exceptions from the primary lookup are logged and swallowed, so control continues to the
        // repository path below instead of failing.
        if (isIntegradoOxy && !legado) {
            try {
                return findArquivoService.findArquivoPortal(id);
            } catch (Exception ex) {
                log.warn("Não foi possível consultar o arquivo no único. Fazendo fallback para eloarquivo. [{}]",
                        ex.getMessage(), ex);
            }
        }

        if (SqlUtils.isPostgres(datasourceWrapper.getPlatform())) {
            return findArquivoByPart(id);
        }

        return findOne(id);
    }

    @Override
    public Arquivo findOne(Long id) {
        return arquivoRepository.findOne(id);
    }

    @Override
    public Arquivo findArquivoByPart(Long id) {
        Long tamanhoTotal = arquivoRepository.getTamanhoArquivo(id);

        // A null size also goes to findOne, so chunking only starts for files larger than one
        // chunk.
        if (tamanhoTotal == null || tamanhoTotal <= MAX_SIZE_POOL) {
            return arquivoRepository.findOne(id);
        }

        String nome = arquivoRepository.getNameArquivo(id);

        // Positions are 1-based and inclusive: each chunk starts at posIni and reads MAX_SIZE_POOL
        // bytes, or fewer for the last one.
        Long posIni = 1L;
        Long posFim = MAX_SIZE_POOL;
        byte[] partBytes;

        // The buffer is sized to the reported total, so the chunk reads together must return
        // exactly that many bytes for every put to fit.
        ByteBuffer allBytes = ByteBuffer.allocate(tamanhoTotal.intValue());
        // For 25,000,000 bytes, chunks start at 1, 10,485,761 and 20,971,521. The first two read
        // 10,485,760 bytes each and the third reads 25,000,000 − 20,971,521 + 1 = 4,028,480.
        // posIni then becomes 31,457,281, which ends the loop.
        while (posIni <= tamanhoTotal) {
            if (posFim > tamanhoTotal) {
                // Última parte
                partBytes = arquivoRepository.getPartBytes(id, posIni.intValue(), tamanhoTotal.intValue() - posIni.intValue() + 1);
            } else {
                partBytes = arquivoRepository.getPartBytes(id, posIni.intValue(), MAX_SIZE_POOL.intValue());
            }

            allBytes.put(partBytes);

            posIni += MAX_SIZE_POOL;
            posFim = posIni + MAX_SIZE_POOL;
        }

        // The reassembled entity carries only id, name and content, and its other Arquivo fields
        // are left at their defaults.
        ArquivoContent content = new ArquivoContent();
        content.setBinary(allBytes.array());

        Arquivo arquivo = new Arquivo();

        arquivo.setId(id);
        arquivo.setNome(nome);
        arquivo.setContent(content);

        return arquivo;
    }
}

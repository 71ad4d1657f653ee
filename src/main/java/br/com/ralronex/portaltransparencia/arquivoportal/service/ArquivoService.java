/*
 * Service facade for portal files. Projection, size, save and delete go to the JPA repository.
 * Lookup, name and download go to the FindArquivoServiceInt bean that the active profile provides.
 * It also resolves the eloarquivo schema name from the database configuration.
 */
package br.com.ralronex.portaltransparencia.arquivoportal.service;

import br.com.ralronex.core.config.DBConfigProperties;
import br.com.ralronex.portaltransparencia.arquivoportal.domain.Arquivo;
import br.com.ralronex.portaltransparencia.arquivoportal.domain.ArquivoInterface;
import br.com.ralronex.portaltransparencia.arquivoportal.repository.EloArquivoRepository;

import java.util.Objects;

import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;
import lombok.extern.slf4j.Slf4j;

import org.apache.catalina.connector.ClientAbortException;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Serviço do Arquivo do Portal.
 */
@Slf4j
@Service
public class ArquivoService {

    public static final String SCHEMA_ELOARQUIVO = "schema_eloarquivo";

    private final EloArquivoRepository arquivoRepository;
    private final DBConfigProperties dbConfigProperties;
    private final FindArquivoServiceInt findArquivoService;

    @Autowired
    public ArquivoService(EloArquivoRepository arquivoRepository, DBConfigProperties dbConfigProperties,
                          FindArquivoServiceInt findArquivoService) {
        this.arquivoRepository = arquivoRepository;
        this.dbConfigProperties = dbConfigProperties;
        this.findArquivoService = findArquivoService;
    }

    /**
     * Projection with only id and name; null when the id has no row.
     */
    public ArquivoInterface getArquivoInterface(Long id) {
        return this.arquivoRepository.findByIdProjection(id);
    }

    /**
     * Content size in bytes as measured by the database, or null when the id has no row.
     */
    public Long getTamanhoArquivo(Long id) {
        return this.arquivoRepository.getTamanhoArquivo(id);
    }

    /**
     * Returns the configured eloarquivo schema when that section exists and its value is not
     * blank. A missing section, or a blank or whitespace-only value, gives ELOARQUIVO.
     */
    public String getNomeSchemaEloArquivo() {
        if (Objects.nonNull(dbConfigProperties.getEloarquivo())
            && StringUtils.isNotBlank(dbConfigProperties.getEloarquivo().getSchema())) {
            return dbConfigProperties.getEloarquivo().getSchema();
        } else {
            return "ELOARQUIVO";
        }
    }

    public Arquivo save(Arquivo arquivo) {
        return arquivoRepository.save(arquivo);
    }

    public void remove(Long id) {
        arquivoRepository.deleteById(id);
    }

    /**
     * Depending on profile, this comes from the JPA repository or is built from the storage
     * service with its content already downloaded.
     */
    public Arquivo findOne(Long id) {
        return this.findArquivoService.findOne(id);
    }

    @SneakyThrows
    public void downloadArquivo(HttpServletResponse response, Long id) {
        try {
            findArquivoService.downloadArquivo(response, id);
        } catch (ClientAbortException e) {
            log.debug("Cliente cancelou a requisição", e);
        }
    }
    /**
     * Read-only transaction around the name lookup, which goes to the database or the storage
     * client depending on profile.
     */
    @Transactional(readOnly = true)
    public String getNomeArquivo(Long id) {
        return this.findArquivoService.getArquivoNome(id);
    }
}

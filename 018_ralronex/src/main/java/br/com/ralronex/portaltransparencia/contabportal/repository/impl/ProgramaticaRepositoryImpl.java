/*
 * Runs ten lookup queries that differ only in their SQL text and filter level, each returning
 * ProgramaticaFilterDTO rows. Every method loads a base SQL text from a resource and appends the
 * clause that ProgramaticaParams builds for its level code. It then logs the params at debug level
 * and runs the joined text through the JdbcTemplate of the injected DatasourceWrapper, with
 * parameter values taken from the same params object. The only state kept between calls is the
 * wrapper, so the methods can be called in any order.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ProgramaticaFilterDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.ProgramaticaRepository;
import br.com.ralronex.portaltransparencia.web.rest.params.ProgramaticaParams;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * Spring repository bean behind ProgramaticaRepository; its public methods repeat one pattern and
 * change only the resource path and the code passed to montaFiltro.
 */
@Repository
public class ProgramaticaRepositoryImpl implements ProgramaticaRepository {

    private static final Logger LOGGER = LoggerFactory.getLogger(ProgramaticaRepositoryImpl.class);

    /**
     * The template is fetched from the wrapper on every query rather than stored, so each call
     * uses whatever template the wrapper returns at that moment.
     */
    private final DatasourceWrapper datasourceWrapper;

    /**
     * Resource paths of the base SQL texts, one per method; the clause from montaFiltro is
     * appended with no separator, so each text must end where that clause can follow directly.
     */
    private static final String PROGRAMATICAORGAO = "db/sql/contab/programatica-orgao.sql";
    private static final String PROGRAMATICAUNIDADE = "db/sql/contab/programatica-unidade.sql";
    private static final String PROGRAMATICAFUNCAO = "db/sql/contab/programatica-funcao.sql";
    private static final String PROGRAMATICASUBFUNCAO = "db/sql/contab/programatica-subFuncao.sql";
    private static final String PROGRAMATICAPROGRAMA = "db/sql/contab/programatica-programa.sql";
    private static final String PROGRAMATICAPROJETO = "db/sql/contab/programatica-projeto.sql";
    private static final String PROGRAMATICAELEMENTO = "db/sql/contab/programatica-elemento.sql";
    private static final String PROGRAMATICADESDOBRAMENTO = "db/sql/contab/programatica-desdobramento.sql";
    private static final String PROGRAMATICASUBDESDOBRAMENTO = "db/sql/contab/programatica-subDesdobramento.sql";
    private static final String PROGRAMATICAFONTERECURSO = "db/sql/contab/programatica-fonteRecurso.sql";

    /**
     * Constructor injection keeps the wrapper final; the class holds no other state that changes.
     */
    @Autowired
    public ProgramaticaRepositoryImpl(final DatasourceWrapper datasourceWrapper) {
        this.datasourceWrapper = datasourceWrapper;
    }

    @Override
    public List<ProgramaticaFilterDTO> orgao(ProgramaticaParams params) {
        // FileUtils is called on every invocation, and the text is wrapped in a StringBuilder so
        // the filter can be appended to it.
        final StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(PROGRAMATICAORGAO));
        // The level code ORG tells montaFiltro which clause to build; any placeholders in that
        // clause must be filled by toJdbcParameter below, which is why both come from the same
        // params object.
        sql.append(params.montaFiltro(ProgramaticaParams.ORG));
        // Only the params are logged, not the assembled SQL.
        LOGGER.debug(params.toString());
        // Rows are mapped by bean property name onto new ProgramaticaFilterDTO instances, so the
        // result column names must match its properties.
        return datasourceWrapper.getJdbcTemplate().query(sql.toString(), params.toJdbcParameter(), new RalronexBeanPropertyRowMapper(ProgramaticaFilterDTO.class));
    }

    /**
     * Same steps as orgao, with the unidade text and level code UNI.
     */
    @Override
    public List<ProgramaticaFilterDTO> unidade(ProgramaticaParams params) {
        final StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(PROGRAMATICAUNIDADE));
        sql.append(params.montaFiltro(ProgramaticaParams.UNI));
        LOGGER.debug(params.toString());
        return datasourceWrapper.getJdbcTemplate().query(sql.toString(), params.toJdbcParameter(), new RalronexBeanPropertyRowMapper(ProgramaticaFilterDTO.class));
    }

    /**
     * Same steps as orgao, with the funcao text and level code FUN.
     */
    @Override
    public List<ProgramaticaFilterDTO> funcao(ProgramaticaParams params) {
        final StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(PROGRAMATICAFUNCAO));
        sql.append(params.montaFiltro(ProgramaticaParams.FUN));
        LOGGER.debug(params.toString());
        return datasourceWrapper.getJdbcTemplate().query(sql.toString(), params.toJdbcParameter(), new RalronexBeanPropertyRowMapper(ProgramaticaFilterDTO.class));
    }

    /**
     * Same steps as orgao, with the subFuncao text and level code SFU.
     */
    @Override
    public List<ProgramaticaFilterDTO> subFuncao(ProgramaticaParams params) {
        final StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(PROGRAMATICASUBFUNCAO));
        sql.append(params.montaFiltro(ProgramaticaParams.SFU));
        LOGGER.debug(params.toString());
        return datasourceWrapper.getJdbcTemplate().query(sql.toString(), params.toJdbcParameter(), new RalronexBeanPropertyRowMapper(ProgramaticaFilterDTO.class));
    }

    /**
     * Same steps as orgao, with the programa text and level code PRO.
     */
    @Override
    public List<ProgramaticaFilterDTO> programa(ProgramaticaParams params) {
        final StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(PROGRAMATICAPROGRAMA));
        sql.append(params.montaFiltro(ProgramaticaParams.PRO));
        LOGGER.debug(params.toString());
        return datasourceWrapper.getJdbcTemplate().query(sql.toString(), params.toJdbcParameter(), new RalronexBeanPropertyRowMapper(ProgramaticaFilterDTO.class));
    }

    /**
     * Same steps as orgao, with the projeto text and level code PRJ.
     */
    @Override
    public List<ProgramaticaFilterDTO> projeto(ProgramaticaParams params) {
        final StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(PROGRAMATICAPROJETO));
        sql.append(params.montaFiltro(ProgramaticaParams.PRJ));
        LOGGER.debug(params.toString());
        return datasourceWrapper.getJdbcTemplate().query(sql.toString(), params.toJdbcParameter(), new RalronexBeanPropertyRowMapper(ProgramaticaFilterDTO.class));
    }

    /**
     * Same steps as orgao, with the elemento text and level code ELE.
     */
    @Override
    public List<ProgramaticaFilterDTO> elemento(ProgramaticaParams params) {
        final StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(PROGRAMATICAELEMENTO));
        sql.append(params.montaFiltro(ProgramaticaParams.ELE));
        LOGGER.debug(params.toString());
        return datasourceWrapper.getJdbcTemplate().query(sql.toString(), params.toJdbcParameter(), new RalronexBeanPropertyRowMapper(ProgramaticaFilterDTO.class));
    }

    /**
     * Same steps as orgao, with the desdobramento text and level code DES.
     */
    @Override
    public List<ProgramaticaFilterDTO> desdobramento(ProgramaticaParams params) {
        final StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(PROGRAMATICADESDOBRAMENTO));
        sql.append(params.montaFiltro(ProgramaticaParams.DES));
        LOGGER.debug(params.toString());
        return datasourceWrapper.getJdbcTemplate().query(sql.toString(), params.toJdbcParameter(), new RalronexBeanPropertyRowMapper(ProgramaticaFilterDTO.class));
    }

    /**
     * Same steps as orgao, with the subDesdobramento text and level code SDE.
     */
    @Override
    public List<ProgramaticaFilterDTO> subDesdobramento(ProgramaticaParams params) {
        final StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(PROGRAMATICASUBDESDOBRAMENTO));
        sql.append(params.montaFiltro(ProgramaticaParams.SDE));
        LOGGER.debug(params.toString());
        return datasourceWrapper.getJdbcTemplate().query(sql.toString(), params.toJdbcParameter(), new RalronexBeanPropertyRowMapper(ProgramaticaFilterDTO.class));
    }

    @Override
    public List<ProgramaticaFilterDTO> fonteRecurso(ProgramaticaParams params) {
        final StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(PROGRAMATICAFONTERECURSO));
        // Unlike the other methods, montaFiltro receives the literal 0L instead of one of the
        // ProgramaticaParams level constants.
        sql.append(params.montaFiltro(0L));
        LOGGER.debug(params.toString());
        return datasourceWrapper.getJdbcTemplate().query(sql.toString(), params.toJdbcParameter(), new RalronexBeanPropertyRowMapper(ProgramaticaFilterDTO.class));
    }
}

/*
 * Serves the programmatic classification lookups as lists of ProgramaticaFilterDTO. Each public
 * method loads its own SQL script from the classpath and appends the fragment that
 * ProgramaticaParams.montaFiltro returns for a level value. It then logs the parameters at debug
 * level and maps every row through the shared JdbcTemplate. The methods share no mutable state:
 * the fields are the logger, fixed script paths and the injected DatasourceWrapper, so calls may
 * come in any order. Each call rereads its script.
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

@Repository
public class ProgramaticaRepositoryImpl implements ProgramaticaRepository{
	
	private static final Logger LOGGER = LoggerFactory.getLogger(ProgramaticaRepositoryImpl.class);
	
	/**
	 * Classpath locations of the base SELECT scripts, one per lookup. The text from montaFiltro is
	 * appended straight after each script's last character, so every script must end where that
	 * fragment can continue the statement.
	 */
	private static final String PROGRAMATICAORGAO = "db/sql/contab/programatica-orgao.sql";
	private static final String PROGRAMATICAUNIDADE = "db/sql/contab/programatica-unidade.sql";
	private static final String PROGRAMATICAFUNCAO = "db/sql/contab/programatica-funcao.sql";
	private static final String PROGRAMATICASUBFUNCAO = "db/sql/contab/programatica-subFuncao.sql";
	private static final String PROGRAMATICAPROGRAMA = "db/sql/contab/programatica-programa.sql";
	private static final String PROGRAMATICAPROJETO = "db/sql/contab/programatica-projeto.sql";
	private static final String PROGRAMATICACATEGORIAECONOMICA = "db/sql/contab/programatica-categoriaeconomica.sql";
	private static final String PROGRAMATICAGRUPODESPESA = "db/sql/contab/programatica-grupodespesa.sql";
	private static final String PROGRAMATICAELEMENTO = "db/sql/contab/programatica-elemento.sql";
	private static final String PROGRAMATICADESDOBRAMENTO = "db/sql/contab/programatica-desdobramento.sql";
	private static final String PROGRAMATICASUBDESDOBRAMENTO = "db/sql/contab/programatica-subDesdobramento.sql";
	private static final String PROGRAMATICAFONTERECURSO = "db/sql/contab/programatica-fonteRecurso.sql";
	
	/**
	 * Supplies the JdbcTemplate for every query. It is set once by the constructor and never
	 * replaced.
	 */
	private final DatasourceWrapper datasourceWrapper;
	
	@Autowired
    public ProgramaticaRepositoryImpl(DatasourceWrapper datasourceWrapper ) {
        this.datasourceWrapper = datasourceWrapper;
        
    }
    
	@Override
    public List<ProgramaticaFilterDTO> orgao(ProgramaticaParams params) {
        StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(PROGRAMATICAORGAO));
        sql.append(params.montaFiltro(ProgramaticaParams.ORG));
        
        // Only the parameter values are logged, not the assembled SQL text.
        LOGGER.debug(params.toString());
        
        return datasourceWrapper.getJdbcTemplate().query(sql.toString(), params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(ProgramaticaFilterDTO.class));
    }
    
    @Override    
    public List<ProgramaticaFilterDTO> unidade(ProgramaticaParams params) {
        StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(PROGRAMATICAUNIDADE));
        sql.append(params.montaFiltro(ProgramaticaParams.UNI));
        
        LOGGER.debug(params.toString());
        
        return datasourceWrapper.getJdbcTemplate().query(sql.toString(), params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(ProgramaticaFilterDTO.class));
    }
    
    @Override    
    public List<ProgramaticaFilterDTO> funcao(ProgramaticaParams params) {
        StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(PROGRAMATICAFUNCAO));
        sql.append(params.montaFiltro(ProgramaticaParams.FUN));
        
        LOGGER.debug(params.toString());
        
        return datasourceWrapper.getJdbcTemplate().query(sql.toString(), params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(ProgramaticaFilterDTO.class));
    }
    
    @Override    
    public List<ProgramaticaFilterDTO> subFuncao(ProgramaticaParams params) {
        StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(PROGRAMATICASUBFUNCAO));
        sql.append(params.montaFiltro(ProgramaticaParams.SFU));
        
        LOGGER.debug(params.toString());
        
        return datasourceWrapper.getJdbcTemplate().query(sql.toString(), params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(ProgramaticaFilterDTO.class));
    }
    
	@Override    
    public List<ProgramaticaFilterDTO> programa(ProgramaticaParams params) {
        StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(PROGRAMATICAPROGRAMA));
        sql.append(params.montaFiltro(ProgramaticaParams.PRO));
        
        LOGGER.debug(params.toString());
        
        return datasourceWrapper.getJdbcTemplate().query(sql.toString(), params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(ProgramaticaFilterDTO.class));
    }
	
    @Override    
    public List<ProgramaticaFilterDTO> projeto(ProgramaticaParams params) {
        StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(PROGRAMATICAPROJETO));
        sql.append(params.montaFiltro(ProgramaticaParams.PRJ));
        
        LOGGER.debug(params.toString());
        
        return datasourceWrapper.getJdbcTemplate().query(sql.toString(), params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(ProgramaticaFilterDTO.class));
    }
    
    @Override    
    public List<ProgramaticaFilterDTO> categoriaeconomica(ProgramaticaParams params) {
        StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(PROGRAMATICACATEGORIAECONOMICA));
        // Passes ELE, the same level value that grupodespesa and elemento pass. These three
        // lookups therefore get an identical appended fragment for the same params and differ only
        // in their base script.
        sql.append(params.montaFiltro(ProgramaticaParams.ELE));
        
        LOGGER.debug(params.toString());
        
        return datasourceWrapper.getJdbcTemplate().query(sql.toString(), params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(ProgramaticaFilterDTO.class));
    }
    
    @Override    
    public List<ProgramaticaFilterDTO> grupodespesa(ProgramaticaParams params) {
        StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(PROGRAMATICAGRUPODESPESA));
        // ELE again, so this query's filter text matches the one built for categoriaeconomica and
        // elemento.
        sql.append(params.montaFiltro(ProgramaticaParams.ELE));
        
        LOGGER.debug(params.toString());
        
        return datasourceWrapper.getJdbcTemplate().query(sql.toString(), params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(ProgramaticaFilterDTO.class));
    }
    
    @Override    
    public List<ProgramaticaFilterDTO> elemento(ProgramaticaParams params) {
        StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(PROGRAMATICAELEMENTO));
        // The element script shares the ELE fragment with the two methods above.
        sql.append(params.montaFiltro(ProgramaticaParams.ELE));
        
        LOGGER.debug(params.toString());
        
        return datasourceWrapper.getJdbcTemplate().query(sql.toString(), params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(ProgramaticaFilterDTO.class));
    }
    
    @Override    
    public List<ProgramaticaFilterDTO> desdobramento(ProgramaticaParams params) {
        StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(PROGRAMATICADESDOBRAMENTO));
        // Same flow as orgao, with the breakdown script and the DES level constant.
        sql.append(params.montaFiltro(ProgramaticaParams.DES));
        
        LOGGER.debug(params.toString());
        
        return datasourceWrapper.getJdbcTemplate().query(sql.toString(), params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(ProgramaticaFilterDTO.class));
    }
    
    @Override    
    public List<ProgramaticaFilterDTO> subDesdobramento(ProgramaticaParams params) {
        StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(PROGRAMATICASUBDESDOBRAMENTO));
        // Same flow as orgao, with the sub-breakdown script and the SDE level constant.
        sql.append(params.montaFiltro(ProgramaticaParams.SDE));
        
        LOGGER.debug(params.toString());
        
        return datasourceWrapper.getJdbcTemplate().query(sql.toString(), params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(ProgramaticaFilterDTO.class));
    }
    
    @Override    
    public List<ProgramaticaFilterDTO> fonteRecurso(ProgramaticaParams params) {
        StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(PROGRAMATICAFONTERECURSO));
        // Passes the literal 0L rather than one of the ProgramaticaParams level constants used
        // above. The fragment montaFiltro returns for that value is what follows the
        // funding-source script.
        sql.append(params.montaFiltro(0L));
        
        LOGGER.debug(params.toString());
        
        return datasourceWrapper.getJdbcTemplate().query(sql.toString(), params.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(ProgramaticaFilterDTO.class));
    }   
}

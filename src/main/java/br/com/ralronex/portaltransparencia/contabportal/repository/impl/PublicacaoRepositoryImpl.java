/*
 * Loads published documents and arranges them as a three-level tree of groups, sub-group/exercise
 * entries and publications. Both public loaders read the same script, swap its entity comparison
 * for the clause from EntidadeContabilidadeService, fill the filter slot, set the schema name and
 * run the query. loadPublicacoes fills the slot with a blank; loadPublicacoesGrupo fills it with a
 * group filter and an optional sub-group filter. createListPublicacaoGrupo then nests the flat
 * rows, opening a new node whenever an id differs from the previous row, so the script's ordering
 * decides the nesting.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.Publicacao;
import br.com.ralronex.portaltransparencia.contabportal.domain.PublicacaoGrupo;
import br.com.ralronex.portaltransparencia.contabportal.domain.PublicacaoSubGrupo;
import br.com.ralronex.portaltransparencia.contabportal.domain.PublicacaoSubGrupoExercicio;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.PublicacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.PublicacaoRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.PublicacaoParams;
import br.com.ralronex.portaltransparencia.contabportal.service.EntidadeContabilidadeService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class PublicacaoRepositoryImpl implements PublicacaoRepository {

    /**
     * Marker in the script where extra AND conditions are spliced. String.replace is literal, so
     * the dollar sign and brackets need no escaping.
     */
    private static final String FILTRO_TIPO_PUBLICACAO = "$[filtroTipoPublicacao]";

    private static final String PUBLICACOES_SQL = "db/sql/contab/publicacoes.sql";

    private final DatasourceWrapper datasourceWrapper;
    private final EntidadeContabilidadeService entidadeService;

    @Autowired
    public PublicacaoRepositoryImpl(DatasourceWrapper datasourceWrapper, EntidadeContabilidadeService entidadeService) {
        this.datasourceWrapper = datasourceWrapper;
        this.entidadeService = entidadeService;
    }


    @Override
    public List<PublicacaoGrupo> loadPublicacoes(PublicacaoParams publicacaoParams, String nomeSchemaEloArquivo) {
    	
        // Three literal substitutions. The filter slot becomes a single space, so no extra
        // condition is added. The text "= :entidade" becomes whatever resolveWhereSQL returns for
        // the requested entity. The schema token becomes the schema name.
        StringBuilder query = new StringBuilder(FileUtils.readResourceAsString(PUBLICACOES_SQL)
                .replace(FILTRO_TIPO_PUBLICACAO, " ")
                .replace("= :entidade", this.entidadeService.resolveWhereSQL(publicacaoParams.getEntidade()))
                .replace("schema_eloarquivo", nomeSchemaEloArquivo)
        );

        List<PublicacaoDTO> listaPublicacoesDTO = datasourceWrapper.getJdbcTemplate().query(query.toString(),
                publicacaoParams.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(PublicacaoDTO.class));

        return this.createListPublicacaoGrupo(publicacaoParams, listaPublicacoesDTO);

    }

    /**
     * Rows must arrive sorted by group, then sub-group, then publication. Each level compares only
     * against the node built from the previous row, so a group id that reappears after a different
     * group opens a second node. The starting objects have null ids, so the first row always opens
     * a group. Example: rows (G1,S1,P1), (G1,S1,P2), (G1,S2,P3) give one group with two entries,
     * holding P1 and P2, then P3.
     */
    private List<PublicacaoGrupo> createListPublicacaoGrupo(PublicacaoParams publicacaoParams, List<PublicacaoDTO> listaPublicacoesDTO) {
        List<PublicacaoGrupo> listGrupo = new ArrayList<>();
        PublicacaoGrupo grupo = new PublicacaoGrupo();
        PublicacaoSubGrupo subGrupo = new PublicacaoSubGrupo();
        PublicacaoSubGrupoExercicio subGrupoExercicio = new PublicacaoSubGrupoExercicio();
        Publicacao publicacao = new Publicacao();

        for (PublicacaoDTO publicacaoDTO : listaPublicacoesDTO) {
            if (this.isPublicacaoGrupo(grupo, publicacaoDTO)) {
                grupo = this.createPublicacaoGrupo(publicacaoDTO);
                listGrupo.add(grupo);
            }

            // A new entry is opened only for a row that carries a sub-group/exercise id whose
            // sub-group id differs from the current sub-group. The entry is attached to the group
            // current at that row.
            if (this.isPublicacaoSubGrupo(subGrupo, publicacaoDTO)) {
                subGrupo = this.createPublicacaoSubGrupo(publicacaoDTO);
                subGrupoExercicio = this.createPublicacaoSubGrupoExercicio(publicacaoParams, subGrupo, publicacaoDTO);
                grupo.getSubGrupo().add(subGrupoExercicio);
            }

            // A row with a null publication id adds nothing at this level, so its group or entry
            // still appears, with an empty publication list.
            if (this.isPublicacao(publicacao, publicacaoDTO)) {
                publicacao = this.createPublicacao(publicacaoParams, publicacaoDTO);
                subGrupoExercicio.getPublicacoes().add(publicacao);
            }
        }

        return listGrupo;
    }

    /**
     * Entity and exercise are taken from the request parameters rather than the row, and the
     * sub-group just built is linked as the entry's report sub-group.
     */
    private PublicacaoSubGrupoExercicio createPublicacaoSubGrupoExercicio(PublicacaoParams publicacaoParams, PublicacaoSubGrupo subGrupo, PublicacaoDTO publicacaoDTO) {
        PublicacaoSubGrupoExercicio subGrupoExercicio = new PublicacaoSubGrupoExercicio();
        subGrupoExercicio.setPublicacoes(new ArrayList<>());
        subGrupoExercicio.setEntidade(publicacaoParams.getEntidade());
        subGrupoExercicio.setExercicio(publicacaoParams.getExercicio());
        subGrupoExercicio.setId(publicacaoDTO.getIdSubGrupoExercicio());
        subGrupoExercicio.setMostraWeb(publicacaoDTO.getMostraWeb());
        subGrupoExercicio.setSubGrupoRelatorio(subGrupo);
        return subGrupoExercicio;
    }

    private PublicacaoSubGrupo createPublicacaoSubGrupo(PublicacaoDTO publicacaoDTO) {
        PublicacaoSubGrupo subGrupo = new PublicacaoSubGrupo();
        subGrupo.setId(publicacaoDTO.getIdSubGrupo());
        subGrupo.setDescricao(publicacaoDTO.getDescricaoSubGrupo());
        return subGrupo;
    }

    private boolean isPublicacaoSubGrupo(PublicacaoSubGrupo subGrupo, PublicacaoDTO publicacaoDTO) {
        // The test compares the sub-group id, not the sub-group/exercise id, against the previous
        // node. A row without idSubGrupoExercicio never opens an entry.
        return publicacaoDTO.getIdSubGrupoExercicio() != null && (subGrupo.getId() == null || !subGrupo.getId().equals(publicacaoDTO.getIdSubGrupo()));
    }

    private PublicacaoGrupo createPublicacaoGrupo(PublicacaoDTO publicacaoDTO) {
        PublicacaoGrupo grupo = new PublicacaoGrupo();
        grupo.setSubGrupo(new ArrayList<>());
        grupo.setId(publicacaoDTO.getId());
        grupo.setDescricao(publicacaoDTO.getDescricao());
        grupo.setFiltrarPorExercicio(publicacaoDTO.getFiltrarPorExercicio());
        grupo.setMostraWeb(publicacaoDTO.getMostraWeb());
        return grupo;
    }

    private boolean isPublicacaoGrupo(PublicacaoGrupo grupo, PublicacaoDTO publicacaoDTO) {
        return grupo.getId() == null || !grupo.getId().equals(publicacaoDTO.getId());
    }

    /**
     * Entity and exercise again come from the request; every other field is copied from the row.
     */
    private Publicacao createPublicacao(PublicacaoParams publicacaoParams, PublicacaoDTO publicacaoDTO) {
        Publicacao publicacao = new Publicacao();
        publicacao.setId(publicacaoDTO.getIdPublicacao());
        publicacao.setEntidade(publicacaoParams.getEntidade());
        publicacao.setExercicio(publicacaoParams.getExercicio());
        publicacao.setDescricao(publicacaoDTO.getDescricaoPublicacao());
        publicacao.setNomeArquivo(publicacaoDTO.getNomeArquivo());
        publicacao.setTipoPeriodo(publicacaoDTO.getTipoPeriodo());
        publicacao.setResumo(publicacaoDTO.getResumo());
        publicacao.setIdArquivo(publicacaoDTO.getIdArquivo());
        publicacao.setLink(publicacaoDTO.getLink());
        publicacao.setTamanhoArquivo(publicacaoDTO.getTamanhoArquivo());
        publicacao.setDataArquivo(publicacaoDTO.getDataArquivo());
        return publicacao;
    }

    private boolean isPublicacao(Publicacao publicacao, PublicacaoDTO publicacaoDTO) {
        return publicacaoDTO.getIdPublicacao() != null && (publicacao.getId() == null || !publicacao.getId().equals(publicacaoDTO.getIdPublicacao()));
    }

	@Override
	public List<PublicacaoGrupo> loadPublicacoesGrupo(PublicacaoParams publicacaoParams, String nomeSchemaEloArquivo) {
		
		String sql = FileUtils.readResourceAsString(PUBLICACOES_SQL)
                .replace("= :entidade", this.entidadeService.resolveWhereSQL(publicacaoParams.getEntidade()));

		StringBuilder filtro = new StringBuilder();
		// The group condition is always added, so :idGrupo must be bound by toJdbcParameter(). The
		// :idSubGrupo condition appears only when a sub-group id is present.
		filtro.append(" AND G.ID = :idGrupo ");
		
		publicacaoParams.getIdSubGrupo().ifPresent( item -> filtro.append(" AND SG.ID = :idSubGrupo"));
					
        // The StringBuilder is accepted as a CharSequence, so the built filter text lands in the
        // slot literally. The schema token is then replaced as in loadPublicacoes.
        StringBuilder query = new StringBuilder(sql.
        		replace(FILTRO_TIPO_PUBLICACAO, filtro)
        		.replace("schema_eloarquivo", nomeSchemaEloArquivo));
        
        List<PublicacaoDTO> listaPublicacoesDTO = datasourceWrapper.getJdbcTemplate().query(query.toString(),
                publicacaoParams.toJdbcParameter(),
                new RalronexBeanPropertyRowMapper<>(PublicacaoDTO.class));

        return this.createListPublicacaoGrupo(publicacaoParams, listaPublicacoesDTO);
	}
    
}

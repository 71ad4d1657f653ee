/*
 * Manages publications. beforeSave empties the whole publicacoes cache. beforeInsert persists a
 * new subgroup-exercise row when the publication's group has no id, creating the entity–group link
 * if it is missing, and then assigns the next order in the subgroup. Three transactional methods
 * each load a publication by id, attach a multipart-uploaded file, attach a file registered after
 * a direct cloud upload, or clear the file, and then save through the inherited save with no
 * authentication.
 */
package br.com.ralronex.portaltransparencia.admportal.service;

import br.com.ralronex.core.service.support.CrudService;
import br.com.ralronex.portaltransparencia.admportal.dto.PublicacaoArquivoCloudDTO;
import br.com.ralronex.portaltransparencia.admportal.repository.PublicacaoRepository;
import br.com.ralronex.portaltransparencia.admportal.repository.PublicacaoSubGrupoRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.ArquivoContab;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.Publicacao;
import br.com.ralronex.portaltransparencia.contabportal.domain.PublicacaoGrupo;
import br.com.ralronex.portaltransparencia.contabportal.domain.PublicacaoGrupoEntidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.PublicacaoGrupoEntidadePK;
import br.com.ralronex.portaltransparencia.contabportal.domain.PublicacaoSubGrupo;
import br.com.ralronex.portaltransparencia.contabportal.domain.PublicacaoSubGrupoExercicio;
import br.com.ralronex.portaltransparencia.contabportal.repository.PublicacaoGrupoEntidadeRepository;
import br.com.ralronex.portaltransparencia.contabportal.repository.PublicacaoSubGrupoExercicioRepository;
import br.com.ralronex.portaltransparencia.contabportal.service.ArquivoContabilService;

import java.io.IOException;
import java.util.Objects;

import lombok.AllArgsConstructor;

import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;
import org.springframework.security.core.Authentication;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

@Service
@AllArgsConstructor
public class PublicacaoService extends CrudService<Publicacao, Long> {

    private final ArquivoContabilService arquivoService;

    private final PublicacaoSubGrupoRepository subGrupoRepository;
    private final PublicacaoSubGrupoExercicioRepository subGrupoExercicioRepository;
    private final PublicacaoGrupoEntidadeRepository grupoEntidadeRepository;

    private final PublicacaoRepository publicacaoRepository;

    private final CacheManager cacheManager;

    private final PortalAdminOxyArquivoService oxyArquivoService;

    /**
     * Added to the highest stored order, so a new publication lands after the last one. For
     * example, a last order of 4 gives 5.
     */
    private static final Long ORDEM_SUBSEQUENTE = 1L;

    @Override
    protected void beforeSave(Publicacao entity, Authentication authentication) {
        // getCache returns null when no cache of that name exists. Otherwise every cached entry is
        // dropped, not just this publication.
        Cache cache = cacheManager.getCache("publicacoes");
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    protected void beforeInsert(Publicacao entity) {
        // Only a subgroup-exercise row without an id is built and persisted here. An existing one
        // is used as sent.
        if (Objects.isNull(entity.getGrupo().getId())) {
            PublicacaoSubGrupoExercicio grupo = entity.getGrupo();
            PublicacaoSubGrupo subGrupoRelatorio = grupo.getSubGrupoRelatorio();

            Long entidade = entity.getEntidade();

            grupo.setEntidade(entidade);
            grupo.setExercicio(entity.getExercicio());
            // Replaces the incoming subgroup with the one loaded by id.
            grupo.setSubGrupoRelatorio(subGrupoRepository.findOne(subGrupoRelatorio.getId()));

            // The first existing row for the same subgroup serves as a template for tipoPeriodo
            // and mostraWeb. When there is none, those stay as sent and no entity–group link is
            // created.
            subGrupoExercicioRepository.findFirstBySubGrupoRelatorioId(subGrupoRelatorio.getId())
                    .ifPresent(subGrupoExercicio -> {
                        grupo.setTipoPeriodo(subGrupoExercicio.getTipoPeriodo());
                        grupo.setMostraWeb(subGrupoExercicio.getMostraWeb());

                        Long idGrupoRelatorio = subGrupoExercicio.getSubGrupoRelatorio().getIdGrupoRelatorio();

                        // A link is created only when this entity has none for the subgroup's
                        // parent group.
                        if (grupoEntidadeRepository.findByIdEntidadeIdAndIdGrupoId(entidade, idGrupoRelatorio).isEmpty()) {
                            PublicacaoGrupoEntidade publicacaoGrupoEntidade = new PublicacaoGrupoEntidade();
                            publicacaoGrupoEntidade.setId(
                                new PublicacaoGrupoEntidadePK(
                                    Entidade.of(entidade),
                                    PublicacaoGrupo.of(idGrupoRelatorio)
                                )
                            );

                            // When some other entity already links to this group, its group object
                            // and visibility flags are copied. Otherwise the link keeps the bare
                            // group built from the id.
                            grupoEntidadeRepository.findByIdGrupoId(idGrupoRelatorio)
                                .ifPresent(grupoEntidade -> {
                                    publicacaoGrupoEntidade.getId().setGrupo(grupoEntidade.getId().getGrupo());
                                    publicacaoGrupoEntidade.setMostraAcessoRapido(grupoEntidade.getMostraAcessoRapido());
                                    publicacaoGrupoEntidade.setMostraWeb(grupoEntidade.getMostraWeb());
                                });

                            // Flushed now so the link is written before the clear below.
                            grupoEntidadeRepository.saveAndFlush(publicacaoGrupoEntidade);
                        }
                    });
            // Clearing detaches every managed entity and discards any change not yet flushed. Only
            // the link above was flushed beforehand.
            getEm().clear();
            // The saved row replaces the transient one, so the publication refers to a row with an
            // id.
            PublicacaoSubGrupoExercicio subGrupoExercicio = subGrupoExercicioRepository.saveAndFlush(grupo);
            entity.setGrupo(subGrupoExercicio);
        }

        // An order is assigned only when the caller sent none and a subgroup is present.
        if (Objects.isNull(entity.getOrdem()) && Objects.nonNull(entity.getGrupo().getSubGrupoRelatorio())) {
            entity.setOrdem(findLastOrdemBySubGrupo(entity.getGrupo().getSubGrupoRelatorio().getId()));
        }
    }

    /**
     *
     * @param id          id de Publicacao
     * @param file        instancia do arquivo escolhido para a publicacao
     * @throws IOException
     */
    @Transactional
    public Publicacao adicionarArquivoPublicacao(Long id, MultipartFile file) throws IOException {
        Publicacao publicacao = findOne(id);
        ArquivoContab novoArquivo = arquivoService.salvarArquivo(file, file.getOriginalFilename());
        publicacao.setArquivo(arquivoService.save(novoArquivo));
        return save(publicacao, null);
    }

    /**
     * Registra o arquivo na cloud a partir dos metadados retornados pelo Unico
     * apos upload direto pelo frontend.
     *
     * @param id  id de Publicacao
     * @param dto metadados do arquivo (caminho, nome, tipo MIME)
     */
    @Transactional
    public Publicacao registrarArquivoPublicacaoCloud(Long id, PublicacaoArquivoCloudDTO dto) {
        Publicacao publicacao = findOne(id);
        // Builds and saves the ArquivoContab from the metadata the frontend sends after a direct
        // upload, in PortalAdminOxyArquivoService. The next line saves it again through
        // ArquivoContabilService.
        ArquivoContab novoArquivo = oxyArquivoService.registrarArquivoUploadFront(dto);
        publicacao.setArquivo(arquivoService.save(novoArquivo));
        return save(publicacao, null);
    }

    /**
     * Remove o arquivo de uma publicação.
     *
     * @param id Publicacao
     * @return Publicacao salva
     */
    @Transactional
    public Publicacao removerArquivoPublicacao(Long id) {
        Publicacao publicacao = findOne(id);
        // Only the reference is cleared. The ArquivoContab row and the stored file are not deleted
        // here.
        publicacao.setArquivo(null);
        return save(publicacao, null);
    }

    public Long findLastOrdemBySubGrupo(Long subGrupoId) {
        return publicacaoRepository.findLastOrdemBySubgrupo(subGrupoId)+ORDEM_SUBSEQUENTE;
    }
}

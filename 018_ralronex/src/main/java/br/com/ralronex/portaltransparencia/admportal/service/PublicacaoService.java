package br.com.ralronex.portaltransparencia.admportal.service;

import br.com.ralronex.core.service.support.CrudService;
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

    private static final Long ORDEM_SUBSEQUENTE = 1L;

    @Override
    protected void beforeInsert(Publicacao entity) {
        // Verifica se a publicação está vinculada a um subgrupo existente.
        // Isso permite a criação de um subgrupo no momento do cadastro da publicação
        if (Objects.isNull(entity.getGrupo().getId())){
            // Subgrupos são reaproveitados por entidade e exercício.
            // Para cada subgrupo vinculado a publicação, um subgrupo de exercício será criado como vínculo da entidade e exercício.
            // É de fato a existência deste que será utilizada para a publicação.
            PublicacaoSubGrupoExercicio grupo = entity.getGrupo();
            // Captured before the reference is swapped below, so the id used in the lookups is
            // always the one sent with the publication.
            PublicacaoSubGrupo subGrupoRelatorio = grupo.getSubGrupoRelatorio();
            Long entidade = entity.getEntidade();
            // The new exercise subgroup takes entity and fiscal year from the publication itself,
            // not from any reused subgroup.
            grupo.setEntidade(entidade);
            grupo.setExercicio(entity.getExercicio());
            // Substitui a referência do sub grupo (não gerenciada) pela do banco (gerenciada)
            grupo.setSubGrupoRelatorio(subGrupoRepository.findOne(subGrupoRelatorio.getId()));
            // Reutiliza os parâmetros de um subgrupo de exercício já vinculado a este subgrupo.
            subGrupoExercicioRepository.findFirstBySubGrupoRelatorioId(subGrupoRelatorio.getId())
                .ifPresent(subGrupoExercicio -> {
                    // Display settings are copied from the first exercise subgroup already using
                    // this subgroup; with none, the incoming values stay.
                    grupo.setTipoPeriodo(subGrupoExercicio.getTipoPeriodo());
                    grupo.setMostraWeb(subGrupoExercicio.getMostraWeb());
                    Long idGrupoRelatorio = subGrupoExercicio.getSubGrupoRelatorio().getIdGrupoRelatorio();
                    // Verifica se o grupo já está vinculado a entidade.
                    // Se não estiver, faz o vínculo.
                    if (grupoEntidadeRepository.findByIdEntidadeIdAndIdGrupoId(entidade, idGrupoRelatorio).isEmpty()){
                        PublicacaoGrupoEntidade publicacaoGrupoEntidade = new PublicacaoGrupoEntidade();
                        // The composite key pairs this entity with the report group of the reused
                        // subgroup.
                        publicacaoGrupoEntidade.setId(new PublicacaoGrupoEntidadePK(Entidade.of(entidade), PublicacaoGrupo.of(idGrupoRelatorio)));
                        // Reutiliza os parâmetros de um vínculo já existente deste grupo.
                        grupoEntidadeRepository.findByIdGrupoId(idGrupoRelatorio)
                            .ifPresent(grupoEntidade -> {
                                // Same group id as before, but takes the group reference from the
                                // existing link in place of the one built by PublicacaoGrupo.of.
                                publicacaoGrupoEntidade.getId().setGrupo(grupoEntidade.getId().getGrupo());
                                publicacaoGrupoEntidade.setMostraAcessoRapido(grupoEntidade.getMostraAcessoRapido());
                                publicacaoGrupoEntidade.setMostraWeb(grupoEntidade.getMostraWeb());
                            });
                        // Envia para o banco apenas se novo registro
                        grupoEntidadeRepository.saveAndFlush(publicacaoGrupoEntidade);
                    }
                });
            // Clearing the persistence context detaches every entity loaded so far, including the
            // subgroup and links fetched above, so the save below works from the object graph as
            // it stands.
            getEm().clear();
            // Keep the instance saveAndFlush returns, not grupo: a merge can hand back a different
            // managed copy, and the publication must point to that one.
            PublicacaoSubGrupoExercicio subGrupoExercicio = subGrupoExercicioRepository.saveAndFlush(grupo);
            entity.setGrupo(subGrupoExercicio);
        }
        // Define a ordem apenas em novos registros.
        // Se uma publicação estiver associada a um subgrupo, utilizará a ordem seguinte à última deste subgrupo.
        if (Objects.isNull(entity.getOrdem()) && Objects.nonNull(entity.getGrupo().getSubGrupoRelatorio())){
            entity.setOrdem(findLastOrdemBySubGrupo(entity.getGrupo().getSubGrupoRelatorio().getId()));
        }
    }

    @Transactional
    public Publicacao adicionarArquivoPublicacao(Long id, MultipartFile file) throws IOException {
        Publicacao publicacao = findOne(id);
        // The stored file keeps the client's original file name.
        ArquivoContab novoArquivo = arquivoService.salvarArquivo(file, file.getOriginalFilename());
        publicacao.setArquivo(arquivoService.save(novoArquivo));
        // No authentication is passed to the save.
        return save(publicacao, null);
    }

    @Transactional
    public Publicacao removerArquivoPublicacao(Long id) {
        Publicacao publicacao = findOne(id);
        publicacao.setArquivo(null);
        return save(publicacao, null);
    }

    public Long findLastOrdemBySubGrupo(Long subGrupoId) {
        // Next position after the highest in the subgroup, e.g. last order 4 gives 5.
        return publicacaoRepository.findLastOrdemBySubgrupo(subGrupoId) + ORDEM_SUBSEQUENTE;
    }
}

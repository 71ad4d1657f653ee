/*
 * Maps a homologation's file link as a JPA entity on apice.CLHOMOLOGACAOARQUIVO and builds it from
 * the portal's flat homologation DTO. The entity stores entity, exercicio, bidding exercicio,
 * bidding type, bidding and person as numeric keys. It also holds a one-to-one link to an
 * ArquivoCompras row through the idArquivo column. The static factory creates an Arquivo, wraps it
 * in an ArquivoCompras and attaches that, so the caller gets the full graph from one call.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.oxy.adm.compras.client.portal.HomologacaoArquivoPortalDTO;
import br.com.ralronex.portaltransparencia.arquivoportal.domain.Arquivo;

import java.util.Objects;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Equality and hash code use only id, so two instances with the same id compare equal whatever
 * their other fields hold.
 */
@Entity
@Table(name = "apice.CLHOMOLOGACAOARQUIVO")
@EqualsAndHashCode(of = "id")
@ToString
public class HomologacaoArquivo implements EloEntity<Long> {

    @Id
    private Long id;

    private Long entidade;

    private Long exercicio;

    private Long exercicioLicitacao;

    private Long tipoLicitacao;

    private Long licitacao;

    private Long pessoa;

    @OneToOne
    @JoinColumn(name = "idArquivo", referencedColumnName = "id")
    private ArquivoCompras arquivoCompras;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public Long getEntidade() {
        return entidade;
    }

    public void setEntidade(Long entidade) {
        this.entidade = entidade;
    }

    public Long getExercicio() {
        return exercicio;
    }

    public void setExercicio(Long exercicio) {
        this.exercicio = exercicio;
    }

    public Long getTipoLicitacao() {
        return tipoLicitacao;
    }

    public void setTipoLicitacao(Long tipoLicitacao) {
        this.tipoLicitacao = tipoLicitacao;
    }

    public Long getLicitacao() {
        return licitacao;
    }

    public void setLicitacao(Long licitacao) {
        this.licitacao = licitacao;
    }


    public ArquivoCompras getArquivoCompras() {
        return arquivoCompras;
    }

    public void setArquivoCompras(ArquivoCompras arquivoCompras) {
        this.arquivoCompras = arquivoCompras;
    }

    /**
     * Returns true only when the link exists and the linked ArquivoCompras holds an Arquivo; the
     * && short-circuits, so a null link is never dereferenced.
     */
    public Boolean possuiEloArquivo() {
        return Objects.nonNull(this.getArquivoCompras()) && Objects.nonNull(this.getArquivoCompras().getArquivo());
    }

    public Long getExercicioLicitacao() {
        return exercicioLicitacao;
    }

    public void setExercicioLicitacao(Long exercicioLicitacao) {
        this.exercicioLicitacao = exercicioLicitacao;
    }

    public Long getPessoa() {
        return pessoa;
    }

    public void setPessoa(Long pessoa) {
        this.pessoa = pessoa;
    }

    /**
     * Reads flat getters from the DTO, so no nested file object is needed, but the DTO itself must
     * not be null.
     */
    public static HomologacaoArquivo fromHomologacaoArquivoOxy(HomologacaoArquivoPortalDTO oxyArquivo) {
        Arquivo arquivo = new Arquivo();
        // The file id goes to both Arquivo and ArquivoCompras, while this entity takes the DTO's
        // own id, so a DTO with id 7 and file id 42 yields homologation 7 linked to file 42.
        arquivo.setId(oxyArquivo.getArquivoId());
        arquivo.setNome(oxyArquivo.getNomeArquivo());

        ArquivoCompras arquivoCompras = new ArquivoCompras();
        arquivoCompras.setId(oxyArquivo.getArquivoId());
        arquivoCompras.setArquivo(arquivo);
        // Only the id and name are copied to the file objects, and no date is set on either of
        // them here.
        arquivoCompras.setNomeArquivo(oxyArquivo.getNomeArquivo());

        HomologacaoArquivo homologacaoArquivo = new HomologacaoArquivo();
        homologacaoArquivo.setId(oxyArquivo.getId());
        homologacaoArquivo.setLicitacao(oxyArquivo.getLicitacao());
        homologacaoArquivo.setTipoLicitacao(oxyArquivo.getTipoLicitacao());
        homologacaoArquivo.setEntidade(oxyArquivo.getEntidade());
        homologacaoArquivo.setPessoa(oxyArquivo.getPessoa());
        homologacaoArquivo.setExercicio(oxyArquivo.getExercicio());
        homologacaoArquivo.setExercicioLicitacao(oxyArquivo.getExercicioLicitacao());
        homologacaoArquivo.setArquivoCompras(arquivoCompras);

        return homologacaoArquivo;
    }
}

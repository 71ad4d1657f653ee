/*
 * Maps an adjudication's file link as a JPA entity on apice.CLADJUDICACAOARQUIVO and builds it
 * from the compras portal DTO. The entity stores the entity, exercicio, bidding exercicio, bidding
 * type, bidding and person as plain numeric keys. It also holds a one-to-one link to an
 * ArquivoCompras row through the idArquivo column. The static factory copies the DTO into a new
 * Arquivo, wraps it in a new ArquivoCompras and attaches that to a new entity, so the caller gets
 * the whole object graph from one call.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain;

import br.com.ralronex.core.domain.support.EloEntity;
import br.com.ralronex.oxy.adm.compras.client.portal.AdjudicacaoArquivoPortalDTO;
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
@Table(name = "apice.CLADJUDICACAOARQUIVO")
@EqualsAndHashCode(of = "id")
@ToString
public class AdjudicacaoArquivo implements EloEntity<Long> {

    @Id
    private Long id;

    private Long entidade;

    private Long exercicio;

    private Long exercicioLicitacao;

    private Long tipoLicitacao;

    private Long licitacao;

    private Long pessoa;

    /**
     * This side owns the link: the idArquivo column of this table holds the id of the
     * ArquivoCompras row.
     */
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
     * && short-circuits, so getArquivo() is never called on a null link.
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
     * The DTO, its nested file record and that record's file must all be non-null, or the chained
     * getters throw a NullPointerException.
     */
    public static AdjudicacaoArquivo fromAdjudicacaoArquivoOxy(AdjudicacaoArquivoPortalDTO oxyArquivo) {
        Arquivo arquivo = new Arquivo();
        // The DTO's file id becomes the id of the Arquivo, of the ArquivoCompras and of this
        // entity alike, so a file id of 42 gives all three objects the id 42.
        arquivo.setId(oxyArquivo.getArquivoCompras().getArquivo().getId());
        // The name and date are copied into both Arquivo and ArquivoCompras, so the two objects
        // hold the same values.
        arquivo.setNome(oxyArquivo.getArquivoCompras().getNomeArquivo());
        arquivo.setDataCriacao(oxyArquivo.getArquivoCompras().getData());

        ArquivoCompras arquivoCompras = new ArquivoCompras();
        arquivoCompras.setId(oxyArquivo.getArquivoCompras().getArquivo().getId());
        arquivoCompras.setNomeArquivo(oxyArquivo.getArquivoCompras().getNomeArquivo());
        arquivoCompras.setData(oxyArquivo.getArquivoCompras().getData());
        arquivoCompras.setArquivo(arquivo);

        AdjudicacaoArquivo adjudicacaoArquivo = new AdjudicacaoArquivo();
        adjudicacaoArquivo.setId(oxyArquivo.getArquivoCompras().getArquivo().getId());
        adjudicacaoArquivo.setEntidade(oxyArquivo.getEntidade());
        adjudicacaoArquivo.setExercicio(oxyArquivo.getExercicio());
        adjudicacaoArquivo.setExercicioLicitacao(oxyArquivo.getExercicioLicitacao());
        adjudicacaoArquivo.setTipoLicitacao(oxyArquivo.getTipoLicitacao());
        adjudicacaoArquivo.setLicitacao(oxyArquivo.getLicitacao());
        adjudicacaoArquivo.setPessoa(oxyArquivo.getPessoa());
        adjudicacaoArquivo.setArquivoCompras(arquivoCompras);
        return adjudicacaoArquivo;
    }
}

/*
 * Holds notification data in a mutable bean with hand-written getters and setters, plus a
 * Lombok-generated toString that prints every field. Only the implicit no-argument constructor
 * exists, so instances are filled through setters. Because equals and hashCode are not overridden,
 * two instances compare equal only when they are the same object.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import java.time.LocalDate;

import lombok.ToString;

@ToString
public class NotificacaoDTO {

    private Long id;
    private Long entidade;
    private Long exercicio;
    private String titulo;
    private String descricao;
    private String path;
    private String nomeArquivo;
    /**
     * As a LocalDate this holds only a calendar date, with no time or zone, so any time part is
     * dropped before it can be set.
     */
    private LocalDate dataArquivo;
    private Long idArquivo;
    private String usuario;
    /**
     * Kept as a String rather than a boolean, so callers set and compare its raw text value.
     */
    private String ativo;

    public Long getId() {
        return id;
    }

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

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setPath(String path) {
        this.path = path;
    }
    public String getPath() {
        return path;
    }

    public String getNomeArquivo() {
        return nomeArquivo;
    }

    public void setNomeArquivo(String nomeArquivo) {
        this.nomeArquivo = nomeArquivo;
    }

    public LocalDate getDataArquivo() {
        return dataArquivo;
    }

    public void setDataArquivo(LocalDate dataArquivo) {
        this.dataArquivo = dataArquivo;
    }

    public Long getIdArquivo() {
        return idArquivo;
    }

    public void setIdArquivo(Long idArquivo) {
        this.idArquivo = idArquivo;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getAtivo() {
        return ativo;
    }

    public void setAtivo(String ativo) {
        this.ativo = ativo;
    }
}

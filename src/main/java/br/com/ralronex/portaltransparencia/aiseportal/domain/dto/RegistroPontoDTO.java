/*
 * Holds one registro line keyed by exercicio and matricula, with month, date, weekday, note and
 * registros stored as given, through hand-written accessors.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.dto;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Equality uses only exercicio and matricula, so two objects that differ just in mes, data or
 * registros are equal and collapse into one entry in a HashSet; toString shows only matricula.
 */
@ToString(of = "matricula")
@EqualsAndHashCode(of = {"exercicio", "matricula"})
public class RegistroPontoDTO {
    private Long exercicio;
    private Long matricula;

    // The fields below take no part in equals or hashCode.
    private Long mes;
    // Kept as text; no date parsing or validation happens here.
    private String data;
    private String diaSemana;
    private String observacao;
    private String registros;

    public Long getExercicio() {
        return exercicio;
    }

    public void setExercicio(Long exercicio) {
        this.exercicio = exercicio;
    }

    public Long getMatricula() {
        return matricula;
    }

    public void setMatricula(Long matricula) {
        this.matricula = matricula;
    }

    public Long getMes() {
        return mes;
    }

    public void setMes(Long mes) {
        this.mes = mes;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDiaSemana() {
        return diaSemana;
    }

    public void setDiaSemana(String diaSemana) {
        this.diaSemana = diaSemana;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getRegistros() {
        return registros;
    }

    public void setRegistros(String registros) {
        this.registros = registros;
    }
}

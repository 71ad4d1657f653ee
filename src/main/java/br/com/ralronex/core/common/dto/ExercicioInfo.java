/*
 * Holds a year value, an open flag defaulting to false and a list of MesInfo, all filled by
 * chained calls.
 */
package br.com.ralronex.core.common.dto;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
public class ExercicioInfo {

	private Integer exercicio;
	private Boolean aberto = false;
	private List<MesInfo> meses = new ArrayList<>();

	public static ExercicioInfo newInstance() {
		return new ExercicioInfo();
	}

	public ExercicioInfo withExercicio(Integer valor) {
		this.exercicio = valor;
		return this;
	}

	public ExercicioInfo withAberto(Boolean valor) {
		this.aberto = valor;
		return this;
	}

	/**
	 * Replaces the list itself, so later addMes calls append to the caller's list, and passing
	 * null makes addMes throw.
	 */
	public ExercicioInfo withMeses(List<MesInfo> valor) {
		this.meses = valor;
		return this;
	}

	public ExercicioInfo addMes(MesInfo mes) {
		this.meses.add(mes);
		return this;
	}

}

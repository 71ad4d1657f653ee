/*
 * Month number plus an open flag that starts false, set through chained withX calls after
 * newInstance; only getters are generated.
 */
package br.com.ralronex.core.common.dto;

import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
public class MesInfo {

	private Integer mes;
	private Boolean aberto = false;

	public static MesInfo newInstance() {
		return new MesInfo();
	}

	public MesInfo withMes(Integer valor) {
		this.mes = valor;
		return this;
	}

	public MesInfo withAberto(Boolean valor) {
		this.aberto = valor;
		return this;
	}

}

package br.com.ralronex.folhapagamento.client.domain;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The full record of one employee (servidor, estagiário, autônomo, inativo or pensionista) in one year, with their monthly pay.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PortalTransparenciaDadosServidorDTO {

	private Long entidade;

	private Long exercicio;

	private Long codigo;

	private Long matricula;

	private String nome;

	private Long cargo;

	private String descricaoCargo;

	private String classe;

	private String descricaoClasse;

	private String descricaoNatureza;

	private String descricaoLotacao;

	private String situacao;

	private String vinculo;

	private String nomeacao;

	private String faixa;

	private BigDecimal valorFaixa;

	private String formaInvestidura;

	private String tipoAposentadoria;

	private String tipoRemuneracao;

	private String cbo;

	private String descricaoAtividades;

	private String cedido;

	private String cedidoPara;

	private LocalDate dataAdmissao;

	private LocalDate dataDemissao;

	private String localTrabalho;

	private String postoTrabalho;

	private String horarioEntrada;

	private String horarioSaidaIntervalo;

	private String horarioEntradaIntervalo;

	private String horarioSaida;

	private String horarioEspecial;

	private String horarioTrabalho;

	private BigDecimal horasSemanais;

	private BigDecimal cargaHorariaMensal;

	private Boolean exibeCargaHoraria;

	private BigDecimal salarioBase;

	private String planoSalarial;

	private String naturezaEstagio;

	private String nivel;

	private String areaAtuacao;

	private String instituicaoEnsino;

	private String agenteIntegracao;

	private String tipoPensao;

	private String originarioPensao;

	private String tipoCota;

	private LocalDate dataTerminoBeneficio;

	@Builder.Default
	private List<String> anotacoes = new ArrayList<>();

	@Builder.Default
	private List<PortalTransparenciaDadosFinanceirosDTO> dadosFinanceiros = new ArrayList<>();

	/**
	 * The nature without its code: descricaoNatureza comes as "code - description" (for example
	 * "1 - Efetivo"), and this returns the text after the first " - " ("Efetivo"). A description
	 * without the separator is returned as it is, null as null.
	 */
	public String splitDescricaoNatureza() {
		if (Objects.isNull(descricaoNatureza)) {
			return null;
		}
		int separador = descricaoNatureza.indexOf(" - ");
		return separador < 0 ? descricaoNatureza : descricaoNatureza.substring(separador + 3).trim();
	}
}

package br.com.ralronex.portaltransparencia.aiseportal.domain.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One servant as the portal shows it, filled from the Aise SQL (by column name), from the payroll
 * client or from the Senior web service. Report layouts read its properties by name (nome,
 * matricula, situacao, dataAdmissao, dataDemissao, dataFimContrato, vinculo, descricaoCargo,
 * horasSemanais, descricaoClasse, descricaoNatureza, descricaoLotacao, descricaoAtividades,
 * remuneracao).
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ServidorDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long entidade;
    private Long exercicio;
    private Long matricula;
    private String nome;

    private Long cargo;
    private Long codigoCargo;
    private String descricaoCargo;

    private String classe;
    private Long codigoClasse;
    private String descricaoClasse;

    private Long codigoNatureza;
    private String descricaoNatureza;

    private Long codigoLotacao;
    private String descricaoLotacao;

    private String situacao;
    private String vinculo;
    private String nomeacao;
    private String faixa;
    private String formaInvestidura;
    private String tipoAposentadoria;
    private String tipoRemuneracao;
    private String cbo;
    private String descricaoAtividades;

    private String cedido;
    private String cedidoPara;

    private LocalDate dataAdmissao;
    private LocalDate dataDemissao;
    private LocalDate dataTransposicao;
    private LocalDate dataInicioContrato;
    private LocalDate dataFimContrato;

    private String localTrabalho;
    private String horarioEntrada;
    private String horarioSaidaIntervalo;
    private String horarioEntradaIntervalo;
    private String horarioSaida;
    private String horarioEspecial;
    private String horarioTrabalho;
    private BigDecimal horasSemanais;
    private Boolean exibeCargaHoraria;
    private String exibePonto;

    private BigDecimal salarioBase;
    private BigDecimal remuneracao;

    private List<String> anotacoes;
    private List<HorarioFlexivelDTO> horarioFlexivel;
    private List<ServidorDadosFinanceirosDTO> dadosFinanceiros;

}

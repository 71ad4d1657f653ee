package br.com.ralronex.portaltransparencia.aiseportal.domain.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One intern. The Aise SQL fills codigo, cargo, lotacao, horasSemanais, inicioContrato and
 * terminoContrato, the columns of the export layout; the payroll client and the web service fill
 * the servant-like fields (matricula, descricao*, codigo*, dataAdmissao, dataFimContrato and the
 * internship data).
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class EstagiarioDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long entidade;
    private Long codigo;
    private Long matricula;
    private String nome;

    private String cargo;
    private Long codigoCargo;
    private String descricaoCargo;

    private Long codigoClasse;
    private String descricaoClasse;

    private Long codigoNatureza;
    private String descricaoNatureza;

    private String lotacao;
    private Long codigoLotacao;
    private String descricaoLotacao;

    private String situacao;
    private String vinculo;
    private String faixa;
    private BigDecimal valorFaixa;

    private LocalDate dataAdmissao;
    private LocalDate inicioContrato;
    private LocalDate terminoContrato;
    private LocalDate dataFimContrato;

    private String localTrabalho;
    private String horarioEntrada;
    private String horarioSaidaIntervalo;
    private String horarioEntradaIntervalo;
    private String horarioSaida;
    private String horarioTrabalho;
    private BigDecimal horasSemanais;
    private BigDecimal cargaHorariaMensal;

    private String postoTrabalho;
    private String planoSalarial;
    private String naturezaEstagio;
    private String nivel;
    private String areaAtuacao;
    private String instituicaoEnsino;
    private String agenteIntegracao;

    private BigDecimal salarioBase;
    private BigDecimal remuneracao;

    private List<ServidorDadosFinanceirosDTO> dadosFinanceiros;

}

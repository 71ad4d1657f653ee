/*
 * Carries one licitacao, identified both by a UUID id and by entidade, exercicio, tipoLicitacao
 * and licitacao. It holds dates, values and legal basis, plus carona-prefixed fields naming an
 * origin entity and its licitacao. Every field is a plain value; nothing here derives the display
 * fields, totals or flags from the others.
 */
package br.com.ralronex.oxy.adm.compras.client.portal;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class LicitacaoPortalDTO {

    /**
     * modalidade is a String here, while FindLicitacaoPortalParamsDTO filters on a Long
     * modalidade.
     */
    private String modalidade;
    private Long licitacao;
    private Long exercicio;
    private Long tipoLicitacao;
    private Long numeroLicitacao;
    private LocalDate dataAbertura;
    private UUID id;
    private Long entidade;
    private String nomeEntidade;
    private String displayLicitacao;
    private String descricao;
    private LocalDate dataPublicacao;
    /**
     * Times are kept as Strings apart from the LocalDate dates, so the date and time for abertura
     * and propostas must be combined by the caller.
     */
    private String horarioAbertura;
    private String visualizaPortal;
    private String tipoCancelamento;
    private String tipoCancelamentoEvento;
    private String natureza;
    private String objeto;
    private Long protocolo;
    private Long anoProtocolo;
    private String displayProtocolo;
    /**
     * Lombok's equals uses BigDecimal.equals, so 5.0 and 5.00 in valorMaximo make two records
     * unequal.
     */
    private BigDecimal valorMaximo;
    private BigDecimal totalVencido;
    private String tipoJulgamento;
    /**
     * hasRecurso, isCovid, aplicaLei14133 and orcamentoSigiloso are Strings, not Booleans; Lombok
     * generates getHasRecurso and getIsCovid for them.
     */
    private String hasRecurso;
    private String observacao;
    private String isCovid;
    private String formaApuracao;
    private String tipoParticipacao;
    private String aplicaLei14133;
    private LocalDate dataInicialProposta;
    private LocalDate dataFinalProposta;
    private String horaFinalProposta;
    private String horaInicialProposta;
    private UUID processoAdmId;
    private String orcamentoSigiloso;
    private String ataAdesao;
    private String fundamentoLegal;
    private String numeroLei;
    private String anoLei;
    private String artigoLei;
    private String incisoLei;
    private String caronaEntidadeOrigemNome;
    private String caronaEntidadeOrigemCnpjCpf;
    private Long caronaNumeroLicitacao;
    private Long caronaExercicio;
    private LocalDate caronaDataEmissao;
    private LocalDate caronaDataPublicacao;
    private String caronaObservacao;
    private String caronaModalidadeDescricao;
    private LocalDate dataMaximaCredenciamento;
}

/*
 * Holds the filters for public-servant payroll queries and turns them into named JDBC parameters.
 * Lombok generates accessors, both constructors and a builder, and the Swagger annotations
 * document the visible fields while hiding internal ones. toJdbcParameter calls a fixed sequence
 * of private add methods, and most of them bind a value only when its field is set. addData always
 * binds a reference date derived from anoCompetencia. Fields without an add method, such as
 * nomeServidor or situacao, are not placed in the parameter source by this class.
 */
package br.com.ralronex.portaltransparencia.web.rest.params;

import br.com.ralronex.core.utils.NumberUtils;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.AiseParams;

import io.swagger.v3.oas.annotations.media.Schema;

import java.math.BigDecimal;
import java.sql.Types;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class ServidorParams implements AiseParams {

    @Schema(example = "Maria Silva", description = "Nome ou parte do nome do servidor (busca parcial).")
    private String nomeServidor;
    @Schema(example = "1", description = "Código da entidade do município.")
    private Long entidade;
    /**
     * Hidden from the API schema and bound under the SQL name entidade, not entidadeAise.
     */
    @Schema(hidden = true)
    private Long entidadeAise;
    @Schema(example = "2026", description = "Ano do exercício.")
    private Long exercicio;
    @Schema(example = "12345", description = "Matrícula numérica do servidor.")
    private Long matricula;
    @Schema(example = "2026", description = "Ano da competência (folha de pagamento).")
    private Long anoCompetencia;
    @Schema(example = "1", description = "Mês da competência (1-12).")
    private Long mesCompetencia;
    @Schema(example = "MENSAL", description = "Tipo de evento da folha. Valores comuns: MENSAL, FERIAS, RESCISAO.")
    private String tipoEvento;
    @Schema(example = "1", description = "Tipo de folha de pagamento.")
    private Long tipoFolha;
    @Schema(example = "Aposentado(a)", description = "Situação funcional. Valores: Ativo(a), Aposentado(a), Cedido(a), Afastado(a).")
    private String situacao;
    @Schema(example = "Auxiliar Administrativo", description = "Cargo do servidor.")
    private String cargo;
    @Schema(example = "1", description = "Código da natureza do cargo.")
    private Long natureza;
    @Schema(example = "1", description = "Código do cálculo da folha.")
    private Long codigoCalculo;
    @Schema(example = "S", description = "Indica se exibe ponto. Valores: S, N.")
    private String exibePonto;
    @Schema(hidden = true)
    private String exportType;
    @Schema(example = "Secretaria de Educação", description = "Lotação do servidor.")
    private String lotacao;
    @Schema(example = "A", description = "Classe funcional.")
    private String classe;
    @Schema(example = "1500.00", description = "Valor mínimo do salário para filtro.")
    private BigDecimal valorSalarioInicial;
    @Schema(example = "10000.00", description = "Valor máximo do salário para filtro.")
    private BigDecimal valorSalarioFinal;
    /**
     * Primitive, so it defaults to false when omitted, unlike the Boolean filters below that can
     * stay null.
     */
    @Schema(example = "false", description = "Filtra apenas servidores aposentados.")
    private boolean aposentados;
    @Schema(example = "Vencimento", description = "Descrição da natureza da rubrica.")
    private String descricaoNatureza;
    @Schema(example = "1", description = "Código do vínculo do servidor.")
    private String vinculo;
    @Schema(example = "100", description = "Código identificador (uso geral).")
    private Long codigo;
    @Schema(example = "12345678901", description = "CPF do servidor (11 dígitos, sem máscara).")
    private String cpf;
    @Schema(example = "false", description = "Filtra estagiários com estágio vigente.")
    private Boolean estagioVigente;
    @Schema(example = "false", description = "Filtra admissões em caráter excepcional.")
    private Boolean admissaoExcepcional;
    @Schema(hidden = true)
    private Long entidadeOrigem;

    @Schema(hidden = true)
    private Boolean exibirSalarioBase;
    @Schema(hidden = true)
    private Boolean exibirVencimentos;
    @Schema(hidden = true)
    private Boolean exibirRedutorConstitucional;


    /**
     * Order matters: addEntidadeOrigem runs after addEntidadeAise and writes the same entidade
     * key, so a positive entidadeOrigem replaces the entidadeAise value. dataAtual is the only key
     * that is always present, so queries can rely on it while the other keys may be absent.
     */
    public MapSqlParameterSource toJdbcParameter() {
        MapSqlParameterSource params = new MapSqlParameterSource();
        addEntidadeAise(params);
        addExercicio(params);
        addMatricula(params);
        addData(params);
        addCompetencia(params);
        addTipoEvento(params);
        addTipoFolha(params);
        addCodigo(params);
        addEntidadeOrigem(params);
        return params;
    }

    /**
     * Bound without an explicit SQL type, so the driver infers it from the Long value.
     */
    private void addTipoFolha(MapSqlParameterSource params) {
        if (Objects.nonNull(tipoFolha)) {
            params.addValue("tipoFolha", tipoFolha);
        }
    }

    private void addTipoEvento(MapSqlParameterSource params) {
        if (Objects.nonNull(tipoEvento)) {
            params.addValue("tipoEvento", tipoEvento);
        }
    }

    /**
     * Year and month are checked separately, so either can be bound without the other.
     */
    private void addCompetencia(MapSqlParameterSource params) {
        if (Objects.nonNull(anoCompetencia)) {
            params.addValue("anoCompetencia", anoCompetencia);
        }
        if (Objects.nonNull(mesCompetencia)) {
            params.addValue("mesCompetencia", mesCompetencia);
        }
    }

    /**
     * Uses today when anoCompetencia is null or equals the current year. Otherwise it keeps
     * today's date but moves to that year's last day. For example, a year one behind the clock
     * gives December 31 of that year. A null year is handled before intValue is reached, because
     * anoAtual returns true for null.
     */
    private void addData(MapSqlParameterSource params) {
        LocalDate data = LocalDate.now();
        if (!anoAtual(anoCompetencia)) {
            data = data.withYear(anoCompetencia.intValue()).with(TemporalAdjusters.lastDayOfYear());
        }
        // Passed as the ISO yyyy-MM-dd text of LocalDate, with the target type declared as DATE.
        params.addValue("dataAtual", data.toString(), Types.DATE);
    }


    /**
     * Numeric keys get an explicit NUMERIC type so the JDBC type does not depend on inference.
     */
    private void addMatricula(MapSqlParameterSource params) {
        if (Objects.nonNull(matricula)) {
            params.addValue("matricula", matricula, Types.NUMERIC);
        }
    }

    private void addCodigo(MapSqlParameterSource params) {
        if (Objects.nonNull(codigo)) {
            params.addValue("codigo", codigo, Types.NUMERIC);
        }
    }

    private void addExercicio(MapSqlParameterSource params) {
        if (Objects.nonNull(exercicio)) {
            params.addValue("exercicio", exercicio, Types.NUMERIC);
        }
    }

    private void addEntidadeAise(MapSqlParameterSource params) {
        if (Objects.nonNull(entidadeAise)) {
            params.addValue("entidade", entidadeAise, Types.NUMERIC);
        }
    }

    /**
     * The Long.equals test is false for null, so the isNull branch is what makes a missing year
     * count as the current one. addData calls this with anoCompetencia, not the exercicio field.
     */
    public boolean anoAtual(Long exercicio) {
        return Long.valueOf(LocalDate.now().getYear()).equals(exercicio)
                || Objects.isNull(exercicio);
    }

    /**
     * Binds only when NumberUtils.isBiggerThanZero accepts the value, so zero leaves any
     * entidadeAise binding under entidade in place.
     */
    private void addEntidadeOrigem(MapSqlParameterSource params) {
        if (NumberUtils.isBiggerThanZero(entidadeOrigem)) {
            params.addValue("entidade", entidadeOrigem, Types.NUMERIC);
        }
    }
}

/*
 * Builds the RSQL search string used to list parliamentary amendment records from the request's
 * filter values. getRsqlFilter always starts with the entity and year clauses, then appends
 * optional clauses through RsqlUtils, the author OR-group from getRsqlByAutor, and the clauses
 * produced by the nested ProgramaticaParams. Free-text values pass through escapeRsqlArgument
 * before being placed inside quoted arguments.
 */
package br.com.ralronex.portaltransparencia.web.rest.params;

import br.com.ralronex.portaltransparencia.contabportal.utils.RsqlUtils;

import java.util.Objects;

import javax.validation.constraints.NotNull;

import org.apache.commons.lang3.StringUtils;

public record EmendaParlamentarContabilidadeListParams(

    @NotNull
    Long entidade,

    @NotNull
    Long exercicio,

    Long numero,

    Long numeroLeiAto,

    String nomeAutor,

    String objetivoFinalidade,

    Long tipoTransferencia,

    Long origemEmenda,

    String localidadeBeneficiada,

    String partido,

    String valorPrevisto,

    String valorRepassado,

    ProgramaticaParams programatica

) {
    /**
     * Replaces a null programatica with an empty one, so getRsqlFilter can call its methods
     * without a null check.
     */
    public EmendaParlamentarContabilidadeListParams {
        if (Objects.isNull(programatica)) {
            programatica = new ProgramaticaParams();
        }
    }

    private String getRsqlByAutor() {
        if (!StringUtils.isNotBlank(nomeAutor)) {
            return "";
        }
        // escape quotes so the value cannot break out of the quoted RSQL argument
        String autor = escapeRsqlArgument(nomeAutor);
        // The leading ";" ANDs this group onto the filter, and the inner "," ORs the two
        // properties, so "Silva" matches either a parliamentarian name or a bench/committee
        // containing it.
        return String.format(";(autorEmendas.parlamentar.nome==\"*%s*\",autorEmendas.bancadaComissao==\"*%s*\")", autor, autor);
    }

    private static String escapeRsqlArgument(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped; in the reverse order the backslash
        // added before each quote would be doubled again. For example, a"b becomes a\"b.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }
    public String getRsqlFilter() {
        String filterByEntidadeAndExercicio = String.format("entidade.id==%s;ano==%s", entidade, exercicio);
        StringBuilder search = new StringBuilder(filterByEntidadeAndExercicio);
        RsqlUtils.addParamLong(search, numero, "numero==%s");
        RsqlUtils.addParamLong(search, numeroLeiAto, "leiAto.numero==%s");
        RsqlUtils.addParamString(search, escapeRsqlArgument(objetivoFinalidade), "objetivoFinalidade==\"*%s*\"");
        RsqlUtils.addParamLong(search, tipoTransferencia, "tipoTransferencia==%s");
        RsqlUtils.addParamLong(search, origemEmenda, "origemEmenda==%s");
        RsqlUtils.addParamString(search, escapeRsqlArgument(localidadeBeneficiada), "localidadeBeneficiada==\"*%s*\"");
        RsqlUtils.addParamString(search, escapeRsqlArgument(partido), "autorEmendas.partido==\"*%s*\"");
        // Unlike the text fields, the two value filters have no * wildcards, so they match the
        // given text exactly.
        RsqlUtils.addParamString(search, escapeRsqlArgument(valorPrevisto), "valorPrevisto==\"%s\"");
        RsqlUtils.addParamString(search, escapeRsqlArgument(valorRepassado), "valorRepassadoPeloConcedente==\"%s\"");
        String searchByAutor = getRsqlByAutor();
        if (StringUtils.isNotBlank(searchByAutor)) {
            search.append(searchByAutor);
        }

        // Each ProgramaticaParams getter receives the property path its clauses should use.
        String searchByProgramatica = programatica.getRsqlFilter("classificacoesOrcamentarias");
        if (StringUtils.isNotBlank(searchByProgramatica)) {
            search.append(searchByProgramatica);
        }

        String searchByDespesa = programatica.getRsqlFilterDespesa("classificacoesOrcamentarias.despesa.naturezaTCE");
        if (StringUtils.isNotBlank(searchByDespesa)) {
            search.append(searchByDespesa);
        }
        String searchByFonte = programatica.getRsqlFilterFonte("classificacoesOrcamentarias.fonteRecurso.codigo");
        if (StringUtils.isNotBlank(searchByFonte)) {
            search.append(searchByFonte);
        }

        return !search.isEmpty() ? search.toString() : "";
    }
}

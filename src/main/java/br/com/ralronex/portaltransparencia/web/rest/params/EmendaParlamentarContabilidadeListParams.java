/*
 * Builds RSQL filter strings for listing parliamentary amendments from the request fields held in
 * this record. Two public entry points differ only in the base clause for entity and year; both
 * hand it to buildRsqlFilter. buildRsqlFilter appends a clause for each optional field through
 * RsqlUtils, then the author clause and the clauses that ProgramaticaParams produces.
 */
package br.com.ralronex.portaltransparencia.web.rest.params;

import br.com.ralronex.portaltransparencia.contabportal.utils.RsqlUtils;

import java.util.Objects;

import javax.validation.constraints.NotNull;

import org.apache.commons.lang3.StringUtils;

public record EmendaParlamentarContabilidadeListParams(
        @NotNull Long entidade,
        @NotNull Long exercicio,
        Long numero,
        String planoAcao,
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
     * Swaps a null programatica for a default ProgramaticaParams, so buildRsqlFilter can call it
     * without a null check.
     */
    public EmendaParlamentarContabilidadeListParams {
        if (Objects.isNull(programatica)) {
            programatica = new ProgramaticaParams();
        }
    }

    /**
     * The leading ";" joins this group to the filter as an AND, and the "," inside makes it an OR
     * of the two author fields. For example, nomeAutor "Silva" gives
     * ;(autorEmendas.parlamentar=="*Silva*",autorEmendas.bancadaComissao=="*Silva*").
     */
    private String getRsqlByAutor() {
        return StringUtils.isNotBlank(nomeAutor)
                ? ";(autorEmendas.parlamentar==\"*%s*\",autorEmendas.bancadaComissao==\"*%s*\")"
                .formatted(nomeAutor, nomeAutor)
                : "";
    }

    public String getRsqlFilterByEsferaMunicipal() {
        var filterByEntidadeAndExercicio = "entidade.id==%s;emendaLoa.loaVersao.exercicio==%s"
                .formatted(entidade, exercicio);

        return buildRsqlFilter(filterByEntidadeAndExercicio);
    }

    /**
     * With entidade 3 and exercicio 10, the base clause is entidade.id==3;ano==10 before the
     * optional clauses are added.
     */
    public String getRsqlFilter() {
        var filterByEntidadeAndExercicio = "entidade.id==%s;ano==%s"
                .formatted(entidade, exercicio);

        return buildRsqlFilter(filterByEntidadeAndExercicio);
    }

    /**
     * Clause order follows the call order: the field clauses first, then author, programatica,
     * despesa and fonte. The three path strings passed to programatica root its clauses under
     * classificacoesOrcamentarias.
     */
    private String buildRsqlFilter(final String filterByEntidadeAndExercicio) {
        var search = new StringBuilder(filterByEntidadeAndExercicio);
        RsqlUtils.addParamLong(search, numero, "numero==%s");
        RsqlUtils.addParamString(search, planoAcao, "planoAcao==\"*%s*\"");
        RsqlUtils.addParamLong(search, numeroLeiAto, "leiAto.numero==%s");
        RsqlUtils.addParamString(search, objetivoFinalidade, "objetivoFinalidade==\"*%s*\"");
        RsqlUtils.addParamLong(search, tipoTransferencia, "tipoTransferencia==%s");
        RsqlUtils.addParamLong(search, origemEmenda, "origemEmenda==%s");
        RsqlUtils.addParamString(search, partido, "autorEmendas.partido==\"*%s*\"");
        RsqlUtils.addParamString(search, valorPrevisto, "valorPrevisto==%s");
        RsqlUtils.addParamString(search, valorRepassado, "valorRepassadoPeloConcedente==%s");

        var searchByAutor = getRsqlByAutor();
        if (StringUtils.isNotBlank(searchByAutor)) {
            search.append(searchByAutor);
        }

        var searchByProgramatica = programatica.getRsqlFilter("classificacoesOrcamentarias");
        if (StringUtils.isNotBlank(searchByProgramatica)) {
            search.append(searchByProgramatica);
        }

        var searchByDespesa = programatica.getRsqlFilterDespesa("classificacoesOrcamentarias.despesa.naturezaTCE");
        if (StringUtils.isNotBlank(searchByDespesa)) {
            search.append(searchByDespesa);
        }

        var searchByFonte = programatica.getRsqlFilterFonte("classificacoesOrcamentarias.fonteRecurso.codigo");
        if (StringUtils.isNotBlank(searchByFonte)) {
            search.append(searchByFonte);
        }

        return !search.isEmpty() ? search.toString() : "";
    }
}

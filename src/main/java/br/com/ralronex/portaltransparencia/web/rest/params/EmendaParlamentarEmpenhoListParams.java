/*
 * Builds the RSQL filter for listing commitments tied to parliamentary amendments. getRsqlFilter
 * starts from the entity and year of the commitment's exercicio and appends each optional field
 * through RsqlUtils. It then adds the author OR-group and the ProgramaticaParams clauses. Paths
 * reach the amendment through emendaParlamentar and the supplier through credor.
 */
package br.com.ralronex.portaltransparencia.web.rest.params;

import br.com.ralronex.portaltransparencia.contabportal.utils.RsqlUtils;

import java.time.LocalDate;
import java.util.Objects;

import javax.validation.constraints.NotNull;

import org.apache.commons.lang3.StringUtils;
import org.springframework.format.annotation.DateTimeFormat;

public record EmendaParlamentarEmpenhoListParams(
        @NotNull Long entidade,
        @NotNull Long exercicio,
        Long numeroEmenda,
        String nomeAutor,
        Long tipoTransferencia,
        String planoAcao,
        String cnpjCpf,
        String nomeFornecedor,
        Long empenhoInicial,
        Long empenhoFinal,
        String dataInicial,
        String dataFinal,
        @DateTimeFormat(iso = DateTimeFormat.ISO.DATE) LocalDate dataInicioMovimentacao,
        @DateTimeFormat(iso = DateTimeFormat.ISO.DATE) LocalDate dataFimMovimentacao,
        ProgramaticaParams programatica
) {

    /**
     * Defaults a null programatica so getRsqlFilter can call its three methods unguarded.
     */
    public EmendaParlamentarEmpenhoListParams {
        if (Objects.isNull(programatica)) {
            programatica = new ProgramaticaParams();
        }
    }

    public String getRsqlFilter() {
        var search = new StringBuilder(
                "exercicio.entidade.id==%s;exercicio.exercicio==%s".formatted(entidade, exercicio));
        RsqlUtils.addParamLong(search, numeroEmenda, "emendaParlamentar.numero==%s");
        RsqlUtils.addParamLong(search, tipoTransferencia, "emendaParlamentar.tipoTransferencia==%s");
        RsqlUtils.addParamString(search, planoAcao, "emendaParlamentar.planoAcao==\"*%s*\"");
        // Strips the mask first, so "123.456.789-01" is matched as *12345678901*.
        RsqlUtils.addParamString(search, onlyDigits(cnpjCpf), "credor.cnpjCpf==\"*%s*\"");
        RsqlUtils.addParamString(search, nomeFornecedor, "credor.nome==\"*%s*\"");
        // The number and date bounds form an inclusive range on each side. The date strings go
        // into the clause as typed.
        RsqlUtils.addParamLong(search, empenhoInicial, "numeroEmpenho>=%s");
        RsqlUtils.addParamLong(search, empenhoFinal, "numeroEmpenho<=%s");
        RsqlUtils.addParamString(search, dataInicial, "data>=%s");
        RsqlUtils.addParamString(search, dataFinal, "data<=%s");

        var searchByAutor = getRsqlByAutor();
        if (StringUtils.isNotBlank(searchByAutor)) {
            search.append(searchByAutor);
        }

        // Passes an empty prefix because the programatica fields sit directly on the commitment,
        // unlike the fonte path that goes through dotacao.
        var searchByProgramatica = programatica.getRsqlFilter("");
        if (StringUtils.isNotBlank(searchByProgramatica)) {
            search.append(searchByProgramatica);
        }

        var searchByDespesa = programatica.getRsqlFilterDespesa("despesa.naturezaTCE");
        if (StringUtils.isNotBlank(searchByDespesa)) {
            search.append(searchByDespesa);
        }

        var searchByFonte = programatica.getRsqlFilterFonte("dotacao.dotacaoFontes.fonte.codigo");
        if (StringUtils.isNotBlank(searchByFonte)) {
            search.append(searchByFonte);
        }

        return search.toString();
    }

    /**
     * A blank or null input is returned unchanged. Only non-blank text loses every non-digit
     * character.
     */
    private String onlyDigits(final String value) {
        return StringUtils.isNotBlank(value) ? value.replaceAll("\\D", "") : value;
    }

    /**
     * Same OR-group as the amendment listing, but each path is prefixed with emendaParlamentar.
     */
    private String getRsqlByAutor() {
        return StringUtils.isNotBlank(nomeAutor)
                ? (";(emendaParlamentar.autorEmendas.parlamentar==\"*%s*\","
                + "emendaParlamentar.autorEmendas.bancadaComissao==\"*%s*\")")
                .formatted(nomeAutor, nomeAutor) : "";
    }
}

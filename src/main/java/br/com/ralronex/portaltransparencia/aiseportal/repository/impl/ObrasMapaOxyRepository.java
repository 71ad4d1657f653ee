/*
 * Fetches obras for the map view from the remote compras service through `ObrasMapaClient`,
 * sending the entity id and an RSQL search string. `buildRsql` adds one condition for each filter
 * that is filled in and joins them with "and". Text filters become quoted wildcard matches, and
 * situations become a quoted `=in=` list. Each returned item is converted with `ObraMapaDTO.from`.
 */
package br.com.ralronex.portaltransparencia.aiseportal.repository.impl;

import br.com.ralronex.adm.compras.client.ObrasMapaClient;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ObraMapaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.FindObraMapaParams;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

import org.apache.commons.lang3.StringUtils;
import org.checkerframework.checker.nullness.qual.NonNull;

@AllArgsConstructor
public class ObrasMapaOxyRepository {

    private final ObrasMapaClient obrasMapaClient;

    public List<ObraMapaDTO> findObrasMapa(Long entidade, FindObraMapaParams params) {
        final String search = buildRsql(params);
        // `String.valueOf` turns a null entity into the text "null", and `Stream.toList()` returns
        // an unmodifiable list.
        return obrasMapaClient.findObrasMapa(String.valueOf(entidade), search).stream().map(ObraMapaDTO::from).toList();
    }

    private String buildRsql(FindObraMapaParams params) {
        final List<String> conditions = new ArrayList<>();

        if (StringUtils.isNotBlank(params.getDescricaoObra())) {
            conditions.add("intervencao.objeto==" + parseStrParam(params.getDescricaoObra()));
        }

        if (StringUtils.isNotBlank(params.getDescricaoBem())) {
            conditions.add("imovel.descricao==" + parseStrParam(params.getDescricaoBem()));
        }

        if (StringUtils.isNotBlank(params.getEmpresa())) {
            conditions.add("intervencao.contratos.contrato.empresa.nomeFantasia==" + parseStrParam(params.getEmpresa()));
        }

        if (params.getAnoIntervencao() != null) {
            conditions.add("intervencao.anoIntervencao==" + params.getAnoIntervencao());
        }

        if (params.getNumeroIntervencao() != null) {
            conditions.add("intervencao.numero==" + params.getNumeroIntervencao());
        }

        // Each situation is quoted, so situations 1 and 3 give
        // `intervencao.situacao=in=("1","3")`.
        if (params.getSituacoes() != null && !params.getSituacoes().isEmpty()) {
            conditions.add("intervencao.situacao=in=(" + params.getSituacoes().stream()
                    .map(situacao -> quoteValue(String.valueOf(situacao)))
                    .collect(Collectors.joining(",")) + ")");
        }

        // With no filters set, the conditions list is empty and the search string is empty.
        return String.join(" and ",conditions);
    }

    private static @NonNull String quoteValue(String value) {
        // Backslashes are escaped before quotes; the other order would double the backslashes
        // added for quotes. For example, `a"b` becomes `"a\"b"`.
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static @NonNull String parseStrParam(String paramStr) {
        // Each run of quotes and spaces collapses to one space, and the value is wrapped in
        // asterisks and quotes. For example, `Praça  "Central"` becomes `"*Praça Central *"`.
        return String.format("\"*%s*\"", paramStr.replaceAll("[\" ]+", " "));
    }
}

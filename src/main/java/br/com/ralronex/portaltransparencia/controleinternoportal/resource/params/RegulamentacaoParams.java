/*
 * Holds optional portal filters and turns them into one query expression whose clauses are joined
 * with and, always starting with demonstraPortal==true.
 */
package br.com.ralronex.portaltransparencia.controleinternoportal.resource.params;

import java.util.Objects;

import lombok.Data;

@Data
public class RegulamentacaoParams {
    private Long entidade;

    private String data;

    private String dataValidade;

    private String descricao;

    private String tipo;

    private Boolean ativo;

    /**
     * Each non-null field appends one clause in fixed order; for example entidade=5 and
     * descricao=lei give demonstraPortal==true and entidade==5 and descricao=="*lei*".
     */
    public String toOxy() {
        StringBuilder sb = new StringBuilder();
        sb.append("demonstraPortal==true");

        if (Objects.nonNull(entidade)) {
            // A Long formats as digits only, so it is written without quotes or stripping.
            sb.append(String.format(" and entidade==%s", entidade));
        }
        // An empty string is not null, so it still adds a clause with an empty quoted value.
        if (Objects.nonNull(data)) {
            // Backslashes and double quotes are removed so the value cannot end the quoted literal early.
            String dataSanitized = data.replace("\\", "").replace("\"", "");
            sb.append(String.format(" and data==\"%s\"", dataSanitized));
        }
        if (Objects.nonNull(dataValidade)) {
            String dataValidadeSanitized = dataValidade.replace("\\", "").replace("\"", "");
            sb.append(String.format(" and dataValidade==\"%s\"", dataValidadeSanitized));
        }
        if (Objects.nonNull(descricao)) {
            String descricaoSanitized = descricao.replace("\\", "").replace("\"", "");
            // The value is wrapped in asterisks, unlike the two date clauses.
            sb.append(String.format(" and descricao==\"*%s*\"", descricaoSanitized));
        }
        if (Objects.nonNull(tipo)) {
            String tipoSanitized = tipo.replace("\\", "").replace("\"", "");
            // Filters on the descricao of the related tipoRegulamentacao, not on this record's own
            // descricao.
            sb.append(String.format(" and tipoRegulamentacao.descricao==\"*%s*\"", tipoSanitized));
        }
        if (Objects.nonNull(ativo)) {
            // A Boolean formats as true or false, unquoted.
            sb.append(String.format(" and ativo==%s", ativo));
        }

        return sb.toString();
    }
}

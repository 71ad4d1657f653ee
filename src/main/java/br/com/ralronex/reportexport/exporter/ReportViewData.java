package br.com.ralronex.reportexport.exporter;

import br.com.ralronex.core.metamodel.MetaModel;
import br.com.ralronex.core.metamodel.MetaModelField;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.Getter;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;

/**
 * The content of one report, whatever its file type: heading (entity, title, subtitle, when it was
 * made, the filter used, the notice that rows were left out), the columns (captions and the fields
 * they show), the totals of the summed fields and the rows (the page's content).
 */
@Getter
public class ReportViewData {

    private final String nomeEntidade;
    private final String reportTitle;
    private final String reportSubTitle;
    private final String horaGeracao;
    private final String filtroUtilizado;
    /**
     * Notice that the rows were cut at the maximum; null when none were left out.
     */
    private final String maxRecordExcedido;
    private final List<String> headerFields;
    private final List<MetaModelField> fields;
    private final List<MetaModelField> sumFields;
    /**
     * Formatted total of each of {@link #sumFields}, in the same order.
     */
    private final List<String> sumFieldValues;
    private final Page page;

    /**
     * @param headerFields caption of each field; a missing caption shows the field's own caption
     *                     or path
     */
    protected ReportViewData(String nomeEntidade, String reportTitle, String reportSubTitle, String horaGeracao,
                             String filtroUtilizado, String maxRecordExcedido,
                             List<String> headerFields, List<MetaModelField> fields, List<MetaModelField> sumFields,
                             List<String> sumFieldValues, Page page) {
        this.nomeEntidade = nomeEntidade;
        this.reportTitle = reportTitle;
        this.reportSubTitle = reportSubTitle;
        this.horaGeracao = horaGeracao;
        this.filtroUtilizado = filtroUtilizado;
        this.maxRecordExcedido = maxRecordExcedido;
        this.fields = Objects.isNull(fields) ? Collections.emptyList() : List.copyOf(fields);
        this.headerFields = captions(headerFields, this.fields);
        this.sumFields = Objects.isNull(sumFields) ? Collections.emptyList() : List.copyOf(sumFields);
        this.sumFieldValues = Objects.isNull(sumFieldValues) ? Collections.emptyList() : List.copyOf(sumFieldValues);
        this.page = Objects.isNull(page) ? Page.empty() : page;
    }

    public static Builder builder(final MetaModel metaModel) {
        return new Builder(metaModel);
    }

    /**
     * This report as a model and view that writes it in the type asked by the request's exportType
     * parameter (PDF when absent).
     */
    public ReportViewModel toReportModelAndView() {
        return new ReportViewModel(this);
    }

    /**
     * The rows of the report.
     */
    public List<?> getRows() {
        return page.getContent();
    }

    /**
     * Property path a field reads from each row.
     */
    static String pathOf(final MetaModelField field) {
        return StringUtils.defaultIfBlank(field.getFieldFullPath(), field.getFieldPath());
    }

    /**
     * Value of the column at the index in the row.
     */
    Object valueAt(final Object row, final int column) {
        return ReportValues.read(row, pathOf(fields.get(column)));
    }

    /**
     * Formatted total of the column at the index, or null when the column is not summed.
     */
    String sumAt(final int column) {
        String path = pathOf(fields.get(column));
        for (int i = 0; i < sumFields.size(); i++) {
            if (path.equals(pathOf(sumFields.get(i)))) {
                return i < sumFieldValues.size() ? sumFieldValues.get(i) : null;
            }
        }
        return null;
    }

    boolean hasSums() {
        return !sumFields.isEmpty();
    }

    /**
     * Formatted totals of the fields over the rows (non-numbers count as nothing).
     */
    static List<String> sum(final List<MetaModelField> sumFields, final List<?> rows) {
        List<String> values = new ArrayList<>();
        for (MetaModelField field : sumFields) {
            String path = pathOf(field);
            BigDecimal total = BigDecimal.ZERO;
            for (Object row : rows) {
                BigDecimal value = ReportValues.toBigDecimal(ReportValues.read(row, path));
                if (value != null) {
                    total = total.add(value);
                }
            }
            values.add(ReportValues.formatDecimal(total));
        }
        return values;
    }

    static String now() {
        return ReportValues.DATE_TIME.format(LocalDateTime.now());
    }

    private static List<String> captions(final List<String> headerFields, final List<MetaModelField> fields) {
        List<String> captions = new ArrayList<>();
        for (int i = 0; i < fields.size(); i++) {
            String caption = (headerFields != null && i < headerFields.size()) ? headerFields.get(i) : null;
            if (StringUtils.isBlank(caption)) {
                caption = StringUtils.defaultIfBlank(fields.get(i).getCaption(), pathOf(fields.get(i)));
            }
            captions.add(caption);
        }
        return Collections.unmodifiableList(captions);
    }

    /**
     * Builds a report on an entity's metamodel: the fields are paths of the metamodel, shown under
     * their captions.
     */
    public static class Builder {

        private final MetaModel metaModel;
        private String nomeEntidade;
        private String reportTitle;
        private String reportSubTitle;
        private List<MetaModelField> fields = new ArrayList<>();
        private List<MetaModelField> sumFields = new ArrayList<>();
        private Page<?> page;
        private String searchFilter;

        Builder(final MetaModel metaModel) {
            this.metaModel = Objects.requireNonNull(metaModel, "O metamodelo do relatório não pode ser nulo");
        }

        public Builder withNomeEntidade(final String nomeEntidade) {
            this.nomeEntidade = nomeEntidade;
            return this;
        }

        public Builder withTitle(final String reportTitle) {
            this.reportTitle = reportTitle;
            return this;
        }

        public Builder withSubTitle(final String reportSubTitle) {
            this.reportSubTitle = reportSubTitle;
            return this;
        }

        /**
         * The columns: paths of the metamodel, comma separated; at most maximoColunas are taken. A
         * path the metamodel does not have throws IllegalArgumentException.
         */
        public Builder withFields(final String fields, final int maximoColunas) {
            this.fields = toFields(fields, maximoColunas);
            return this;
        }

        /**
         * The summed fields, as {@link #withFields}; null or blank sums nothing.
         */
        public Builder withSumFields(final String sumFields, final int maximoColunas) {
            this.sumFields = toFields(sumFields, maximoColunas);
            return this;
        }

        public Builder withPage(final Page<?> page) {
            this.page = page;
            return this;
        }

        public Builder withSearchFilter(final String searchFilter) {
            this.searchFilter = searchFilter;
            return this;
        }

        public ReportViewData build() {
            Page<?> rows = Objects.isNull(page) ? new PageImpl<>(Collections.emptyList()) : page;
            String excedido = rows.getTotalElements() > rows.getNumberOfElements()
                    ? String.format("Exibindo %d de %d registros.", rows.getNumberOfElements(), rows.getTotalElements())
                    : null;

            return new ReportViewData(nomeEntidade, reportTitle, reportSubTitle, now(),
                    StringUtils.defaultIfBlank(searchFilter, null), excedido,
                    null, fields, sumFields, sum(sumFields, rows.getContent()), rows);
        }

        private List<MetaModelField> toFields(final String paths, final int maximoColunas) {
            if (StringUtils.isBlank(paths)) {
                return new ArrayList<>();
            }
            return splitList(paths).stream()
                    .limit(Math.max(maximoColunas, 0))
                    .map(path -> {
                        MetaModelField field = metaModel.findFieldByPath(path);
                        if (Objects.isNull(field)) {
                            throw new IllegalArgumentException("Campo inválido para o relatório: " + path);
                        }
                        return field;
                    })
                    .collect(Collectors.toList());
        }
    }

    /**
     * The items of a comma separated list, trimmed, blanks left out.
     */
    static List<String> splitList(final String list) {
        if (StringUtils.isBlank(list)) {
            return new ArrayList<>();
        }
        List<String> items = new ArrayList<>();
        for (String item : list.split(",")) {
            if (StringUtils.isNotBlank(item)) {
                items.add(item.trim());
            }
        }
        return items;
    }
}

/*
 * toExport splits the param's field, caption and sum lists with ReportViewData.splitList, turns
 * them into MetaModelField columns, gathers the rows through loadRows and wraps everything with
 * the limit notice and totals in a ReportViewData for ReportExporters.export. Rows carries the
 * loaded rows together with the count available, and comparing the two decides the limit notice.
 * The only state held is the ReportProperties, which supplies the default row limit, page size and
 * font size.
 */
package br.com.ralronex.reportexport.exporter;

import br.com.ralronex.core.metamodel.MetaModelField;
import br.com.ralronex.reportexport.properties.ReportProperties;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.web.servlet.ModelAndView;

/**
 * Exports a report described by a {@link ReportParam} as a file of the type it asks for (PDF, XLS,
 * CSV or TXT), written to its response. The rows are the param's page, or else the pages its
 * supplier gives, asked one after the other from the initial pageable until there are no more or
 * the maximum number of rows is reached; rows beyond the maximum are left out and the report says
 * so.
 */
public class BaseExport {

    private final ReportProperties reportProperties;

    public BaseExport(final ReportProperties reportProperties) {
        this.reportProperties = reportProperties;
    }

    /**
     * Writes the file to the param's response and returns null, the response being complete.
     */
    public <T> ModelAndView toExport(final ReportParam<T> reportParam) {
        Objects.requireNonNull(reportParam, "Os parâmetros do relatório não podem ser nulos");
        // Fails on an unknown type before any row is read.
        TypeReport.fromString(reportParam.getReportType());

        List<String> fieldPaths = ReportViewData.splitList(reportParam.getFields());
        List<String> captions = ReportViewData.splitList(reportParam.getHeaderFields());
        List<String> sumPaths = new ArrayList<>(ReportViewData.splitList(reportParam.getSumFields()));
        // Sum paths not among the exported fields are dropped, so each sum maps to a column; e.g.
        // fields a,b,c with sums c,d keep only c.
        sumPaths.retainAll(fieldPaths);

        List<MetaModelField> fields = new ArrayList<>();
        // A column without a caption at its position falls back to its path: fields a,b with the
        // single caption Nome give captions Nome and b.
        for (int i = 0; i < fieldPaths.size(); i++) {
            fields.add(field(fieldPaths.get(i), i < captions.size() ? captions.get(i) : fieldPaths.get(i)));
        }
        List<MetaModelField> sumFields = new ArrayList<>();
        for (String path : sumPaths) {
            // indexOf finds the first column with that path, so a path listed twice in fields sums
            // the first of them.
            sumFields.add(fields.get(fieldPaths.indexOf(path)));
        }

        // A missing, zero or negative limit in the param falls back to the configured maxRecord.
        int maxRecord = (reportParam.getMaxRecord() != null && reportParam.getMaxRecord() > 0)
                ? reportParam.getMaxRecord()
                : reportProperties.getMaxRecord();
        Rows rows = loadRows(reportParam, maxRecord);

        // The notice appears only when more rows exist than were loaded; e.g. 1000 loaded of 2500
        // gives "limitado a 1000 de 2500".
        String excedido = rows.total > rows.content.size()
                ? String.format("O relatório foi limitado a %d de %d registros.", rows.content.size(), rows.total)
                : null;

        // Sums are taken over the loaded rows only, so totals leave out rows cut by the limit.
        ReportViewData data = new ReportViewData(reportParam.getNomeEntidade(), reportParam.getReportTitle(),
                reportParam.getReportSubTitle(), ReportViewData.now(), null, excedido,
                captions, fields, sumFields, ReportViewData.sum(sumFields, rows.content),
                new PageImpl<>(rows.content));

        // The param is changed in place so the exporters see the configured font size when none
        // was set.
        if (reportParam.getFontSize() <= 0) {
            reportParam.setFontSize(reportProperties.getFontSize());
        }
        try {
            ReportExporters.export(data, reportParam);
        } catch (IOException e) {
            throw new UncheckedIOException("Erro ao exportar o relatório", e);
        }
        return null;
    }

    private <T> Rows loadRows(final ReportParam<T> reportParam, final int maxRecord) {
        // A ready page takes precedence over a supplier; its total is at least the rows it holds,
        // and its content is cut to maxRecord.
        if (reportParam.getPage() != null) {
            List<T> content = reportParam.getPage().getContent();
            long total = Math.max(reportParam.getPage().getTotalElements(), content.size());
            return new Rows(content.size() > maxRecord ? content.subList(0, maxRecord) : content, total);
        }

        Function<Pageable, Page<T>> supplier = reportParam.getPageSupplier();
        if (supplier == null) {
            // With neither page nor supplier the report is empty with total 0, so no limit notice
            // is made.
            return new Rows(Collections.emptyList(), 0);
        }

        List<Object> content = new ArrayList<>();
        long total = 0;
        // Loading always starts at page 0, keeping only the size and sort of the initial pageable;
        // a missing or unpaged one uses the configured page size.
        Pageable pageable = reportParam.getInitialPageable() != null && reportParam.getInitialPageable().isPaged()
                ? PageRequest.of(0, reportParam.getInitialPageable().getPageSize(), reportParam.getInitialPageable().getSort())
                : PageRequest.of(0, reportProperties.getPageSize());
        while (true) {
            Page<T> page = supplier.apply(pageable);
            // A null page ends loading as if no more pages existed.
            if (page == null) {
                break;
            }
            // total takes the larger of the reported count and the rows seen so far, so a supplier
            // reporting too few still yields a consistent total.
            total = Math.max(page.getTotalElements(), content.size() + (long) page.getNumberOfElements());
            for (T row : page.getContent()) {
                if (content.size() >= maxRecord) {
                    break;
                }
                content.add(row);
            }
            if (content.size() >= maxRecord || !page.hasNext() || page.getNumberOfElements() == 0) {
                // Reaching the limit while more pages exist forces total above the loaded count so
                // the notice shows; e.g. maxRecord 100 with pages of 100 and hasNext true gives
                // total at least 101.
                if (page.hasNext() && content.size() >= maxRecord) {
                    total = Math.max(total, content.size() + 1L);
                }
                break;
            }
            // nextPageable keeps size and sort and moves to the following page.
            pageable = page.nextPageable();
        }
        return new Rows(content, total);
    }

    private static MetaModelField field(final String path, final String caption) {
        MetaModelField field = new MetaModelField();
        field.setFieldPath(path);
        field.setFieldFullPath(path);
        field.setCaption(caption);
        return field;
    }

    /**
     * Loaded rows plus the number available; total greater than content.size() means rows were
     * cut.
     */
    private static final class Rows {

        private final List<?> content;
        private final long total;

        private Rows(final List<?> content, final long total) {
            this.content = content;
            this.total = total;
        }
    }
}

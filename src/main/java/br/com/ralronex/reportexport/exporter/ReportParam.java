package br.com.ralronex.reportexport.exporter;

import java.util.function.Function;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.Data;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * One export: what the report shows (entity, title, columns), where its rows come from (a page, or
 * a supplier asked page by page from the initial pageable) and where the file goes (the response),
 * in which type.
 *
 * @param <T> type of the rows
 */
@Data
public class ReportParam<T> {

    private String nomeEntidade;

    private String reportTitle;

    private String reportSubTitle;

    private Class<T> clazzDTO;

    /**
     * Column captions, comma separated, in the order of {@link #fields}.
     */
    private String headerFields;

    /**
     * Properties of the rows shown as columns, comma separated; a dotted path reads a nested
     * property.
     */
    private String fields;

    /**
     * Properties of {@link #fields} totalled at the end, comma separated.
     */
    private String sumFields;

    /**
     * Relative column widths in the PDF, one per field.
     */
    private float[] widthsFieldsPerc;

    /**
     * Column widths in characters in the TXT (and in the XLS), one per field.
     */
    private int[] widthsFieldsTab;

    private float fontSize;

    /**
     * The rows, when they are all at hand.
     */
    private Page<T> page;

    /**
     * Gives the rows page by page, from the first page with the size and sort of {@link #initialPageable}, when no
     * page is set.
     */
    private Function<Pageable, Page<T>> pageSupplier;

    private Pageable initialPageable;

    /**
     * Most rows written; unset means the exporter's setting.
     */
    private Integer maxRecord;

    private HttpServletRequest request;

    private HttpServletResponse response;

    /**
     * Export type by name (see {@link TypeReport#fromString}).
     */
    private String reportType;
}

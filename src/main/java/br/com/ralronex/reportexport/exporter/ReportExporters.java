/*
 * Shared plumbing for the exporters. export picks a generator by the type named in the param, and
 * each generator returns the whole file as bytes. write then sets the status, content type,
 * attachment name and length on the response and sends the bytes. fileName derives the
 * attachment's base name from the report title, and fontSize supplies a default size when the
 * param sets none.
 */
package br.com.ralronex.reportexport.exporter;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.Objects;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;

/**
 * Dispatches a report to the exporter of its type and writes files to the response.
 */
final class ReportExporters {

    /**
     * Used by fontSize when the param's size is zero or negative.
     */
    static final float DEFAULT_FONT_SIZE = 8f;

    private ReportExporters() {
    }

    static void export(final ReportViewData data, final ReportParam<?> param) throws IOException {
        TypeReport type = TypeReport.fromString(param.getReportType());
        byte[] content;
        // PDF and any type without its own case both fall to the PDF generator.
        switch (type) {
            case XLS:
                content = ReportExportXLS.generate(data, param);
                break;
            case CSV:
                content = ReportExportCSV.generate(data, param);
                break;
            case TXT:
                content = ReportExportTXT.generate(data, param);
                break;
            case PDF:
            default:
                content = ReportExportPDF.generate(data, param);
                break;
        }
        // The file is written only once generation has completed, so a failing generator leaves
        // the response untouched.
        write(param.getResponse(), type, fileName(data), content);
    }

    /**
     * Sends the file as an attachment named after the report ("Listagem de Empenhos" gives
     * listagem-de-empenhos.pdf).
     */
    static void write(final HttpServletResponse response, final TypeReport type, final String baseName,
                      final byte[] content) throws IOException {
        // Checked first, so a missing response fails with this message before anything is set.
        Objects.requireNonNull(response, "O relatório precisa da resposta HTTP em que será escrito");
        String fileName = baseName + "." + type.getExtension();
        response.setStatus(HttpServletResponse.SC_OK);
        // Only the text types get charset=UTF-8, which matches the UTF-8 bytes ReportExportTXT
        // produces; binary types keep the bare content type.
        response.setContentType(type == TypeReport.CSV || type == TypeReport.TXT
                ? type.getContentType() + ";charset=UTF-8"
                : type.getContentType());
        // filename* carries the percent-encoded UTF-8 name so non-ASCII names survive. URLEncoder
        // uses form encoding, where a space becomes "+", so "+" is turned into %20.
        response.setHeader("Content-Disposition", String.format("attachment; filename=\"%s\"; filename*=UTF-8''%s",
                fileName, URLEncoder.encode(fileName, StandardCharsets.UTF_8).replace("+", "%20")));
        // The length is set before any byte is sent; the stream is flushed but not closed.
        response.setContentLength(content.length);
        OutputStream out = response.getOutputStream();
        out.write(content);
        out.flush();
    }

    static String fileName(final ReportViewData data) {
        // NFD splits accented letters into a base letter plus a mark, and \p{M} drops the marks.
        // Runs of anything other than a-z and 0-9 become "-", and the edges are trimmed:
        // "Relatório de Férias" becomes "relatorio-de-ferias", and "***" ends empty and falls back
        // to "relatorio".
        String title = StringUtils.defaultIfBlank(data.getReportTitle(), "relatorio");
        String ascii = Normalizer.normalize(title, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        String name = ascii.toLowerCase().replaceAll("[^a-z0-9]+", "-").replaceAll("(^-+)|(-+$)", "");
        return StringUtils.defaultIfBlank(name, "relatorio");
    }

    static float fontSize(final ReportParam<?> param) {
        // A size of zero or less gives 8.
        return param.getFontSize() > 0 ? param.getFontSize() : DEFAULT_FONT_SIZE;
    }
}

package br.com.ralronex.reportexport.exporter;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes a report as CSV: a line of captions and one line per record, fields separated by ";"
 * (the separator spreadsheets expect with the Brazilian decimal comma), quoted when they hold a
 * separator, a quote or a line break; UTF-8 with a byte order mark.
 */
public final class ReportExportCSV {

    static final char SEPARATOR = ';';
    private static final char QUOTE = '"';
    private static final String LINE_END = "\r\n";
    private static final String BOM = "\uFEFF";

    private ReportExportCSV() {
    }

    /**
     * Writes the report as a CSV file to the param's response.
     */
    public static void build(final ReportViewData reportViewData, final ReportParam<?> param) throws IOException {
        ReportExporters.write(param.getResponse(), TypeReport.CSV, ReportExporters.fileName(reportViewData),
                generate(reportViewData, param));
    }

    /**
     * True when the bytes hold at least one CSV line and every line has the given number of
     * columns (any number when null).
     */
    public static Boolean isCsv(final byte[] csv, final Integer qtdeColunas) throws IOException {
        if (csv == null || csv.length == 0) {
            return false;
        }
        String text = new String(csv, StandardCharsets.UTF_8);
        if (text.startsWith(BOM)) {
            text = text.substring(1);
        }
        List<List<String>> records = parse(text);
        if (records.isEmpty()) {
            return false;
        }
        return qtdeColunas == null || records.stream().allMatch(record -> record.size() == qtdeColunas);
    }

    static byte[] generate(final ReportViewData data, final ReportParam<?> param) {
        StringBuilder csv = new StringBuilder(BOM);
        int columns = data.getFields().size();

        appendLine(csv, data.getHeaderFields());
        for (Object row : data.getRows()) {
            List<String> values = new ArrayList<>(columns);
            for (int column = 0; column < columns; column++) {
                values.add(ReportValues.format(data.valueAt(row, column)));
            }
            appendLine(csv, values);
        }
        return csv.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void appendLine(final StringBuilder csv, final List<String> values) {
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) {
                csv.append(SEPARATOR);
            }
            csv.append(escape(values.get(i)));
        }
        csv.append(LINE_END);
    }

    private static String escape(final String value) {
        String text = value == null ? "" : value;
        if (text.indexOf(SEPARATOR) >= 0 || text.indexOf(QUOTE) >= 0 || text.indexOf('\n') >= 0
                || text.indexOf('\r') >= 0) {
            return QUOTE + text.replace("\"", "\"\"") + QUOTE;
        }
        return text;
    }

    /**
     * Splits CSV text into records of fields, following the quoting that {@link #escape} writes.
     * Empty lines are left out.
     */
    private static List<List<String>> parse(final String text) {
        List<List<String>> records = new ArrayList<>();
        List<String> record = new ArrayList<>();
        StringBuilder field = new StringBuilder();
        boolean quoted = false;
        boolean lineHasContent = false;

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (quoted) {
                if (c == QUOTE) {
                    if (i + 1 < text.length() && text.charAt(i + 1) == QUOTE) {
                        field.append(QUOTE);
                        i++;
                    } else {
                        quoted = false;
                    }
                } else {
                    field.append(c);
                }
            } else if (c == QUOTE) {
                quoted = true;
                lineHasContent = true;
            } else if (c == SEPARATOR) {
                record.add(field.toString());
                field.setLength(0);
                lineHasContent = true;
            } else if (c == '\n' || c == '\r') {
                if (c == '\r' && i + 1 < text.length() && text.charAt(i + 1) == '\n') {
                    i++;
                }
                if (lineHasContent || field.length() > 0) {
                    record.add(field.toString());
                    records.add(record);
                }
                record = new ArrayList<>();
                field.setLength(0);
                lineHasContent = false;
            } else {
                field.append(c);
                lineHasContent = true;
            }
        }
        if (lineHasContent || field.length() > 0) {
            record.add(field.toString());
            records.add(record);
        }
        return records;
    }
}

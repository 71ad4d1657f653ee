package br.com.ralronex.reportexport.exporter;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Writes a report as fixed-width text: a line of captions, one line per record and a line of
 * totals, every line as long as the sum of the column widths. The widths are the report's tab
 * widths (widthsFieldsTab) or, without them, the longest value of each column plus one. A value is
 * cut to its width less one, so that one blank always separates columns; numbers are aligned to
 * the right.
 */
public final class ReportExportTXT {

    private static final String LINE_END = "\r\n";
    private static final int MAX_AUTO_WIDTH = 100;

    private ReportExportTXT() {
    }

    /**
     * Writes the report as a TXT file to the param's response.
     */
    public static void build(final ReportViewData reportViewData, final ReportParam<?> param) throws IOException {
        ReportExporters.write(param.getResponse(), TypeReport.TXT, ReportExporters.fileName(reportViewData),
                generate(reportViewData, param));
    }

    /**
     * True when the text has the given number of lines (any when null) and every line the given
     * length (any when null).
     */
    public static Boolean isTxt(final byte[] txt, final Integer numLinha, final Integer tamLinha) throws IOException {
        if (txt == null || txt.length == 0) {
            return false;
        }
        String text = new String(txt, StandardCharsets.UTF_8);
        List<String> lines = new ArrayList<>(List.of(text.split("\r?\n", -1)));
        if (!lines.isEmpty() && lines.get(lines.size() - 1).isEmpty()) {
            lines.remove(lines.size() - 1);
        }
        if (numLinha != null && lines.size() != numLinha) {
            return false;
        }
        return tamLinha == null || lines.stream().allMatch(line -> line.length() == tamLinha);
    }

    static byte[] generate(final ReportViewData data, final ReportParam<?> param) {
        int columns = data.getFields().size();
        List<?> rows = data.getRows();

        List<List<String>> lines = new ArrayList<>();
        List<boolean[]> numeric = new ArrayList<>();

        lines.add(data.getHeaderFields());
        numeric.add(new boolean[columns]);
        for (Object row : rows) {
            List<String> values = new ArrayList<>(columns);
            boolean[] numbers = new boolean[columns];
            for (int column = 0; column < columns; column++) {
                Object value = data.valueAt(row, column);
                values.add(ReportValues.format(value));
                numbers[column] = ReportValues.isNumber(value);
            }
            lines.add(values);
            numeric.add(numbers);
        }
        if (data.hasSums()) {
            List<String> totals = new ArrayList<>(columns);
            boolean[] numbers = new boolean[columns];
            for (int column = 0; column < columns; column++) {
                String total = data.sumAt(column);
                totals.add(total != null ? total : (column == 0 ? "TOTAL" : ""));
                numbers[column] = total != null;
            }
            lines.add(totals);
            numeric.add(numbers);
        }

        int[] widths = widths(param.getWidthsFieldsTab(), lines, columns);
        StringBuilder txt = new StringBuilder();
        for (int i = 0; i < lines.size(); i++) {
            List<String> values = lines.get(i);
            for (int column = 0; column < columns; column++) {
                txt.append(fit(values.get(column), widths[column], numeric.get(i)[column]));
            }
            txt.append(LINE_END);
        }
        return txt.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static int[] widths(final int[] tabs, final List<List<String>> lines, final int columns) {
        if (tabs != null && tabs.length == columns) {
            int[] widths = new int[columns];
            for (int column = 0; column < columns; column++) {
                widths[column] = Math.max(tabs[column], 1);
            }
            return widths;
        }
        int[] widths = new int[columns];
        for (List<String> values : lines) {
            for (int column = 0; column < columns; column++) {
                widths[column] = Math.max(widths[column], Math.min(values.get(column).length() + 1, MAX_AUTO_WIDTH));
            }
        }
        return widths;
    }

    private static String fit(final String value, final int width, final boolean rightAligned) {
        String text = StringUtils.defaultString(value).replaceAll("[\\r\\n\\t]+", " ");
        text = StringUtils.left(text, Math.max(width - 1, 0));
        return rightAligned
                ? StringUtils.leftPad(text, width - 1) + " "
                : StringUtils.rightPad(text, width);
    }
}

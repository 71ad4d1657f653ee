/*
 * Turns a ReportViewData into an .xls workbook held in memory, and returns the bytes to the
 * dispatcher or sends them through ReportExporters.write. generate lays out the sheet from the top
 * with a running row index: heading lines that take a row only when they have text, an empty row,
 * the captions, one row per record typed by setValue, then a totals row whose numbers sumValue
 * recomputes over the rows actually written. One Styles instance is built per workbook, and every
 * cell takes its style from it. isXls checks a byte array by trying to open it as a workbook.
 */
package br.com.ralronex.reportexport.exporter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.SpreadsheetVersion;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.ss.util.WorkbookUtil;

/**
 * Writes a report as an Excel 97-2003 workbook (.xls): the heading lines, the captions, one row per
 * record (numbers and dates as such) and the totals.
 */
public final class ReportExportXLS {

    /**
     * The format's last row, less the heading, captions and totals.
     */
    private static final int MAX_DATA_ROWS = SpreadsheetVersion.EXCEL97.getMaxRows() - 10;

    private ReportExportXLS() {
    }

    /**
     * Writes the report as an XLS file to the param's response.
     */
    public static void build(final ReportViewData reportViewData, final ReportParam<?> param) throws IOException {
        // generate finishes before write is called, so a failure while building the workbook
        // throws before any status or header is set on the response.
        ReportExporters.write(param.getResponse(), TypeReport.XLS, ReportExporters.fileName(reportViewData),
                generate(reportViewData, param));
    }

    /**
     * True when the bytes open as an Excel workbook.
     */
    public static Boolean isXls(final byte[] xls) throws IOException {
        // Null or empty input gives false at once rather than an exception from WorkbookFactory.
        if (xls == null || xls.length == 0) {
            return false;
        }
        // Any failure while opening or closing the workbook is caught, whether an IOException or a
        // runtime exception, so the result alone reports that the bytes are not a workbook.
        try (Workbook workbook = WorkbookFactory.create(new ByteArrayInputStream(xls))) {
            return workbook.getNumberOfSheets() > 0;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    static byte[] generate(final ReportViewData data, final ReportParam<?> param) throws IOException {
        // The workbook and the stream are both closed on exit, so the bytes are copied out inside
        // the block.
        try (HSSFWorkbook workbook = new HSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            // createSafeSheetName replaces the characters Excel forbids in sheet names and cuts
            // the name to the allowed length; a blank title falls back to "Relatório".
            String sheetName = WorkbookUtil.createSafeSheetName(
                    StringUtils.defaultIfBlank(data.getReportTitle(), "Relatório"));
            Sheet sheet = workbook.createSheet(sheetName);
            // Styles are created once and shared, because an .xls workbook holds only a limited
            // number of cell styles and creating them per cell would exhaust it.
            Styles styles = new Styles(workbook);

            // Each heading call returns the next free row and moves on only when it wrote
            // something. With no subtitle and no filter, for example, the entity goes in row 0,
            // the title in row 1 and "Gerado em" in row 2.
            int rowIndex = 0;
            rowIndex = heading(sheet, rowIndex, data.getNomeEntidade(), styles.title);
            rowIndex = heading(sheet, rowIndex, data.getReportTitle(), styles.title);
            rowIndex = heading(sheet, rowIndex, data.getReportSubTitle(), styles.text);
            // A blank filter passes null, so heading skips the line instead of writing "Filtro: "
            // alone.
            rowIndex = heading(sheet, rowIndex, StringUtils.isBlank(data.getFiltroUtilizado())
                    ? null : "Filtro: " + data.getFiltroUtilizado(), styles.text);
            // This line is always written, because "Gerado em " is never blank even when
            // horaGeracao is null.
            rowIndex = heading(sheet, rowIndex, "Gerado em " + StringUtils.defaultString(data.getHoraGeracao()), styles.text);

            List<?> rows = data.getRows();
            String excedido = data.getMaxRecordExcedido();
            // EXCEL97 allows 65536 rows, so at most 65526 records are written. With 70000 rows,
            // 65526 are written, and this notice replaces the page's own notice, so its counts are
            // of this page's rows.
            if (rows.size() > MAX_DATA_ROWS) {
                excedido = String.format("Exibindo %d de %d registros (limite do formato XLS).", MAX_DATA_ROWS, rows.size());
                rows = rows.subList(0, MAX_DATA_ROWS);
            }
            rowIndex = heading(sheet, rowIndex, excedido, styles.text);
            // Leaves one empty row between the heading and the captions.
            rowIndex++;

            int columns = data.getFields().size();
            // ReportViewData builds getHeaderFields with one caption per field, so get(column)
            // lines up with the columns.
            Row header = sheet.createRow(rowIndex++);
            for (int column = 0; column < columns; column++) {
                Cell cell = header.createCell(column);
                cell.setCellValue(data.getHeaderFields().get(column));
                cell.setCellStyle(styles.header);
            }

            // rows may be the cut list here, so the data rows and the totals cover the same
            // records.
            for (Object record : rows) {
                Row row = sheet.createRow(rowIndex++);
                for (int column = 0; column < columns; column++) {
                    setValue(row.createCell(column), data.valueAt(record, column), styles);
                }
            }

            if (data.hasSums()) {
                // rowIndex is not advanced because nothing is written after the totals.
                Row totals = sheet.createRow(rowIndex);
                for (int column = 0; column < columns; column++) {
                    Cell cell = totals.createCell(column);
                    // sumAt only decides which columns are summed. The cell gets a number
                    // recomputed by sumValue, so Excel keeps it numeric, and after a cut it covers
                    // only the written rows. A first column without a sum shows "Total".
                    String total = data.sumAt(column);
                    if (total != null) {
                        cell.setCellValue(sumValue(data, column, rows).doubleValue());
                        cell.setCellStyle(styles.totalNumber);
                    } else {
                        cell.setCellValue(column == 0 ? "Total" : "");
                        cell.setCellStyle(styles.total);
                    }
                }
            }

            int[] widths = param.getWidthsFieldsTab();
            for (int column = 0; column < columns; column++) {
                // The width comes from widthsFieldsTab when it has one entry per column, and is 15
                // otherwise. It is clamped to 8..100 characters, and setColumnWidth counts in
                // 1/256 of a character: 5 becomes 2048, 20 becomes 5120 and 120 becomes 25600.
                int width = (widths != null && widths.length == columns) ? widths[column] : 15;
                sheet.setColumnWidth(column, Math.min(Math.max(width, 8), 100) * 256);
            }

            workbook.write(out);
            return out.toByteArray();
        }
    }

    /**
     * Adds the column over the given records. Nulls, non-numbers and non-finite doubles are
     * skipped, because toBigDecimal gives null for them, and no records give zero.
     */
    private static BigDecimal sumValue(final ReportViewData data, final int column, final List<?> rows) {
        BigDecimal total = BigDecimal.ZERO;
        for (Object record : rows) {
            BigDecimal value = ReportValues.toBigDecimal(data.valueAt(record, column));
            if (value != null) {
                total = total.add(value);
            }
        }
        return total;
    }

    /**
     * Puts the text in column 0 of its own row. Blank or null text writes nothing and returns the
     * same index, so calls can be chained.
     */
    private static int heading(final Sheet sheet, final int rowIndex, final String text, final CellStyle style) {
        if (StringUtils.isBlank(text)) {
            return rowIndex;
        }
        Cell cell = sheet.createRow(rowIndex).createCell(0);
        cell.setCellValue(text);
        cell.setCellStyle(style);
        return rowIndex + 1;
    }

    /**
     * Numbers are checked first. A NaN or infinite Double fails toBigDecimal and falls through to
     * text. BigDecimal, Double and Float get the two-decimal format and other numbers the
     * whole-number format. LocalDate, LocalDateTime and Date, java.sql subclasses included, become
     * date cells; anything else becomes text through ReportValues.format.
     */
    private static void setValue(final Cell cell, final Object value, final Styles styles) {
        if (ReportValues.isNumber(value) && ReportValues.toBigDecimal(value) != null) {
            cell.setCellValue(ReportValues.toBigDecimal(value).doubleValue());
            cell.setCellStyle(ReportValues.isDecimal(value) ? styles.decimal : styles.integer);
        } else if (value instanceof LocalDate) {
            cell.setCellValue((LocalDate) value);
            cell.setCellStyle(styles.date);
        } else if (value instanceof LocalDateTime) {
            cell.setCellValue((LocalDateTime) value);
            cell.setCellStyle(styles.dateTime);
        } else if (value instanceof Date) {
            cell.setCellValue((Date) value);
            cell.setCellStyle(styles.date);
        } else {
            cell.setCellValue(ReportValues.format(value));
            cell.setCellStyle(styles.text);
        }
    }

    /**
     * These styles belong to the workbook passed in, and each cell in generate picks one of them.
     */
    private static final class Styles {

        private final CellStyle title;
        private final CellStyle text;
        private final CellStyle header;
        private final CellStyle decimal;
        private final CellStyle integer;
        private final CellStyle date;
        private final CellStyle dateTime;
        private final CellStyle total;
        private final CellStyle totalNumber;

        /**
         * One bold font is shared by the title, caption and total styles.
         */
        private Styles(final Workbook workbook) {
            Font bold = workbook.createFont();
            bold.setBold(true);

            title = workbook.createCellStyle();
            title.setFont(bold);

            text = workbook.createCellStyle();

            header = workbook.createCellStyle();
            header.setFont(bold);
            header.setFillForegroundColor(IndexedColors.GREY_25_PERCENT.getIndex());
            header.setFillPattern(FillPatternType.SOLID_FOREGROUND);

            // The same format index is reused by totalNumber, so totals look like decimal cells.
            short decimalFormat = workbook.createDataFormat().getFormat("#,##0.00");
            decimal = workbook.createCellStyle();
            decimal.setDataFormat(decimalFormat);

            integer = workbook.createCellStyle();
            integer.setDataFormat(workbook.createDataFormat().getFormat("0"));

            date = workbook.createCellStyle();
            // In Excel format codes, mm after dd means month, and mm between hh and ss means
            // minutes.
            date.setDataFormat(workbook.createDataFormat().getFormat("dd/mm/yyyy"));

            dateTime = workbook.createCellStyle();
            dateTime.setDataFormat(workbook.createDataFormat().getFormat("dd/mm/yyyy hh:mm:ss"));

            total = workbook.createCellStyle();
            total.setFont(bold);

            totalNumber = workbook.createCellStyle();
            totalNumber.setFont(bold);
            totalNumber.setDataFormat(decimalFormat);
        }
    }
}

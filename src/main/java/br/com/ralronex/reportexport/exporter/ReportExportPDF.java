/*
 * build hands the bytes of generate to ReportExporters.write. generate opens an iText Document
 * over an in-memory stream, registers the Footer page event and the title before opening, adds the
 * heading paragraphs and then the table, and closes the document before reading out the bytes.
 * Body cells take their size from ReportExporters.fontSize, while heading and footer use fixed
 * sizes. isPdf checks given bytes first by their signature and then by parsing them.
 */
package br.com.ralronex.reportexport.exporter;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Writes a report as a PDF: the heading, then a table with the captions repeated on each page, the
 * rows and the totals, and the page number at the foot of each page. Reports with more than six
 * columns are laid out in landscape.
 */
public final class ReportExportPDF {

    /**
     * Light grey for the caption row and a lighter grey for the totals row, so the two stand apart
     * from the data.
     */
    private static final Color HEADER_BACKGROUND = new Color(220, 220, 220);
    private static final Color TOTAL_BACKGROUND = new Color(240, 240, 240);
    /**
     * Seven or more columns switch to landscape A4; six or fewer stay portrait.
     */
    private static final int LANDSCAPE_FROM_COLUMNS = 7;

    private ReportExportPDF() {
    }

    /**
     * Writes the report as a PDF file to the param's response.
     */
    public static void build(final ReportViewData reportViewData, final ReportParam<?> param) throws IOException {
        ReportExporters.write(param.getResponse(), TypeReport.PDF, ReportExporters.fileName(reportViewData),
                generate(reportViewData, param));
    }

    /**
     * True when the bytes are a PDF document with at least one page.
     */
    public static Boolean isPdf(final byte[] pdf) throws IOException {
        // The first five bytes must read "%PDF-" before a full parse is tried; ISO-8859-1 maps
        // each byte to one char, so the comparison is byte for byte.
        if (pdf == null || pdf.length < 5 || !new String(pdf, 0, 5, java.nio.charset.StandardCharsets.ISO_8859_1).equals("%PDF-")) {
            return false;
        }
        // Any failure while parsing, checked or unchecked, counts as not a PDF rather than an
        // error.
        try {
            PdfReader reader = new PdfReader(pdf);
            try {
                return reader.getNumberOfPages() > 0;
            } finally {
                // The reader is closed even when counting pages throws.
                reader.close();
            }
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    static byte[] generate(final ReportViewData data, final ReportParam<?> param) throws IOException {
        int columns = data.getFields().size();
        float fontSize = ReportExporters.fontSize(param);
        // A4 is 595 by 842 points; rotated it becomes 842 by 595, e.g. for 7 columns.
        Rectangle pageSize = columns >= LANDSCAPE_FROM_COLUMNS ? PageSize.A4.rotate() : PageSize.A4;

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Margins are 20 points left and right, 25 top and 30 bottom; the footer is drawn inside
        // the bottom margin, 5 points below its edge.
        Document document = new Document(pageSize, 20, 20, 25, 30);
        try {
            PdfWriter writer = PdfWriter.getInstance(document, out);
            // The page event is set before open, so every page, the first included, gets its
            // footer through onEndPage.
            writer.setPageEvent(new Footer(data.getHoraGeracao()));
            // The title is document metadata, added before open; defaultString turns a null title
            // into an empty one.
            document.addTitle(StringUtils.defaultString(data.getReportTitle()));
            document.open();

            addHeading(document, data);
            // A PdfPTable needs at least one column, so zero fields give a note instead of a
            // table.
            if (columns > 0) {
                document.add(table(data, param, fontSize));
            } else {
                document.add(new Paragraph("Nenhuma coluna informada para o relatório.", font(fontSize, Font.ITALIC)));
            }
            // close finishes the last page and the file structure in out; the bytes are read only
            // after it.
            document.close();
        } catch (DocumentException e) {
            // DocumentException is rethrown as IOException so callers handle a single checked
            // type.
            throw new IOException("Erro ao gerar o relatório em PDF: " + e.getMessage(), e);
        }
        return out.toByteArray();
    }

    private static void addHeading(final Document document, final ReportViewData data) throws DocumentException {
        // Each heading line is added only when not blank, so missing entries leave no empty lines;
        // sizes go from 12 to 10 points, with filter and limit notice at 8.
        if (StringUtils.isNotBlank(data.getNomeEntidade())) {
            document.add(centered(data.getNomeEntidade(), font(12, Font.BOLD)));
        }
        if (StringUtils.isNotBlank(data.getReportTitle())) {
            document.add(centered(data.getReportTitle(), font(11, Font.BOLD)));
        }
        if (StringUtils.isNotBlank(data.getReportSubTitle())) {
            document.add(centered(data.getReportSubTitle(), font(10, Font.NORMAL)));
        }
        if (StringUtils.isNotBlank(data.getFiltroUtilizado())) {
            document.add(new Paragraph("Filtro: " + data.getFiltroUtilizado(), font(8, Font.NORMAL)));
        }
        if (StringUtils.isNotBlank(data.getMaxRecordExcedido())) {
            document.add(new Paragraph(data.getMaxRecordExcedido(), font(8, Font.ITALIC)));
        }
        // A small blank paragraph separates the heading from the table.
        Paragraph spacing = new Paragraph(" ", font(6, Font.NORMAL));
        document.add(spacing);
    }

    private static PdfPTable table(final ReportViewData data, final ReportParam<?> param, final float fontSize)
            throws DocumentException {
        List<String> captions = data.getHeaderFields();
        int columns = data.getFields().size();

        PdfPTable table = new PdfPTable(columns);
        table.setWidthPercentage(100);
        float[] widths = param.getWidthsFieldsPerc();
        // Widths apply only when their count matches the columns, otherwise columns stay equal;
        // they are relative, e.g. {1, 3} gives 25% and 75%.
        if (widths != null && widths.length == columns) {
            table.setWidths(widths);
        }
        // The first row, the captions, repeats at the top of each page the table flows onto.
        table.setHeaderRows(1);

        Font headerFont = font(fontSize, Font.BOLD);
        Font cellFont = font(fontSize, Font.NORMAL);

        // Captions from getHeaderFields are added as they are, one header cell each.
        for (String caption : captions) {
            PdfPCell cell = cell(caption, headerFont, Element.ALIGN_CENTER);
            cell.setBackgroundColor(HEADER_BACKGROUND);
            table.addCell(cell);
        }

        List<?> rows = data.getRows();
        // With no rows, one cell spanning every column says so beneath the header.
        if (rows.isEmpty()) {
            PdfPCell empty = cell("Nenhum registro encontrado.", cellFont, Element.ALIGN_CENTER);
            empty.setColspan(columns);
            table.addCell(empty);
        }
        for (Object row : rows) {
            for (int column = 0; column < columns; column++) {
                Object value = data.valueAt(row, column);
                // Numbers are right-aligned and all else left-aligned; text goes through
                // ReportValues.format as in the CSV writer.
                table.addCell(cell(ReportValues.format(value), cellFont,
                        ReportValues.isNumber(value) ? Element.ALIGN_RIGHT : Element.ALIGN_LEFT));
            }
        }

        if (data.hasSums()) {
            Font totalFont = font(fontSize, Font.BOLD);
            for (int column = 0; column < columns; column++) {
                String total = data.sumAt(column);
                // Columns without a sum stay blank, except the first, which reads Total; e.g. a
                // sum on the third of three columns gives Total, empty, the sum.
                String text = total != null ? total : (column == 0 ? "Total" : "");
                PdfPCell cell = cell(text, totalFont, total != null ? Element.ALIGN_RIGHT : Element.ALIGN_LEFT);
                cell.setBackgroundColor(TOTAL_BACKGROUND);
                table.addCell(cell);
            }
        }
        return table;
    }

    private static Paragraph centered(final String text, final Font font) {
        Paragraph paragraph = new Paragraph(text, font);
        paragraph.setAlignment(Element.ALIGN_CENTER);
        return paragraph;
    }

    /**
     * Cells are vertically centred with 2 points of padding, the same for header, data and totals.
     */
    private static PdfPCell cell(final String text, final Font font, final int alignment) {
        PdfPCell cell = new PdfPCell(new Phrase(text, font));
        cell.setHorizontalAlignment(alignment);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setPadding(2);
        return cell;
    }

    private static Font font(final float size, final int style) {
        // Helvetica is one of the standard PDF fonts, so no font file is needed.
        return FontFactory.getFont(FontFactory.HELVETICA, size, style);
    }

    /**
     * Page number and generation time at the foot of each page.
     */
    private static final class Footer extends PdfPageEventHelper {

        private final String horaGeracao;

        private Footer(final String horaGeracao) {
            this.horaGeracao = horaGeracao;
        }

        @Override
        public void onEndPage(final PdfWriter writer, final Document document) {
            // writeSelectedRows places the table absolutely, which needs a total width; it spans
            // the text width between the margins.
            PdfPTable footer = new PdfPTable(2);
            footer.setTotalWidth(document.getPageSize().getWidth() - document.leftMargin() - document.rightMargin());
            Font font = font(7, Font.NORMAL);

            PdfPCell generated = new PdfPCell(new Phrase("Gerado em " + StringUtils.defaultString(horaGeracao), font));
            generated.setBorder(Rectangle.NO_BORDER);
            footer.addCell(generated);

            // getPageNumber is the page being finished, so numbering starts at 1 and shows no page
            // total.
            PdfPCell page = new PdfPCell(new Phrase("Página " + writer.getPageNumber(), font));
            page.setBorder(Rectangle.NO_BORDER);
            page.setHorizontalAlignment(Element.ALIGN_RIGHT);
            footer.addCell(page);

            // Rows 0 to -1 mean all rows; the table's top edge sits 5 points below the bottom
            // margin line, drawn on the direct content outside the flowing text.
            footer.writeSelectedRows(0, -1, document.leftMargin(), document.bottomMargin() - 5,
                    writer.getDirectContent());
        }
    }
}

/*
 * Static helpers that load a compiled Jasper template from a resource location, export a filled
 * JasperPrint to PDF bytes, and write those bytes to a servlet response after PDF headers are
 * added. The methods share no state; the byte array returned by the export step is what the write
 * step sends.
 */
package br.com.ralronex.portaltransparencia.report;

import br.com.ralronex.core.utils.web.HeaderUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.logging.Level;

import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;
import lombok.extern.java.Log;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;

import org.springframework.util.ResourceUtils;

@Log
public class ReportUtils {

    private ReportUtils() {
        super();
    }

    @SneakyThrows
    public static JasperReport getJasperReportByLocation(String location) {
        try {
            URL url = ResourceUtils.getURL(location);
            // The location goes through Spring's ResourceUtils, so a classpath: prefix or a URL
            // works; the cast fails at runtime if the loaded object is not a JasperReport.
            return (JasperReport) JRLoader.loadObject(url);
        } catch (FileNotFoundException f) {
            log.log(Level.SEVERE, f.getMessage(), f);
            // SneakyThrows lets this checked IOException escape without a throws clause.
            throw new IOException("Não foi possível encontrar o arquivo.", f);
        } catch (JRException e) {
            log.log(Level.SEVERE, e.getMessage(), e);
            throw new JRException("Falha ao converter o arquivo.", e);
        }
    }

    public static byte[] exportToPdfByJasperPrint(JasperPrint jasperPrint) throws JRException {
        return JasperExportManager.exportReportToPdf(jasperPrint);
    }

    public static void writePdfToResponse(HttpServletResponse response, byte[] arquivo, String fileName) throws IOException {
        HeaderUtil.addPdfHeadersToResponse(response, fileName);
        response.getOutputStream().write(arquivo);
        response.setContentLength(arquivo.length);
    }

}

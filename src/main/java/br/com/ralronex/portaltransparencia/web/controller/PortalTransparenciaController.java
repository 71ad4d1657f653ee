/*
 * Serves file downloads under /api/files: the portal help PDF, stored files by id, and documents
 * attached to legislation records. The help endpoint uses a file configured in the portal
 * parameters if there is one, and otherwise a PDF bundled on the classpath. Stored files are
 * streamed by ArquivoService straight into the response. The two legislation routes differ only in
 * whether a tipo reaches LeisAtosService, and both pass the result to buildResponse, which writes
 * either the bytes under a generated name or a plain text message.
 */
package br.com.ralronex.portaltransparencia.web.controller;

import br.com.ralronex.core.utils.web.ResponseUtils;
import br.com.ralronex.portaltransparencia.admportal.service.PortalParametroService;
import br.com.ralronex.portaltransparencia.arquivoportal.domain.Arquivo;
import br.com.ralronex.portaltransparencia.arquivoportal.domain.ArquivoInterface;
import br.com.ralronex.portaltransparencia.arquivoportal.service.ArquivoService;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoDTO;
import br.com.ralronex.portaltransparencia.contabportal.service.LeisAtosService;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;

import org.apache.poi.util.IOUtils;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.filter.ShallowEtagHeaderFilter;

@Controller
@RequestMapping("/api/files")
@RequiredArgsConstructor
@SuppressWarnings("all")
public class PortalTransparenciaController {

    private static final String UNDERLINE = "_";

    private final ArquivoService arquivoService;
    private final LeisAtosService leisAtosService;
    private final PortalParametroService portalParametroService;

    @GetMapping("/ajuda")
    @Transactional(readOnly = true)
    public void getFileAjuda(final HttpServletResponse response
    ) throws IOException {
        // Default name and classpath location, kept only when no help file is configured in the
        // portal parameters.
        String fileName = "ajudaportal.pdf";
        String path = "static/files/" + fileName;
        ArquivoInterface eloArquivo = portalParametroService.getArquivoAjuda();
        byte[] arquivoPDF;
        // A configured reference takes priority: the stored file is loaded by id, and its own name
        // and binary content replace the defaults.
        if (Objects.nonNull(eloArquivo)) {
            Arquivo arquivo = arquivoService.findOne(eloArquivo.getId());
            fileName = arquivo.getNome();
            arquivoPDF = arquivo.getContent().getBinary();
        } else {
            // Otherwise the bundled PDF is read fully into memory from the classpath, and
            // try-with-resources closes the stream.
            try (InputStream inputStream = getClass().getClassLoader().getResourceAsStream(path)) {
                arquivoPDF = IOUtils.toByteArray(new BufferedInputStream(inputStream));
            }
        }
        // Both sources end in the same helper, which writes the bytes under the chosen file name.
        ResponseUtils.writePdfToResponse(response, arquivoPDF, fileName);
    }

    @GetMapping("/arquivo/{id}")
    public void getArquivo(@PathVariable final Long id, final ServletRequest request, final HttpServletResponse response) throws IOException {
        // Tells ShallowEtagHeaderFilter not to cache this response body to compute an ETag, so a
        // large file is not held whole in memory before it is sent.
        ShallowEtagHeaderFilter.disableContentCaching(request);
        // Must be set before the service writes anything, because the servlet API rejects buffer
        // changes once content has been written.
        response.setBufferSize(8192);
        arquivoService.downloadArquivo(response, id);
        // Commits whatever is left in the 8192-byte buffer after the service has written the file.
        response.flushBuffer();
    }

    @SuppressWarnings("rawtypes")
    @RequestMapping(method = RequestMethod.GET, value = "/legislacao/{id}/{idArquivo}/{anoLei}/{natureza}/{tipo}/{tabela}")
    @Transactional(readOnly = true)
    public void getLegislacaoByTipo(@PathVariable("id") final Long id,
                                    @PathVariable("idArquivo") final Long idArquivo,
                                    @PathVariable("anoLei") final Long anoLei,
                                    @PathVariable("natureza") final String natureza,
                                    @PathVariable("tipo") final Long tipo,
                                    @PathVariable("tabela") final String tabela,
                                    final HttpServletResponse response
    ) throws IOException {
        // Passes tipo as given, whereas the shorter route below passes null in its place.
        ArquivoDTO arquivoDTO = leisAtosService.findArquivoLegislacao(id, idArquivo, anoLei, natureza, tipo, tabela);
        buildResponse(id, anoLei, natureza, response, arquivoDTO);
    }

    @SuppressWarnings("rawtypes")
    @RequestMapping(method = RequestMethod.GET, value = "/legislacao/{id}/{idArquivo}/{anoLei}/{natureza}/{tabela}")
    @Transactional(readOnly = true)
    public void getLegislacao(@PathVariable("id") final Long id,
                              @PathVariable("idArquivo") final Long idArquivo,
                              @PathVariable("anoLei") final Long anoLei,
                              @PathVariable("natureza") final String natureza,
                              @PathVariable("tabela") final String tabela,
                              final HttpServletResponse response
    ) throws IOException {
        ArquivoDTO arquivoDTO = leisAtosService.findArquivoLegislacao(id, idArquivo, anoLei, natureza, null, tabela);
        buildResponse(id, anoLei, natureza, response, arquivoDTO);
    }

    private void buildResponse(final Long id, final Long ano, final String natureza,
                               final HttpServletResponse response,
                               final ArquivoDTO arquivoDTO) throws IOException {
        // A file is served only when both the DTO and its byte content are present; otherwise the
        // message branch runs.
        if (Objects.nonNull(arquivoDTO) && Objects.nonNull(arquivoDTO.getArquivoFisico())) {
            final byte[] arquivoBytes = arquivoDTO.getArquivoFisico();
            // The prefix already ends with an underscore and each part adds another. For example,
            // natureza "N", id 10 and ano 99 give "Legislativo__N_10_99" before the extension.
            StringBuilder nome = new StringBuilder("Legislativo_");
            nome.append(UNDERLINE).append(natureza);
            nome.append(UNDERLINE).append(id);
            nome.append(UNDERLINE).append(ano);
            // With no stored file name, ".pdf" is assumed; otherwise the extension taken from the
            // stored name is appended.
            if (Objects.isNull(arquivoDTO.getNomeArquivo())) {
                nome.append(".pdf");
            } else {
                nome.append(arquivoDTO.getExtensaoNomeArquivo());
            }
            ResponseUtils.writePdfToResponse(response, arquivoBytes, nome.toString());
        } else {
            // The fallback body is UTF-8 text typed as HTML. The status is not changed here, so
            // the client gets a response with no file in it.
            response.setContentType("text/html;charset=UTF-8");
            final String naoEncontrado = "Lei e Atos do sistema Legislativo não possui Documento anexado!";
            response.getOutputStream().write(naoEncontrado.getBytes(StandardCharsets.UTF_8));
        }
    }
}

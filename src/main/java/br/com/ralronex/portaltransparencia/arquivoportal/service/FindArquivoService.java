/*
 * Reads file metadata from the storage service client and fetches content through a signed URL
 * that the same client issues. findArquivoPortal builds an in-memory Arquivo from the whole body,
 * fetched with a RestTemplate. downloadArquivo instead streams the body through java.net.http
 * straight into the servlet response. Both paths request the signed URL with the sanitized file
 * name. Both treat a record without a full path as not held in storage.
 */
package br.com.ralronex.portaltransparencia.arquivoportal.service;

import br.com.ralronex.arquivos.domain.response.ArquivoUrl;
import br.com.ralronex.arquivos.domain.support.ContentType;
import br.com.ralronex.core.exception.EloDatabaseException;
import br.com.ralronex.portaltransparencia.arquivoportal.domain.Arquivo;
import br.com.ralronex.portaltransparencia.arquivoportal.domain.ArquivoContent;
import br.com.ralronex.portaltransparencia.exception.ArquivoDownloadException;
import br.com.ralronex.portaltransparencia.utils.CharsetConverterUtils;
import br.com.ralronex.unico.client.ArquivoStorageFeignClient;
import br.com.ralronex.unico.client.dto.ArquivoDTO;

import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Collections;
import java.util.Objects;
import java.util.Optional;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;
import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestClientException;

@Slf4j
@Service
@RequiredArgsConstructor
public class FindArquivoService {

    private static final String ARQUIVO_NAO_ENCONTRADO = "Arquivo [%s] não encontrado";

    private final ArquivoStorageFeignClient arquivoStorageFeignClient;
    private final RestTemplateBuilder restTemplateBuilder;

    /**
     * A null record from the client becomes IllegalArgumentException with the id in the message.
     */
    public String getArquivoNome(Long id) {
        return Optional.ofNullable(arquivoStorageFeignClient.findOne(id))
                .map(ArquivoDTO::getNome)
                .orElseThrow(() -> new IllegalArgumentException(String.format(ARQUIVO_NAO_ENCONTRADO, id)));
    }

    public Arquivo findArquivoPortal(Long id) {
        ArquivoDTO arquivoDto = arquivoStorageFeignClient.findOne(id);
        // Only a record with a non-null full path counts as stored. A null record or a null path
        // both end in the not-found exception below.
        boolean isArquivoConvertidoS3 = Objects.nonNull(arquivoDto) && Objects.nonNull(arquivoDto.getFullPath());

        if (isArquivoConvertidoS3) {
            ArquivoContent arquivoContent = new ArquivoContent();
            arquivoContent.setId(id);
            // The whole file is loaded into memory as a byte array here.
            arquivoContent.setBinary(this.baixarArquivoS3(arquivoDto));

            Arquivo arquivoEntity = new Arquivo();
            arquivoEntity.setId(id);
            arquivoEntity.setContent(arquivoContent);
            arquivoEntity.setNome(arquivoDto.getNome());
            // The creation date is set to today rather than read from the storage record.
            arquivoEntity.setDataCriacao(LocalDate.now());

            return arquivoEntity;
        }

        throw new IllegalArgumentException(String.format(ARQUIVO_NAO_ENCONTRADO, id));
    }

    /**
     * A request or URI error, an error status among them, is logged and thrown, so the caller can
     * fall back to eloarquivo instead of serving empty content. The response body itself may be
     * null.
     */
    private byte[] baixarArquivoS3(ArquivoDTO arquivo) {
        // The sanitized name is sent when requesting the signed URL.
        String fileName = CharsetConverterUtils.sanitize(arquivo.getNome());

        ArquivoUrl arquivoUrl = this.arquivoStorageFeignClient
                .getUrlDownload(arquivo.getFullPath(), fileName);

        byte[] contentByte = new byte[0];
        log.info("Iniciando busca do conteúdo do arquivo.");

        HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.APPLICATION_OCTET_STREAM));
        HttpEntity<String> entity = new HttpEntity<>(headers);
        try {
            // A new RestTemplate is built from the builder on every call.
            ResponseEntity<byte[]> response = this.restTemplateBuilder.build()
                    .exchange(
                            new URI(arquivoUrl.getUrlAssinada()),
                            HttpMethod.GET,
                            entity,
                            byte[].class
                    );

            contentByte = response.getBody();

        } catch (RestClientException | URISyntaxException e) {
            log.error("Erro na busca do conteúdo do arquivo. Erro: {}", e.getMessage());
            throw new IllegalStateException("Erro na busca do conteúdo do arquivo", e);
        }

        return contentByte;
    }

    /**
     * Overridable factory; each call builds a new client with default settings.
     */
    protected HttpClient getHttpClient() {
        return HttpClient.newBuilder().build();
    }

    /**
     * Returns false, with nothing written to the response, when the record's full path is blank,
     * so callers can fall back to the database. Returns true once the body has been copied. A
     * missing record throws IllegalArgumentException from outside the try, so it reaches the
     * caller unwrapped.
     */
    public boolean downloadArquivo(HttpServletResponse response, Long id) throws InterruptedException,
                                                                                 ArquivoDownloadException {
        ArquivoDTO arquivo = arquivoStorageFeignClient.findOne(id);
        if (Objects.isNull(arquivo)) {
            throw new IllegalArgumentException(String.format(ARQUIVO_NAO_ENCONTRADO, id));
        }

        if (StringUtils.isBlank(arquivo.getFullPath())) {
            return false;
        }

        String fileName = CharsetConverterUtils.sanitize(arquivo.getNome());
        // The header is set before the request is sent, so it stays on the response even if a
        // later step throws.
        response.setHeader("Content-Disposition", String.format("inline; filename=\"%s\"", fileName));
        try {
            String arquivoUrl = arquivoStorageFeignClient.getUrlDownload(arquivo.getFullPath(), fileName)
                    .getUrlAssinada();
            HttpRequest request = HttpRequest.newBuilder()
                    .header("Accept", MediaType.APPLICATION_OCTET_STREAM.toString())
                    .uri(URI.create(arquivoUrl))
                    .timeout(Duration.ofMinutes(30))
                    .GET().build();

            // BodyHandlers.ofInputStream returns once the headers arrive, so the body is streamed
            // rather than buffered.
            HttpResponse<InputStream> httpResponse = getHttpClient()
                    .send(request, HttpResponse.BodyHandlers.ofInputStream());
            InputStream inputStream = httpResponse.body();
            try {
                if (Objects.isNull(inputStream)) {
                    throw new ArquivoDownloadException("Dados do arquivo não encontrados");
                }

                // For any status other than 200, the body is read in full as text in the platform
                // default charset and placed in the exception message.
                if (httpResponse.statusCode() != HttpStatus.OK.value()) {
                    String responseBody = new String(inputStream.readAllBytes());
                    throw new ArquivoDownloadException("Erro na busca do conteúdo do arquivo: ".concat(responseBody));
                }

                // Content-Length is copied only when storage sends one; otherwise the container
                // decides how to frame the response.
                httpResponse.headers()
                        .firstValueAsLong(HttpHeaders.CONTENT_LENGTH)
                        .ifPresent(response::setContentLengthLong);

                response.setContentType(ContentType.fromExtension(fileName).getType());
                // Set before any byte is written, as the servlet API requires for a change of
                // buffer size.
                response.setBufferSize(8192);

                ServletOutputStream outputStream = response.getOutputStream();
                // Copies the stream in blocks until end of stream, then flushes so the last
                // buffered bytes reach the client.
                inputStream.transferTo(outputStream);
                outputStream.flush();

                return true;
            } finally {
                // Closes the stream on every path out of the inner try, including the error
                // statuses above.
                if (Objects.nonNull(inputStream)) {
                    inputStream.close();
                }
            }
        } catch (InterruptedException | EloDatabaseException e) {
            throw e;
        } catch (Exception e) {
            // String.valueOf turns a null message into the text null instead of failing inside
            // concat.
            throw new ArquivoDownloadException("Erro ao baixar arquivo: ".concat(String.valueOf(e.getLocalizedMessage())), e);
        }
    }

}

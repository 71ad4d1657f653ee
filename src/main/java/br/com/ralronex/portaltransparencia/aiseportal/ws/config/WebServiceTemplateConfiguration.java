/*
 * Wires the client side of a SOAP web service and related beans. A pooled Apache HttpClient with
 * timeouts from ServidorProperties backs an HttpComponentsMessageSender. That sender, together
 * with a JAXB marshaller scanning the ws.domain package, builds a WebServiceTemplate whose default
 * URI is the configured base URL. The class also registers the ServidoresSchedule jobs outside
 * some profiles and a plain RestTemplate.
 */
package br.com.ralronex.portaltransparencia.aiseportal.ws.config;

import br.com.ralronex.portaltransparencia.admportal.repository.PortalParametroRepository;
import br.com.ralronex.portaltransparencia.aiseportal.ws.service.ServidorServiceWS;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;
import org.springframework.oxm.jaxb.Jaxb2Marshaller;
import org.springframework.web.client.RestTemplate;
import org.springframework.ws.client.core.WebServiceTemplate;
import org.springframework.ws.transport.http.HttpComponentsMessageSender;

@Configuration
public class WebServiceTemplateConfiguration {

    /**
     * JAXB scans these packages for annotated classes such as GetHorasExtrasDetalhesEnvio, so a
     * new request or response type must live here to be marshallable.
     */
    private static final String[] WS_CLASSES_PACKAGES = new String[] {
        "br.com.ralronex.portaltransparencia.aiseportal.ws.domain",
    };

    /**
     * The profile expression creates this bean only when neither the cloud nor the eloweb profile
     * is active, so in those profiles the scheduled jobs are not registered by this method.
     */
    @Bean
    @Profile({"!cloud && !eloweb"})
    public ServidoresSchedule servidoresSchedule(
        ServidorServiceWS servidorServiceWS,
        PortalParametroRepository portalParametroRepository) {

        return new ServidoresSchedule(servidorServiceWS, portalParametroRepository);
    }


    /**
     * Builds the HTTP client shared by the SOAP sender. RemoveSoapHeadersInterceptor strips
     * Content-Length and SOAPAction before HttpClient adds its own; without it HttpClient rejects
     * the request because those headers are already present. Expired connections, and connections
     * idle for more than 30 seconds, are evicted in the background.
     */
    @Bean
    @Qualifier("seniorWebServiceHttpClient")
    public HttpClient seniorWebServiceHttpClient(ServidorProperties servidorProperties) {

        // All three timeouts are read from the senior section in milliseconds: waiting for a
        // pooled connection, opening the TCP connection, and waiting for response data.
        RequestConfig requestConfiguration = RequestConfig.custom()
                .setConnectionRequestTimeout(servidorProperties.getSenior().getConnectionRequestTimeout())
                .setConnectTimeout(servidorProperties.getSenior().getConnectTimeout())
                .setSocketTimeout(servidorProperties.getSenior().getSocketTimeout())
                .build();

        //pool de conexoes para multiplas threads, sera utilizado pelo spring
        PoolingHttpClientConnectionManager connectionManager = new PoolingHttpClientConnectionManager();
        // At most 10 connections in total and 5 per route, so calls to the single service host can
        // use at most 5 at once.
        connectionManager.setMaxTotal(10);
        connectionManager.setDefaultMaxPerRoute(5);
        // Connections idle for more than 5000 ms are revalidated before reuse, which avoids
        // sending on sockets the server has already closed.
        connectionManager.setValidateAfterInactivity(5000);

        //configurando factory de conexoes
        return HttpClientBuilder.create()
                .setConnectionManager(connectionManager)
                .addInterceptorFirst(new HttpComponentsMessageSender.RemoveSoapHeadersInterceptor())
                .setDefaultRequestConfig(requestConfiguration)
                .evictExpiredConnections()
                .evictIdleConnections(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Bound by qualifier to the pooled client above, so the SOAP traffic uses those timeouts and
     * that pool.
     */
    @Bean
    public HttpComponentsMessageSender seniorWebServiceHttpSender(@Qualifier("seniorWebServiceHttpClient") HttpClient httpClient) {
        return new HttpComponentsMessageSender(httpClient);
    }

    @Bean
    public Jaxb2Marshaller seniorWebServiceMarshaller() {
        Jaxb2Marshaller jaxb2Marshaller = new Jaxb2Marshaller();
        jaxb2Marshaller.setPackagesToScan(WS_CLASSES_PACKAGES);

        // set marshall properties
        Map<String, Object> marshallerProperties = new HashMap<>();

        // The map is empty, so JAXB's default marshaller settings stay in effect.
        jaxb2Marshaller.setMarshallerProperties(marshallerProperties);
        return jaxb2Marshaller;
    }

    @Bean
    public WebServiceTemplate seniorWebServiceTemplate(Jaxb2Marshaller marshaller, HttpComponentsMessageSender sender, ServidorProperties servidorProperties) {
        // The base URL becomes the default URI, so callers can send without passing an endpoint.
        final String defaultUri = servidorProperties.getSenior().getBaseUrl();
        WebServiceTemplate webServiceTemplate = new WebServiceTemplate(marshaller);
        webServiceTemplate.setMessageSender(sender);
        webServiceTemplate.setDefaultUri(defaultUri);
        return webServiceTemplate;
    }

    @Bean
    public RestTemplate restTemplate(RestTemplateBuilder restTemplateBuilder) {
        return restTemplateBuilder.build();
    }
}

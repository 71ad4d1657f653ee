/*
 * Serves report data over HTTP. A GET with a report id asks the registered ReportsHandler beans in
 * turn whether they handle that id, and the first that does loads the report's parameters, main
 * dataset and named sub-datasets from the query parameters. Each dataset is turned into a JSON
 * string with the shared ObjectMapper, and each non-null parameter is wrapped with its class name,
 * with ByteArrayInputStream values replaced by Base64 text. If there is no handler list, or no
 * handler accepts the id, the response is 404.
 */
package br.com.ralronex.core.common.resource.reports;

import br.com.ralronex.core.common.dto.reports.ReportParams;
import br.com.ralronex.core.common.service.reports.ReportsHandler;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.SneakyThrows;
import lombok.ToString;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/reports")
public class ReportsResource {

    /**
     * When this Optional is empty, every request falls through to the 404 response.
     */
    private final Optional<List<ReportsHandler<?>>> listReportsHandler;

    private final ObjectMapper objectMapper;

    public ReportsResource(Optional<List<ReportsHandler<?>>> listReportsHandler, ObjectMapper objectMapper) {
        this.listReportsHandler = listReportsHandler;
        this.objectMapper = objectMapper;
    }

    /**
     * SneakyThrows lets this be called inside the toMap lambda below; a Jackson failure escapes
     * the request as an unchecked exception.
     */
    @SneakyThrows
    private String serialize(Object object) {
        return objectMapper.writeValueAsString(object);
    }

    @GetMapping("/{reportId}")
    ResponseEntity<ReportParamsResult> get(@PathVariable("reportId") String reportId,
                                @RequestParam Map<String, String> params) {
        if (listReportsHandler.isPresent()) {
            // Handlers are tried in list order and only the first that accepts the id is used, so
            // with overlapping ids the earlier handler wins.
            Optional<ReportsHandler<?>> handler = listReportsHandler.get().stream().filter(h -> h.handle(reportId))
                    .findFirst();
            if (handler.isPresent()) {
               ReportParams<?> loadData = handler.get().loadData(reportId, params);

               // Each sub-dataset is serialized on its own, so the client gets a map from name to
               // JSON string rather than nested objects.
               return ResponseEntity.ok(new ReportParamsResult(loadData.getParams(),
                                                               serialize(loadData.getDataset()),
                                                               loadData.getSubDataSets()
                                                                       .entrySet()
                                                                       .stream()
                                                                       .collect(Collectors.toMap(entry -> entry.getKey(),
                                                                                                 entry -> serialize(entry.getValue())))));
            }
        }
        return ResponseEntity.notFound().build();
    }

    /**
     * Pairs a parameter's possibly transformed value with the class name of the original value, so
     * a client can tell Base64 text that came from a stream apart from a plain string.
     */
    @Getter
    @ToString
    @AllArgsConstructor
    private static final class ReportParamResult {
        private final Object value;
        private final String clazz;
    }

    @Getter
    @ToString
    public static final class ReportParamsResult {
        /**
         * Filled by addParams from the constructor; entries with null values are left out.
         */
        private final Map<String,ReportParamResult> params=new HashMap<>();
        private final String jsonData;

        private final Map<String, String> subDataSets;

        /**
         * Lookup is by exact canonical class name, so a subclass of ByteArrayInputStream is passed
         * through unchanged.
         */
        private static final Map<String, Function<Object, String>> TRANSFORMATIONS = new HashMap<>();

        static {
            TRANSFORMATIONS.put(ByteArrayInputStream.class.getCanonicalName(),
                                value -> Base64.getEncoder()
                                               .encodeToString(byteArrayToByte((ByteArrayInputStream) value)));
        }

        ReportParamsResult(Map<String,Object> params,String jsonData,Map<String,String> subDataSets){
            this.jsonData=jsonData;
            this.subDataSets=subDataSets;
            addParams(params);
        }

        /**
         * For ByteArrayInputStream, available() is exactly the number of unread bytes, so one read
         * fills the array; the stream is then at its end, and a second conversion would give an
         * empty array.
         */
        @SneakyThrows
        private static byte[] byteArrayToByte(ByteArrayInputStream value) {
            byte[] array = new byte[value.available()];
            value.read(array);
            return array;
        }

        private void addParams(Map<String, Object> params) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (!Objects.isNull(entry.getValue())) {
                    // The class name comes from the original value, so a stream parameter is
                    // reported as java.io.ByteArrayInputStream while its value holds Base64 text.
                    this.params.put(entry.getKey(), new ReportParamResult(transform(entry.getValue()), entry.getValue().getClass().getCanonicalName()));
                }
            }
        }

        private Object transform(Object value){
            String className = value.getClass().getCanonicalName();
            if (TRANSFORMATIONS.containsKey(className)){
                return TRANSFORMATIONS.get(className).apply(value);
            }
            return value;
        }


    }
}

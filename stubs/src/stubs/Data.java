package stubs;

import com.fasterxml.jackson.core.type.TypeReference;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * The stand-ins' data: stubs/data/<name>.json holds, per collection, a list of rows; and the
 * filtering, totals and paging that the stand-ins apply to them.
 */
public final class Data {

    private Data() {
    }

    public static Map<String, List<Map<String, Object>>> load(String name) {
        try (InputStream in = Data.class.getResourceAsStream("/" + name + ".json")) {
            return StubServer.JSON.readValue(Objects.requireNonNull(in, name + ".json"),
                    new TypeReference<LinkedHashMap<String, List<Map<String, Object>>>>() { });
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The rows whose fields equal each of the given query parameters that the request carries. */
    public static List<Map<String, Object>> filter(List<Map<String, Object>> rows, StubServer.Request request, String... fields) {
        List<Map<String, Object>> result = new ArrayList<>(rows);
        for (String field : fields) {
            String value = request.param(field);
            if (value != null && !value.isEmpty()) {
                result = result.stream().filter(row -> value.equals(String.valueOf(row.get(field)))).collect(Collectors.toList());
            }
        }
        return result;
    }

    public static BigDecimal sum(List<Map<String, Object>> rows, String field) {
        return rows.stream().map(row -> row.get(field)).filter(Objects::nonNull)
                .map(value -> new BigDecimal(value.toString())).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /** One page of the rows, by the request's page and size (Spring's Pageable parameters). */
    public static Map<String, Object> page(List<?> rows, StubServer.Request request) {
        int size = request.param("size") == null ? 20 : Integer.parseInt(request.param("size"));
        int number = request.param("page") == null ? 0 : Integer.parseInt(request.param("page"));
        int from = Math.min(number * size, rows.size());
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("content", rows.subList(from, Math.min(from + size, rows.size())));
        page.put("totalElements", rows.size());
        page.put("totalPages", size == 0 ? 1 : (rows.size() + size - 1) / size);
        page.put("number", number);
        page.put("size", size);
        return page;
    }

    /**
     * The rows whose field lies between the request's parameters from and to (each bound applies
     * only when present; values compare as numbers, else as text, so ISO dates work).
     */
    public static List<Map<String, Object>> between(List<Map<String, Object>> rows, StubServer.Request request,
            String from, String to, String field) {
        String low = from == null ? null : isoDate(request.param(from));
        String high = to == null ? null : isoDate(request.param(to));
        return rows.stream()
                .filter(row -> low == null || low.isEmpty() || (row.get(field) != null && Rsql.compareValues(row.get(field), low) >= 0))
                .filter(row -> high == null || high.isEmpty() || (row.get(field) != null && Rsql.compareValues(row.get(field), high) <= 0))
                .collect(Collectors.toList());
    }

    /** A date parameter as ISO text: dd/MM/yyyy becomes yyyy-MM-dd; other values stay as they are. */
    public static String isoDate(String value) {
        return value != null && value.matches("\\d{2}/\\d{2}/\\d{4}.*")
                ? value.substring(6, 10) + "-" + value.substring(3, 5) + "-" + value.substring(0, 2) : value;
    }
}

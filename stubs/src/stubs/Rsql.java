package stubs;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The RSQL searches (search=..., filtro=...) that the platform's services take, applied to the
 * stand-ins' rows: comparisons (==, !=, =ge= / >=, =le= / <=, =gt= / >, =lt= / <, =in=, =out=,
 * =like=) joined by ; / "and" and , / "or", with parentheses; '*' in an == value matches any text
 * (case ignored). A field is a dotted path into the row (credor.nome). A comparison on a field
 * that the rows do not carry at all is not applied (the stand-ins keep only what the portal reads).
 * Also the sort parameters (sort=path,asc|desc) of Spring's Pageable.
 */
public final class Rsql {

    private Rsql() {
    }

    /** The rows that match the search; all of them when the search is null or blank. */
    public static List<Map<String, Object>> filter(List<Map<String, Object>> rows, String search) {
        if (search == null || search.isBlank()) {
            return new ArrayList<>(rows);
        }
        Node node = new Parser(search).parse();
        return rows.stream().filter(row -> node == null || node.test(row)).collect(Collectors.toList());
    }

    /** The value at a dotted path of a row (nested maps; through a list, the list of the elements' values), or null. */
    @SuppressWarnings("unchecked")
    public static Object get(Object row, String path) {
        Object current = row;
        String[] parts = path.split("\\.");
        for (int i = 0; i < parts.length; i++) {
            if (current instanceof List) {
                String rest = String.join(".", java.util.Arrays.copyOfRange(parts, i, parts.length));
                return ((List<Object>) current).stream().map(e -> get(e, rest)).collect(Collectors.toList());
            }
            if (!(current instanceof Map)) {
                // a reference kept as its plain id (entidade: 1) answers entidade.id
                return current != null && i == parts.length - 1 && "id".equals(parts[i]) ? current : null;
            }
            current = ((Map<String, Object>) current).get(parts[i]);
        }
        return current;
    }

    /**
     * Whether the row carries the path: each step present, up to a null or a list; a last step
     * "id" on a plain value (entidade.id where the row holds entidade: 1) is that value. Any other
     * path that runs into a plain value is not carried.
     */
    @SuppressWarnings("unchecked")
    static boolean knows(Map<String, Object> row, String path) {
        Object current = row;
        String[] parts = path.split("\\.");
        for (int i = 0; i < parts.length; i++) {
            if (current == null || current instanceof List) {
                return true;
            }
            if (!(current instanceof Map)) {
                return i == parts.length - 1 && "id".equals(parts[i]);
            }
            if (!((Map<String, Object>) current).containsKey(parts[i])) {
                return false;
            }
            current = ((Map<String, Object>) current).get(parts[i]);
        }
        return true;
    }

    /** The rows ordered by the request's sort parameters (path,asc|desc), each one in turn. */
    public static List<Map<String, Object>> sort(List<Map<String, Object>> rows, StubServer.Request request) {
        List<String> sorts = request.query.get("sort");
        if (sorts == null || sorts.isEmpty()) {
            return rows;
        }
        Comparator<Map<String, Object>> comparator = null;
        for (String sort : sorts) {
            String[] parts = sort.split(",");
            if (parts[0].isBlank()) {
                continue;
            }
            Comparator<Map<String, Object>> one = (a, b) -> compareValues(get(a, parts[0]), get(b, parts[0]));
            if (parts.length > 1 && "desc".equalsIgnoreCase(parts[1].trim())) {
                one = one.reversed();
            }
            comparator = comparator == null ? one : comparator.thenComparing(one);
        }
        if (comparator == null) {
            return rows;
        }
        List<Map<String, Object>> sorted = new ArrayList<>(rows);
        sorted.sort(comparator);
        return sorted;
    }

    /** Nulls last; numbers as numbers; anything else as text. */
    static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        BigDecimal x = number(a);
        BigDecimal y = number(b);
        if (x != null && y != null) {
            return x.compareTo(y);
        }
        return String.valueOf(a).compareToIgnoreCase(String.valueOf(b));
    }

    static BigDecimal number(Object value) {
        if (value instanceof Number) {
            return new BigDecimal(value.toString());
        }
        if (value instanceof String && ((String) value).matches("-?\\d+(\\.\\d+)?")) {
            return new BigDecimal((String) value);
        }
        return null;
    }

    interface Node {
        boolean test(Map<String, Object> row);
    }

    private static final class Parser {
        private final String text;
        private int pos;

        Parser(String text) {
            this.text = text;
        }

        Node parse() {
            skipSeparators();
            Node node = or();
            return node;
        }

        /** Leading or doubled separators (" and data<=..." as some callers send) are skipped. */
        private void skipSeparators() {
            while (true) {
                skipSpaces();
                if (peek(";") || peek(",")) {
                    pos++;
                } else if (peekWord("and")) {
                    pos += 3;
                } else {
                    return;
                }
            }
        }

        private Node or() {
            List<Node> parts = new ArrayList<>();
            parts.add(and());
            while (true) {
                skipSpaces();
                if (peek(",")) {
                    pos++;
                } else if (peekWord("or")) {
                    pos += 2;
                } else {
                    break;
                }
                parts.add(and());
            }
            return parts.size() == 1 ? parts.get(0) : row -> parts.stream().anyMatch(p -> p.test(row));
        }

        private Node and() {
            List<Node> parts = new ArrayList<>();
            parts.add(term());
            while (true) {
                skipSpaces();
                if (peek(";")) {
                    pos++;
                } else if (peekWord("and")) {
                    pos += 3;
                } else {
                    break;
                }
                skipSpaces();
                if (pos >= text.length() || peek(")")) {
                    break;
                }
                parts.add(term());
            }
            return parts.size() == 1 ? parts.get(0) : row -> parts.stream().allMatch(p -> p.test(row));
        }

        private Node term() {
            skipSpaces();
            if (peek("(")) {
                pos++;
                Node inner = or();
                skipSpaces();
                if (peek(")")) {
                    pos++;
                }
                return inner;
            }
            int start = pos;
            while (pos < text.length() && "=!<>~ ".indexOf(text.charAt(pos)) < 0) {
                pos++;
            }
            String field = text.substring(start, pos).trim();
            skipSpaces();
            String operator = operator();
            skipSpaces();
            List<String> values = new ArrayList<>();
            if (peek("(")) {
                pos++;
                while (true) {
                    skipSpaces();
                    values.add(value());
                    skipSpaces();
                    if (peek(",")) {
                        pos++;
                    } else {
                        break;
                    }
                }
                if (peek(")")) {
                    pos++;
                }
            } else {
                values.add(value());
            }
            return row -> !knows(row, field) || compare(get(row, field), operator, values);
        }

        private String operator() {
            for (String op : new String[] {"=ge=", "=le=", "=gt=", "=lt=", "=in=", "=out=", "=like=", "=ilike=",
                    "==", "!=", ">=", "<=", ">", "<", "=~"}) {
                if (text.startsWith(op, pos)) {
                    pos += op.length();
                    return op;
                }
            }
            throw new IllegalArgumentException("RSQL: no operator at " + pos + " in " + text);
        }

        private String value() {
            if (peek("'") || peek("\"")) {
                char quote = text.charAt(pos++);
                StringBuilder value = new StringBuilder();
                while (pos < text.length() && text.charAt(pos) != quote) {
                    char c = text.charAt(pos++);
                    if (c == '\\' && pos < text.length()) {
                        c = text.charAt(pos++);
                    }
                    value.append(c);
                }
                pos++;
                return value.toString();
            }
            int start = pos;
            while (pos < text.length() && ";,() ".indexOf(text.charAt(pos)) < 0) {
                pos++;
            }
            return text.substring(start, pos);
        }

        private void skipSpaces() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
                pos++;
            }
        }

        private boolean peek(String s) {
            return text.startsWith(s, pos);
        }

        private boolean peekWord(String word) {
            return text.regionMatches(true, pos, word, 0, word.length())
                    && (pos + word.length() >= text.length() || Character.isWhitespace(text.charAt(pos + word.length()))
                    || text.charAt(pos + word.length()) == '(');
        }
    }

    @SuppressWarnings("unchecked")
    static boolean compare(Object actual, String operator, List<String> values) {
        if (actual instanceof List) {
            // a field of a list (documentos.numeroDocumento): != and =out= hold for all elements, the rest for any
            List<Object> list = (List<Object>) actual;
            return "!=".equals(operator) || "=out=".equals(operator)
                    ? list.stream().allMatch(e -> compare(e, operator, values))
                    : list.stream().anyMatch(e -> compare(e, operator, values));
        }
        String value = values.get(0);
        switch (operator) {
            case "==":
                return equalsValue(actual, value);
            case "!=":
                return !equalsValue(actual, value);
            case "=in=":
                return values.stream().anyMatch(v -> equalsValue(actual, v));
            case "=out=":
                return values.stream().noneMatch(v -> equalsValue(actual, v));
            case "=like=":
            case "=ilike=":
            case "=~":
                return actual != null && String.valueOf(actual).toLowerCase().contains(value.replace("*", "").toLowerCase());
            default:
                if (actual == null) {
                    return false;
                }
                int c = compareValues(actual, value);
                switch (operator) {
                    case "=ge=":
                    case ">=":
                        return c >= 0;
                    case "=le=":
                    case "<=":
                        return c <= 0;
                    case "=gt=":
                    case ">":
                        return c > 0;
                    default:
                        return c < 0;
                }
        }
    }

    @SuppressWarnings("unchecked")
    private static boolean equalsValue(Object actual, String value) {
        if (actual instanceof Map) {
            // an object (an enum {codigo, descricao} or a related row) compares by its id or code
            Map<String, Object> map = (Map<String, Object>) actual;
            actual = map.containsKey("id") ? map.get("id") : map.get("codigo");
        }
        if (actual == null) {
            return "null".equals(value);
        }
        if (value.contains("*")) {
            String regex = ("\\Q" + value.toLowerCase().replace("*", "\\E.*\\Q") + "\\E");
            return String.valueOf(actual).toLowerCase().matches(regex);
        }
        BigDecimal x = number(actual);
        BigDecimal y = number(value);
        if (x != null && y != null) {
            return x.compareTo(y) == 0;
        }
        return String.valueOf(actual).equalsIgnoreCase(value);
    }
}

/*
 * Turns an RSQL filter string into a map of named JDBC parameter values, keeping only the
 * comparison values and discarding the AND/OR structure and the operators. The tree from
 * RSQLParser is walked depth first; each comparison adds one entry keyed by its selector, and its
 * values are unquoted and typed as Long, Double or String, with * wildcards turned into SQL %.
 */
package br.com.ralronex.portaltransparencia.utils;

import cz.jirutka.rsql.parser.RSQLParser;
import cz.jirutka.rsql.parser.ast.AndNode;
import cz.jirutka.rsql.parser.ast.ComparisonNode;
import cz.jirutka.rsql.parser.ast.Node;
import cz.jirutka.rsql.parser.ast.OrNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RsqlToJdbcParams {
    private RsqlToJdbcParams() {}

    public static Map<String, Object> parse(String rsql) {
        // Null or blank input gives an empty immutable map; malformed input lets the parser's
        // exception propagate.
        if (rsql == null || rsql.isBlank()) return Collections.emptyMap();
        Node root = new RSQLParser().parse(rsql);
        // LinkedHashMap keeps entries in the order the comparisons appear, which also decides
        // which duplicate selector gets the plain name.
        Map<String, Object> params = new LinkedHashMap<>();
        collect(root, params);
        return params;
    }

    private static void collect(Node node, Map<String, Object> out) {
        if (node instanceof AndNode) {
            ((AndNode) node).getChildren().forEach(child -> collect(child, out));
        } else if (node instanceof OrNode) {
            ((OrNode) node).getChildren().forEach(child -> collect(child, out));
        } else if (node instanceof ComparisonNode) {
            handleComparison((ComparisonNode) node, out);
        }
    }

    private static void handleComparison(ComparisonNode cmp, Map<String, Object> out) {
        List<String> args = cmp.getArguments();
        if (args == null || args.isEmpty()) return;

        String selector = cmp.getSelector();
        // Dots become underscores so nested selectors form valid parameter names:
        // pessoa.nome==*ana* gives pessoa_nome = "%ana%".
        String base = selector.replace('.', '_');

        if (args.size() == 1) {
            String raw = args.get(0);
            boolean hasWildcard = raw.indexOf('*') >= 0;
            Object val = castAndNormalize(raw, hasWildcard);
            String pname = uniqueParamName(out, base);
            out.put(pname, val);
        } else {
            // Several arguments, as from =in=, are stored as one List under a single name, with
            // each item typed on its own.
            List<Object> list = new ArrayList<>();
            for (String a : args) list.add(castAndNormalize(a, a.indexOf('*') >= 0));
            String pname = uniqueParamName(out, base);
            out.put(pname, list);
        }
    }

    /**
     * Repeated selectors get numbered names: ano==2020;ano==2021 yields ano = 2020 and ano_1 =
     * 2021, then ano_2 and so on.
     */
    private static String uniqueParamName(Map<String, Object> out, String base) {
        String name = base;
        int i = 1;
        while (out.containsKey(name)) name = base + "_" + (i++);
        return name;
    }

    private static Object castAndNormalize(String raw, boolean hasWildcard) {
        if (raw == null) return null;
        String t = raw.trim();
        if ((t.startsWith("'") && t.endsWith("'")) || (t.startsWith("\"") && t.endsWith("\""))) {
            t = t.substring(1, t.length() - 1);
        }
        if (hasWildcard) return t.replace('*', '%');
        // Integers too large for a long match this pattern but fail to parse, miss the decimal
        // pattern and come back as the trimmed string.
        if (t.matches("^-?\\d+$")) {
            try { return Long.parseLong(t); } catch (Exception ignore) {}
        }
        if (t.matches("^-?\\d+\\.\\d+$")) {
            try { return Double.parseDouble(t); } catch (Exception e) { return t; }
        }
        return t; // string
    }
}

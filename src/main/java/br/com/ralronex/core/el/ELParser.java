/*
 * Replaces #{property} placeholders in a template with values read from a root object through
 * Spring Expression Language, or lists those placeholders as KeyField entries. Both paths run the
 * same regex, then check the leftover text for an opening marker with no closing brace. getValue
 * evaluates a single property path directly.
 */
package br.com.ralronex.core.el;

import br.com.ralronex.core.domain.KeyField;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.expression.ExpressionParser;
import org.springframework.expression.spel.standard.SpelExpressionParser;
import org.springframework.expression.spel.support.StandardEvaluationContext;
import org.springframework.stereotype.Component;

@Component
public class ELParser {

  private static final String PATTERN_GROUP_NAME = "property";
  private static final String OPEN_EXPRESSION = "\\#\\{";
  private static final String CLOSE_EXPRESSION = "\\}";
  /**
   * Only letters and dots are accepted, so #{a.b} is matched while #{a1} is left untouched in the
   * output.
   */
  private static final String PATTERN_EXPRESSION = OPEN_EXPRESSION + "(?<" + PATTERN_GROUP_NAME + ">[a-zA-Z.]*)" + CLOSE_EXPRESSION;
  private static final Pattern PATTERN = Pattern.compile(PATTERN_EXPRESSION);
  private static final Pattern PATTERN_OPEN = Pattern.compile(OPEN_EXPRESSION);
  private static final Pattern PATTERN_CLOSE = Pattern.compile(CLOSE_EXPRESSION);

  /**
   * Metódo que substitui as expressões "#{propriedade}" pelo valor das propriedades do objeto
   * fonte.
   *
   * @param template - String com a expressão ELParser.
   * @param root - Objeto fonte dos dados.
   * @return String convertida.
   */
  public String evaluate(final String template, final Object root) {
    final StandardEvaluationContext context = new StandardEvaluationContext(root);
    final ExpressionParser parser = new SpelExpressionParser();
    final StringBuffer sb = new StringBuffer();
    final Matcher matcher = PATTERN.matcher(template);
    while (matcher.find()) {
      // Each match is parsed anew; for #{a.b} SpEL reads property b of property a of the root.
      final String expr = matcher.group(PATTERN_GROUP_NAME);
      final Object value = parser.parseExpression(expr).getValue(context);
      // quoteReplacement keeps any $ or \ in the value from being read as group references. A null
      // value is replaced by an empty string.
      matcher.appendReplacement(sb, Matcher.quoteReplacement(value == null ? "" : value.toString()));
    }
    matcher.appendTail(sb);
    final String result = sb.toString();
    // Example: "x #{a" has no match, keeps "#{" with no "}" anywhere, and is rejected; since the
    // substituted text is checked, a value that itself contains #{ without any } is rejected too.
    validateExpression(template, result);
    return result;
  }

  private void validateExpression(final String template, final String result) {
    final Matcher matcherOpen = PATTERN_OPEN.matcher(result);
    final Matcher matcherClose = PATTERN_CLOSE.matcher(result);

    // Both finds start at the beginning of the text, so a } anywhere in it satisfies the check.
    if (matcherOpen.find() && !matcherClose.find()) {
      throw new IllegalArgumentException("Expressão inválida. Está faltando a chave [}] para fechar a expressão \"" + template + "\".");
    }
  }

  public List<KeyField> extractFields(final String template) {

    final StringBuffer sb = new StringBuffer();
    final List<KeyField> fields = new ArrayList<KeyField>();
    final Matcher matcher = PATTERN.matcher(template);

    while (matcher.find()) {
      final String expr = matcher.group(PATTERN_GROUP_NAME);
      fields.add(new KeyField(expr, null));
      // Matches are removed from sb so that only unmatched text reaches validation, the same check
      // evaluate applies.
      matcher.appendReplacement(sb, "");
    }

    matcher.appendTail(sb);
    validateExpression(template, sb.toString());

    return fields;
  }

  public Object getValue(final String fieldName, final Object root) {
    final StandardEvaluationContext context = new StandardEvaluationContext(root);
    final ExpressionParser parser = new SpelExpressionParser();
    // Unlike evaluate, the name is a bare SpEL expression without #{ }, and the raw value is
    // returned, null included.
    return parser.parseExpression(fieldName).getValue(context);
  }
}

/*
 * Chooses the template that applies to an entity and year. Candidates are tried in order of
 * descending maximum year, and the first one with a rule for that entity that starts at or before
 * the requested year wins.
 */
package br.com.ralronex.portaltransparencia.admportal.service;

import br.com.ralronex.portaltransparencia.admportal.domain.Template;

import java.util.Comparator;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class TemplateResolver {

  /**
   * Throws NoSuchElementException when the list is empty or nothing matches. For example, with
   * year 2019, a template whose maximum is 2020 is checked before one whose maximum is 2018.
   */
  public Template getResolved(Long entidade, Long exercicio, List<Template> templates) {

    return templates.stream()
        .sorted(Comparator.comparingLong(Template::getMaxExercicio).reversed())
        .filter(template -> filter(entidade, exercicio, template))
        .findFirst().get();
  }

  private boolean filter(Long entidade, Long exercicio, Template template) {
    return template.getTemplateExercicios().stream()
        .anyMatch(templateExercicio -> templateExercicio.getExercicioInicio() <= exercicio
            && templateExercicio.getEntidade().equals(entidade));
  }

}

/*
 * Builds a SQL fragment of AND conditions from the given exercicio and the filled-in text filters.
 * It then hands that fragment, the entity, the pageable and the params to the repository. The
 * fragment holds only named placeholders such as :trabalhador and never the filter values, which
 * travel inside params.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.EmpresaTerceirizadaFuncionario;
import br.com.ralronex.portaltransparencia.contabportal.repository.EmpresaTerceirizadaFuncionarioRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.EmpresaTerceirizadaFuncionarioParams;

import java.util.Objects;

import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

/**
 * Workers of outsourced companies of an entity in an exercise, filtered by the text filters of
 * the params (worker, company, CNPJ, role, place). In the SQL, ET is the company, E the worker and
 * F the company's supplier record.
 */
@Service
@RequiredArgsConstructor
public class EmpresaTerceirizadaFuncionarioService {

    private final EmpresaTerceirizadaFuncionarioRepository repository;

    public Page<EmpresaTerceirizadaFuncionario> findEmpresaTerceirizada(Long entidade, Long exercicio, Pageable pageable,
                                                                        EmpresaTerceirizadaFuncionarioParams params) {
        // Copies the exercicio argument into params, so the params sent to the repository carry
        // the same value as the :exercicio condition added below.
        params.setExercicio(exercicio);
        StringBuilder filtro = new StringBuilder();
        // A null exercicio adds no condition, so ET.EXERCICIO is not filtered at all.
        if (Objects.nonNull(exercicio)) {
            filtro.append(" AND ET.EXERCICIO = :exercicio");
        }
        // Each text filter adds its condition only when non-null and not blank. With trabalhador
        // "Ana" and nothing else set, the fragment is " AND UPPER(E.NOME) LIKE :trabalhador".
        if (preenchido(params.getTrabalhador())) {
            filtro.append(" AND UPPER(E.NOME) LIKE :trabalhador");
        }
        if (preenchido(params.getEmpresa())) {
            filtro.append(" AND UPPER(F.NOME) LIKE :empresa");
        }
        if (preenchido(params.getCnpj())) {
            filtro.append(" AND F.CNPJ LIKE :cnpj");
        }
        if (preenchido(params.getCargo())) {
            filtro.append(" AND UPPER(E.CARGO) LIKE :cargo");
        }
        if (preenchido(params.getLotacao())) {
            filtro.append(" AND UPPER(E.LOTACAO) LIKE :lotacao");
        }
        // The trailing space stops SQL appended after the fragment from running into the last
        // placeholder. With no filters and a null exercicio the fragment is just " ".
        filtro.append(' ');
        return repository.findByEntidadeAndExercicio(pageable, filtro.toString(), entidade, params);
    }

    private static boolean preenchido(String valor) {
        return Objects.nonNull(valor) && !valor.isBlank();
    }
}

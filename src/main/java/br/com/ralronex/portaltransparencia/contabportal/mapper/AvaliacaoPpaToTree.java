/*
 * Turns a flat list of program rows into a four-level tree (projeto, then unidade, then funcao,
 * then the program rows themselves) and sums three amounts over the input. apply first collects
 * the distinct projeto codes. It then calls montarArvorePorProjeto, montarArvorePorUnidade and
 * montarArvorePorFuncao in turn, each rescanning the full input list for rows that match its
 * parent's codes. At every level, the filtrar* predicates drop a row whose key already sits in the
 * list being built, so the first occurrence wins and input order is kept. For example, rows
 * (P1,U1,F1,A), (P1,U1,F2,B) and (P1,U2,F1,A) give P1 with U1{F1:[A], F2:[B]} and U2{F1:[A]}.
 */
package br.com.ralronex.portaltransparencia.contabportal.mapper;

import br.com.ralronex.portaltransparencia.contabportal.domain.dto.AvaliacaoPPADTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.AvaliacaoPPAFuncaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.AvaliacaoPPAProgramaDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.AvaliacaoPPAUnidadeDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.AvaliacaoPpaTreeDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class AvaliacaoPpaToTree implements Function<List<AvaliacaoPPAProgramaDTO>, AvaliacaoPPADTO> {

    @Override
    public AvaliacaoPPADTO apply(List<AvaliacaoPPAProgramaDTO> projetos) {
        List<AvaliacaoPpaTreeDTO> tree = new ArrayList<AvaliacaoPpaTreeDTO>();

        // The filter reads the same tree list that forEach appends to, so deduplication depends on
        // this stream being sequential: each row passes through filter and forEach before the next
        // row is tested.
        projetos.stream()
            .filter(projetoDTO -> filtrarProjetos(tree, projetoDTO))
            .forEach(projetoDTO -> tree.add(new AvaliacaoPpaTreeDTO(projetoDTO.getProjeto(), projetoDTO.getDescricaoProjeto())));

        // Runs only after every projeto node exists; each node then scans the whole input again,
        // so work grows with nodes times rows.
        tree.stream().forEach(projetoTree -> montarArvorePorProjeto(projetos, projetoTree));

        // Totals cover every input row, including rows that the tree keeps only once. An empty
        // list yields three zeros, and a null amount makes BigDecimal::add throw.
        BigDecimal totalExecutado = projetos
                .stream().map(AvaliacaoPPAProgramaDTO::getValorExecutado).reduce(BigDecimal.ZERO, BigDecimal::add);

        BigDecimal totalPlanejado = projetos
                .stream().map(AvaliacaoPPAProgramaDTO::getValorPlanejado).reduce(BigDecimal.ZERO, BigDecimal::add);

        BigDecimal totalPlanejadoAtualizado = projetos
                .stream().map(AvaliacaoPPAProgramaDTO::getValorPlanejadoAtualizado).reduce(BigDecimal.ZERO, BigDecimal::add);

        AvaliacaoPPADTO avaliacaoPPA = new AvaliacaoPPADTO();

        avaliacaoPPA.getProjetos().addAll(tree);
        avaliacaoPPA.setSomaExecutado(totalExecutado);
        avaliacaoPPA.setSomaPlanejado(totalPlanejado);
        avaliacaoPPA.setSomaAtualizado(totalPlanejadoAtualizado);

        return avaliacaoPPA;
    }

    /**
     * Builds the unidade nodes for one projeto, then fills each one. The new nodes go into the
     * projeto before the recursion, so every child is reached through getUnidades.
     */
    private void montarArvorePorProjeto(List<AvaliacaoPPAProgramaDTO> projetos, AvaliacaoPpaTreeDTO projetoTree) {
        List<AvaliacaoPPAUnidadeDTO> unidades = new ArrayList<AvaliacaoPPAUnidadeDTO>();

        projetos
            .stream()
            .filter(projetoDTO -> filtrarUnidadesPorProjeto(projetoTree, unidades, projetoDTO))
            .forEach(projetoDTO -> unidades.add(new AvaliacaoPPAUnidadeDTO(projetoDTO.getUnidade(), projetoDTO.getProjeto())));

        projetoTree.getUnidades().addAll(unidades);
        // Each unidade carries its projeto code, which montarArvorePorUnidade needs to match rows
        // to both levels.
        projetoTree.getUnidades().stream().forEach(unidadeDTO -> montarArvorePorUnidade(projetos, unidadeDTO));
    }

    private void montarArvorePorUnidade(List<AvaliacaoPPAProgramaDTO> projetos, AvaliacaoPPAUnidadeDTO unidadeDTO) {
        List<AvaliacaoPPAFuncaoDTO> funcoes = new ArrayList<AvaliacaoPPAFuncaoDTO>();

        projetos
            .stream()
            .filter(projetoDTO -> filtrarFuncoesPorUnidade(unidadeDTO, funcoes, projetoDTO))
            .forEach(projetoDTO -> funcoes.add(new AvaliacaoPPAFuncaoDTO(projetoDTO.getFuncao(), projetoDTO.getUnidade(), projetoDTO.getProjeto())));

        unidadeDTO.getFuncoes().addAll(funcoes);
        
        unidadeDTO.getFuncoes().stream().forEach(funcaoDTO -> montarArvorePorFuncao(projetos, funcaoDTO));
    }

    private void montarArvorePorFuncao(List<AvaliacaoPPAProgramaDTO> projetos, AvaliacaoPPAFuncaoDTO funcaoDTO) {
        List<AvaliacaoPPAProgramaDTO> programas = new ArrayList<AvaliacaoPPAProgramaDTO>();

        // The leaves are the input row objects themselves, not new nodes, so a row can appear
        // under its funcao while its amounts are also summed at the top.
        projetos
            .stream()
            .filter(projetoDTO -> filtrarProgramaPorFuncao(funcaoDTO, programas, projetoDTO))
            .forEach(programas::add);

        funcaoDTO.getProgramas().addAll(programas);
    }

    private boolean filtrarProjetos(List<AvaliacaoPpaTreeDTO> tree, AvaliacaoPPAProgramaDTO projetoDTO) {
        return !possuiProjetoRepetido(tree, projetoDTO);
    }
    
    /**
     * A row belongs to this funcao node only when funcao, unidade and projeto codes all match. A
     * null code on the row throws on equals.
     */
    private boolean filtrarProgramaPorFuncao(AvaliacaoPPAFuncaoDTO funcaoDTO, List<AvaliacaoPPAProgramaDTO> programas, AvaliacaoPPAProgramaDTO projetoDTO) {
        return projetoDTO.getFuncao().equals(funcaoDTO.getCodigoFuncao())
                && projetoDTO.getUnidade().equals(funcaoDTO.getCodigoUnidade()) 
                && projetoDTO.getProjeto().equals(funcaoDTO.getCodigoProjeto()) 
                && !possuiProgramaRepetido(programas, projetoDTO);
    }
    
    /**
     * The duplicate check compares only funcao codes, which is enough because the first two
     * conditions already fix unidade and projeto.
     */
    private boolean filtrarFuncoesPorUnidade(AvaliacaoPPAUnidadeDTO unidadeDTO, List<AvaliacaoPPAFuncaoDTO> funcoes, AvaliacaoPPAProgramaDTO projetoDTO) {
        return projetoDTO.getUnidade().equals(unidadeDTO.getCodigoUnidade()) 
                && projetoDTO.getProjeto().equals(unidadeDTO.getCodigoProjeto()) 
                && !possuiFuncaoRepetido(funcoes, projetoDTO);
    }
    
    /**
     * As with funcoes, the unidade check stays within one projeto, so the same unidade code can
     * appear under several projetos.
     */
    private boolean filtrarUnidadesPorProjeto(AvaliacaoPpaTreeDTO projetoTree, List<AvaliacaoPPAUnidadeDTO> unidades, AvaliacaoPPAProgramaDTO projetoDTO) {
        return projetoDTO.getProjeto().equals(projetoTree.getCodigo())
                && !possuiUnidadeRepetido(unidades, projetoDTO);
    }

    private boolean possuiProjetoRepetido(List<AvaliacaoPpaTreeDTO> tree, AvaliacaoPPAProgramaDTO projetoDTO) {
        for (AvaliacaoPpaTreeDTO projeto : tree) {
            if (projeto.getCodigo().equals(projetoDTO.getProjeto())) {
                return true;
            }
        }

        return false;
    }

    private boolean possuiUnidadeRepetido(List<AvaliacaoPPAUnidadeDTO> unidadesDTO, AvaliacaoPPAProgramaDTO projetoDTO) {
        for (AvaliacaoPPAUnidadeDTO unidadeDTO : unidadesDTO) {
            if (unidadeDTO.getCodigoUnidade().equals(projetoDTO.getUnidade())) {
                return true;
            }
        }

        return false;
    }
    
    private boolean possuiFuncaoRepetido(List<AvaliacaoPPAFuncaoDTO> funcoesDTO, AvaliacaoPPAProgramaDTO projetoDTO) {
        for (AvaliacaoPPAFuncaoDTO funcaoDTO : funcoesDTO) {
            if (funcaoDTO.getCodigoFuncao().equals(projetoDTO.getFuncao())) {
                return true;
            }
        }

        return false;
    }
    
    /**
     * Two rows count as the same program only when both programa and exercicio are equal, so one
     * programa in two exercicios yields two leaves.
     */
    private boolean possuiProgramaRepetido(List<AvaliacaoPPAProgramaDTO> programasDTO, AvaliacaoPPAProgramaDTO projetoDTO) {
        for (AvaliacaoPPAProgramaDTO programaDTO : programasDTO) {
            if (programaDTO.getPrograma().equals(projetoDTO.getPrograma())
                    && programaDTO.getExercicio().equals(projetoDTO.getExercicio())) {
                return true;
            }
        }

        return false;
    }
}

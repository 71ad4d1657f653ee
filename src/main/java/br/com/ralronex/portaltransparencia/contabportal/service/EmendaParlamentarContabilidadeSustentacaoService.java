/*
 * Serves parliamentary amendment (emenda) data for the portal by querying EmendasLOARepository and
 * reshaping its rows into the contabilidade client DTOs. Each list and totals endpoint converts
 * the incoming list params through toParams, pins a fixed esfera code ("M", "E" or "F") and hands
 * the result to the repository; list pages are then mapped row by row with toListDTO. findOne
 * loads one row, then its dotações, work plans and documents, and assembles them with toDTO and
 * the map helpers. The enum lookups read static value lists, and the movement, entity and locality
 * pages are passed straight through from the repository.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.atos.client.dto.ConvenioDTO;
import br.com.ralronex.contabilidade.client.dto.ArquivoDTO;
import br.com.ralronex.contabilidade.client.dto.ContaBancariaDTO;
import br.com.ralronex.contabilidade.client.dto.ContratoDTO;
import br.com.ralronex.contabilidade.client.dto.DespesaDTO;
import br.com.ralronex.contabilidade.client.dto.DotacaoDTO;
import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarAutorDTO;
import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarDotacaoDTO;
import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarInformacaoAdicionalDTO;
import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarLicitacaoDTO;
import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarPlanoTrabalhoDTO;
import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarPortalDTO;
import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarPortalListDTO;
import br.com.ralronex.contabilidade.client.dto.EmendaParlamentarPortalTotalDTO;
import br.com.ralronex.contabilidade.client.dto.EmpenhoMovimentacaoDTO;
import br.com.ralronex.contabilidade.client.dto.FuncaoDTO;
import br.com.ralronex.contabilidade.client.dto.LeisAtosDTO;
import br.com.ralronex.contabilidade.client.dto.LicitacaoDTO;
import br.com.ralronex.contabilidade.client.dto.ProgramaDTO;
import br.com.ralronex.contabilidade.client.dto.ProjetoAtividadeDTO;
import br.com.ralronex.contabilidade.client.dto.SubfuncaoDTO;
import br.com.ralronex.contabilidade.client.dto.UnidadeDTO;
import br.com.ralronex.contabilidade.client.enums.TipoEmendaParlamentar;
import br.com.ralronex.contabilidade.client.enums.TipoOrigemEmendaParlamentar;
import br.com.ralronex.dto.EnumCodigoDescricaoDTO;
import br.com.ralronex.orcamento.client.dto.FonteRecursoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmendasLOADTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmendasLOADotacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EntidadesBeneficiadasDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.LocalidadesBeneficiadasDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.PlanoTrabalhoDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.EmendasLOARepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.EmendasLOAParams;
import br.com.ralronex.portaltransparencia.web.rest.params.EmendaParlamentarContabilidadeListParams;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import lombok.AllArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

@AllArgsConstructor
public class EmendaParlamentarContabilidadeSustentacaoService implements EmendaParlamentarContabilidadeService {

    /**
     * Sole collaborator: every query in this class goes through it, and it is supplied through the
     * Lombok all-args constructor.
     */
    private final EmendasLOARepository emendasLOARepository;

    @Override
    public Page<EmendaParlamentarPortalListDTO> getMunicipais(final EmendaParlamentarContabilidadeListParams params,
            final Pageable pageable) {
        // toParams builds a fresh params object per call, so setting the esfera code here does not
        // leak into other requests; every list and totals method repeats this toParams-then-esfera
        // sequence, and only the code differs.
        EmendasLOAParams internalParams = this.toParams(params);
        internalParams.setEsferaGoverno("M");

        Page<EmendasLOADTO> page = this.emendasLOARepository.findEmendasLOA(pageable, internalParams);

        // Page.map keeps the page number, size and total count from the repository page and
        // converts only the content rows.
        return page.map(this::toListDTO);
    }

    /**
     * Copies the list filters one to one into repository params; the esfera code is left unset
     * here and must be set by the caller before querying.
     */
    private EmendasLOAParams toParams(EmendaParlamentarContabilidadeListParams params) {
        EmendasLOAParams p = new EmendasLOAParams();

        p.setEntidade(params.entidade());
        p.setExercicio(params.exercicio());
        p.setNumero(params.numero());
        p.setPlanoAcao(params.planoAcao());
        p.setCodTipoTransferencia(params.tipoTransferencia());
        p.setCodOrigemEmenda(params.origemEmenda());
        p.setNumeroLeiAto(params.numeroLeiAto());

        // The author-name filter is stored in the vereadores field, the same field toListDTO reads
        // back as autores.
        p.setVereadores(params.nomeAutor());

        p.setObjetivoFinalidade(params.objetivoFinalidade());
        p.setPartido(params.partido());
        p.setLocalidadeBeneficiada(params.localidadeBeneficiada());

        // Money filters are converted with the BigDecimal constructor only when present; a null
        // value leaves the field unset rather than filtering on zero.
        if (Objects.nonNull(params.valorPrevisto())) {
            p.setValorPrevisto(new BigDecimal(params.valorPrevisto()));
        }

        if (Objects.nonNull(params.valorRepassado())) {
            p.setValorRepassado(new BigDecimal(params.valorRepassado()));
        }

        p.setProgramatica(params.programatica());

        return p;
    }

    /**
     * Builds the summary row for list pages; unlike toDTO it keeps authors as the raw vereadores
     * text and carries no dotações, plans or documents.
     */
    private EmendaParlamentarPortalListDTO toListDTO(EmendasLOADTO dto) {
        return EmendaParlamentarPortalListDTO.builder()
         .id(dto.getId())
         .numero(dto.getNumero())
         .ano(dto.getAno())
         .planoAcao(dto.getPlanoacao())
         .tipoTransferencia(dto.getTipotransferencia())
         .origem(dto.getOrigememenda())
         .autores(dto.getVereadores())
         .localidadeBeneficiada(dto.getLocalidadeBeneficiada())
         .valorPrevisto(dto.getValorPrevisto())
         .valorRepassado(dto.getValorRepassado())
         .build();
    }

    @Override
    public EmendaParlamentarPortalDTO findOne(final Long entidade, final Long exercicio, final Long id) {
        // A missing amendment returns null at once, before the three detail queries run.
        EmendasLOADTO dto = this.emendasLOARepository.findOne(entidade, exercicio, id);
        if (dto == null) return null;

        // Each of these three lookups uses the same entidade, exercicio and id triple as the main
        // query.
        final List<EmendasLOADotacaoDTO> dotacoes = this.emendasLOARepository.findDotacoes(entidade, exercicio, id);
        final List<PlanoTrabalhoDTO> planos = this.emendasLOARepository.findPlanos(entidade, exercicio, id);
        final List<ArquivoDTO> documentos = this.emendasLOARepository.findDocumentos(entidade, exercicio, id);

        return this.toDTO(dto, dotacoes, planos, documentos);
    }

    /**
     * Assembles the full detail view; the nested informacaoAdicional builders group convênio,
     * contract, law/act, licitação and bank-account fields copied straight from the flat row.
     */
    private EmendaParlamentarPortalDTO toDTO(EmendasLOADTO dto, final List<EmendasLOADotacaoDTO> dotacoes,
            final List<PlanoTrabalhoDTO> planos, final List<ArquivoDTO> documentos) {
        return EmendaParlamentarPortalDTO.builder()
         .id(dto.getId())
         .numero(dto.getNumero())
         .ano(dto.getAno())
         .planoAcao(dto.getPlanoacao())
         .tipoTransferencia(dto.getTipotransferencia())
         .origem(dto.getOrigememenda())
         .localidadeBeneficiada(dto.getLocalidadeBeneficiada())
         .esfera(dto.getEsferaGoverno())
         .objetoFinalidade(dto.getObjetivo())
         .autores(mapAutores(dto.getVereadores(), dto.getPartido()))
         .valorPrevisto(dto.getValorPrevisto())
         .valorRepassado(dto.getValorRepassado())
         .dotacoes(mapDotacoes(dotacoes))
         .planosTrabalhos(mapPlanos(planos))
         .documentos(documentos)
         .informacaoAdicional(EmendaParlamentarInformacaoAdicionalDTO.builder()
          .convenio(ConvenioDTO.builder()
           .numero(dto.getNroConvenio())
           .ano(dto.getAnoConvenio())
           .build())
          .contrato(ContratoDTO.builder()
           .numeroContrato(dto.getNroContrato())
           .anoContrato(dto.getAnoContrato())
           .build())
          .leiAto(LeisAtosDTO.builder()
           .numero(dto.getNumeroLei())
           .exercicio(dto.getAnoLei())
           .build())
          .numeroProcesso(dto.getNumeroProcessoADM())
          .tipoLicitacao(dto.getTipoLicitacao())
          .licitacao(LicitacaoDTO.builder()
           .numeroLicitacao(dto.getNoLicitacao())
           .ano(dto.getAnoLicitacao())
           .build())
          .tipoFaseTransferencia(dto.getTipotransferencia())
          .contaBancaria(ContaBancariaDTO.builder()
           .conta(dto.getConta())
           .descricao(dto.getDescricaoConta())
           .build())
          .build())
         .build();
    }

    /**
     * Splits the author text on commas and trims each name, and every author gets the same
     * partido. Example: " Ana , Bia" with partido "X" gives two authors, Ana/X and Bia/X. Null or
     * blank text gives an empty list. A trailing comma adds no entry because String.split drops
     * trailing empty strings, but a doubled comma yields an author with an empty name.
     */
    private List<EmendaParlamentarAutorDTO> mapAutores(final String autoresStr, final String partido) {
        if (autoresStr == null || autoresStr.isBlank()) return List.of();

        return Arrays.stream(autoresStr.split(","))
          .map(String::trim)
          .map(nome -> EmendaParlamentarAutorDTO.builder()
           .nome(nome)
           .partido(partido)
           .build())
          .toList();
    }

    /**
     * Converts each plan, rendering start and end dates with toString and leaving them null when
     * absent. The metas text is split on the pipe character, which is escaped because split takes
     * a regex, and each part is trimmed: "a | b" becomes [a, b]. Null metas become an empty list.
     */
    private List<EmendaParlamentarPlanoTrabalhoDTO> mapPlanos(final List<PlanoTrabalhoDTO> list) {
        return list.stream()
         .map(p -> EmendaParlamentarPlanoTrabalhoDTO.builder()
          .dataInicio(p.dataPrevistaInicio() != null ? p.dataPrevistaInicio().toString() : null)
          .dataFim(p.dataPrevistaTermino() != null ? p.dataPrevistaTermino().toString() : null)
          .metas(p.metas() != null ? Arrays.stream(p.metas().split("\\|")).map(String::trim).toList() : Collections.emptyList())
          .build())
         .toList();
    }

    /**
     * Null and empty input both give an empty list. Each dotação row becomes a nested DotacaoDTO:
     * its unidade carries the órgão as unidadeSuperior, and function, subfunction, program,
     * project/activity and expense element each pair a code with its description.
     */
    private List<EmendaParlamentarDotacaoDTO> mapDotacoes(final List<EmendasLOADotacaoDTO> list) {
        if (list == null || list.isEmpty()) return List.of();

        return list.stream()
         .map(d -> EmendaParlamentarDotacaoDTO.builder()
          .dotacao(DotacaoDTO.builder()
           .codigo(d.dotacao().programatica())
           .descricao(d.despesa().descricao())
           .reduzido(d.dotacao().reduzido())
           .unidade(UnidadeDTO.builder()
            .codigo(d.unidade())
            .descricao(d.descricaoUnidade())
            .unidadeSuperior(UnidadeDTO.builder()
             .codigo(d.orgao())
             .descricao(d.descricaoOrgao())
             .build())
            .build())
           .funcao(FuncaoDTO.builder()
            .codigo(d.funcao())
            .descricao(d.descricaoFuncao())
            .build())
           .subfuncao(SubfuncaoDTO.builder()
            .codigo(d.subFuncao())
            .descricao(d.descricaoSubFuncao())
            .build())
           .programa(ProgramaDTO.builder()
            .codigo(d.programa())
            .descricao(d.descricaoPrograma())
            .build())
           .projetoAtividade(ProjetoAtividadeDTO.builder()
            .codigo(d.projeto())
            .descricao(d.descricaoProjeto())
            .build())
           .despesa(DespesaDTO.builder()
            .codigo(d.elemento())
            .formattedCodigo(d.elemento())
            .descricao(d.descricaoElemento())
            .build())
           .build())
          .fonteRecurso(FonteRecursoDTO.builder()
           .codigo(d.fonteRecurso().codigo())
           .descricao(d.fonteRecurso().descricao())
           .build())
          .despesa(DespesaDTO.builder()
           .codigo(d.elemento())
           .formattedCodigo(d.elemento())
           .descricao(d.descricaoElemento())
           .build())
          .build())
         .toList();
    }

    @Override
    public List<EnumCodigoDescricaoDTO<Long>> getTiposTransferencias() {
        // Lists every entry of the static TipoEmendaParlamentar value list as code/description
        // pairs; the cast assumes each code is a Long and throws ClassCastException otherwise.
        return TipoEmendaParlamentar.VALORES.getListValues()
                .stream()
                .map(v -> new EnumCodigoDescricaoDTO<Long>((Long) v.getCodigo(), v.getDescricao()))
                .toList();
    }

    @Override
    public List<EnumCodigoDescricaoDTO<Long>> getTiposOrigens() {
        // Same conversion as getTiposTransferencias, over the TipoOrigemEmendaParlamentar values.
        return TipoOrigemEmendaParlamentar.VALORES.getListValues()
                .stream()
                .map(v -> new EnumCodigoDescricaoDTO<Long>((Long) v.getCodigo(), v.getDescricao()))
                .toList();
    }

    @Override
    public EmendaParlamentarPortalTotalDTO getMunicipaisTotalizadores(final EmendaParlamentarContabilidadeListParams params) {
        // Uses the same filter conversion and esfera code as getMunicipais.
        EmendasLOAParams internalParams = this.toParams(params);
        internalParams.setEsferaGoverno("M");

        EmendaParlamentarPortalTotalDTO total = this.emendasLOARepository.getTotais(internalParams);
        // A null result from the repository is replaced with a total whose two amounts are both
        // zero, so callers never receive null.
        if (total == null) return new EmendaParlamentarPortalTotalDTO(BigDecimal.ZERO, BigDecimal.ZERO);
        return total;
    }

    @Override
    public Page<EmpenhoMovimentacaoDTO> getMovimentacoes(final Long idEmenda, final Long entidade, final Long exercicio,
            final Pageable pageable) {
        // The parameter order differs: the repository takes entidade, exercicio, idEmenda, then
        // pageable.
        return this.emendasLOARepository.getEmpenhos(entidade, exercicio, idEmenda, pageable);
    }

    @Override
    public Page<EntidadesBeneficiadasDTO> getEntidadesBeneficiadas(final Long idEmenda, final Long entidade,
            final Long exercicio,
            final Pageable pageable) {
        // Same reordering of arguments as getMovimentacoes.
        return this.emendasLOARepository.getEntidadesBeneficiadas(entidade, exercicio, idEmenda, pageable);
    }

    @Override
    public Page<LocalidadesBeneficiadasDTO> getLocalidadesBeneficiadas(final Long idEmenda, final Long entidade,
            final Long exercicio,
            final Pageable pageable) {
        return this.emendasLOARepository.getLocalidadesBeneficiadas(entidade, exercicio, idEmenda, pageable);
    }

    @Override
    public EmendaParlamentarPortalTotalDTO getEstaduaisTotalizadores(final EmendaParlamentarContabilidadeListParams params) {
        EmendasLOAParams internalParams = this.toParams(params);
        // Identical to getMunicipaisTotalizadores except for the esfera code "E".
        internalParams.setEsferaGoverno("E");

        EmendaParlamentarPortalTotalDTO total = this.emendasLOARepository.getTotais(internalParams);
        if (total == null) return new EmendaParlamentarPortalTotalDTO(BigDecimal.ZERO, BigDecimal.ZERO);
        return total;
    }

    @Override
    public Page<EmendaParlamentarPortalListDTO> getEstaduais(final EmendaParlamentarContabilidadeListParams params,
            final Pageable pageable) {
        EmendasLOAParams internalParams = this.toParams(params);
        // Same as getMunicipais with esfera code "E".
        internalParams.setEsferaGoverno("E");

        Page<EmendasLOADTO> page = this.emendasLOARepository.findEmendasLOA(pageable, internalParams);

        return page.map(this::toListDTO);
    }

    @Override
    public EmendaParlamentarPortalTotalDTO getFederaisTotalizadores(final EmendaParlamentarContabilidadeListParams params) {
        EmendasLOAParams internalParams = this.toParams(params);
        // Same totals flow with esfera code "F".
        internalParams.setEsferaGoverno("F");

        EmendaParlamentarPortalTotalDTO total = this.emendasLOARepository.getTotais(internalParams);
        if (total == null) return new EmendaParlamentarPortalTotalDTO(BigDecimal.ZERO, BigDecimal.ZERO);
        return total;
    }

    @Override
    public Page<EmendaParlamentarPortalListDTO> getFederais(final EmendaParlamentarContabilidadeListParams params,
            final Pageable pageable) {
        EmendasLOAParams internalParams = this.toParams(params);
        // Same list flow with esfera code "F".
        internalParams.setEsferaGoverno("F");

        Page<EmendasLOADTO> page = this.emendasLOARepository.findEmendasLOA(pageable, internalParams);

        return page.map(this::toListDTO);
    }

    @Override
    public Page<EmendaParlamentarLicitacaoDTO> getLicitacoes(final Long idEmenda, final Long entidade,
            final Long exercicio,
            final Pageable pageable) {
        return Page.empty(pageable);
    }
}

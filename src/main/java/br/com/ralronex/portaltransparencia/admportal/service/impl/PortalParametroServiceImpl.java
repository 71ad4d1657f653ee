/*
 * Resolves portal configuration parameters keyed by entidade, exercicio and parameter id, and
 * turns some of their values into files, responsible suppliers or message texts. Group loads read
 * three tiers in one query and apply them in order: the exact entidade and exercicio row, then the
 * entidade row with exercicio 0, then the global row with both at 0. File getters read a parameter
 * value as an ArquivoContab id, load that record and then fetch the content projection of its
 * linked elo arquivo. Single lookups with exercicio 0 take the entidade's row with the highest
 * exercicio instead of one exact row.
 */
package br.com.ralronex.portaltransparencia.admportal.service.impl;

import br.com.ralronex.core.utils.NumberUtils;
import br.com.ralronex.portaltransparencia.admportal.domain.EloPortalParametroTexto;
import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.admportal.domain.dto.EloPortalParametroTextoDTO;
import br.com.ralronex.portaltransparencia.admportal.domain.dto.converter.EloPortalParametroTextoConverter;
import br.com.ralronex.portaltransparencia.admportal.repository.EloPortalParametroTextoRepository;
import br.com.ralronex.portaltransparencia.admportal.repository.PortalParametroRepository;
import br.com.ralronex.portaltransparencia.admportal.service.PortalParametroService;
import br.com.ralronex.portaltransparencia.arquivoportal.domain.ArquivoInterface;
import br.com.ralronex.portaltransparencia.arquivoportal.repository.EloArquivoRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.ArquivoContab;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.Fornecedor;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroContabil;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroPK;
import br.com.ralronex.portaltransparencia.contabportal.domain.QPortalParametroContabil;
import br.com.ralronex.portaltransparencia.contabportal.repository.ArquivoRepository;
import br.com.ralronex.portaltransparencia.contabportal.service.EntidadeContabilidadeService;
import br.com.ralronex.portaltransparencia.contabportal.service.FornecedorService;
import br.com.ralronex.portaltransparencia.enums.GrupoParametro;

import com.google.common.collect.Lists;
import com.querydsl.core.types.dsl.BooleanExpression;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Implementação da interface de serviço de acesso a objetos
 * {@link PortalParametroService}.
 */
@Service
public class PortalParametroServiceImpl implements PortalParametroService {

    
    /**
     * Zero plays two roles here: as a file id it means that no file is configured, and as an
     * entidade or exercicio key it addresses the global parameter rows that the getters for
     * portal-wide files read.
     */
    private static final Long IDARQUIVO_0 = 0L;
    private static final Long EXERCICIO_0 = 0L;
    private static final Long ENTIDADE_0 = 0L;

    /** Repositório do Elo Arquivo da base de administração. */
    private final EloArquivoRepository eloArquivoRepository;

    /** Repositório do Arquivo da base de dados do contábil. */
    private final ArquivoRepository arquivoRepository;

    /** Repositório do Portal Parâmetro da base de dados do contábil. */
    private final PortalParametroRepository portalParametroRepository;

    /** Serviço para acesso Entidade Selecionada. */
    private final EntidadeContabilidadeService entidadeService;
    
    /** Serviço para acesso ao Fornecedor */
    private final FornecedorService fornecedorService;

    /**
     * Holds the message texts keyed by entidade, exercicio and tipoCadastro; only
     * getMensagemParametroTexto and saveMensagemParametroTexto use it.
     */
    private final EloPortalParametroTextoRepository eloPortalParametroTexto;

    /**
     * Construtor da classe.
     * 
     * @param portalParametroRepository
     *            Repositório do Portal Parâmetro da base de dados do contábil.
     * @param eloArquivoRepository
     *            Repositório do Elo Arquivo da base de administração.
     * @param arquivoRepository
     *            Repositório do Arquivo da base de dados do contábil.
     * @param fornecedorService
     *            Serviço de acesso a objetos Fornecedor
     * @param entidadeService
     *            Serviço de acesso a objetos da Entidade selecionada.
     */
    @Autowired
    public PortalParametroServiceImpl(PortalParametroRepository portalParametroRepository,
            EloArquivoRepository eloArquivoRepository, ArquivoRepository arquivoRepository,
            FornecedorService fornecedorService,
            EloPortalParametroTextoRepository eloPortalParametroTexto,
            EntidadeContabilidadeService entidadeService) {
        this.portalParametroRepository = portalParametroRepository;
        this.eloArquivoRepository = eloArquivoRepository;
        this.arquivoRepository = arquivoRepository;
        this.fornecedorService = fornecedorService;
        this.eloPortalParametroTexto = eloPortalParametroTexto;
        this.entidadeService = entidadeService;
    }
    

    /**
     * Queries by the id of the entity returned by getEntidadeSelecionada, which may differ from
     * the argument, but the mail check below still receives the raw entidade argument. Any rewrite
     * of the message-form flag is made on the returned objects; this method never calls save.
     */
    @Override
    public List<PortalParametroContabil> getParametros(Long entidade, Long exercicio) {
        Entidade entidadeObj = this.entidadeService.getEntidadeSelecionada(entidade);
        List<PortalParametroContabil> result = this.portalParametroRepository
                .findAllByEntidadeComMaiorExercicioPorParametro(entidadeObj.getId(), exercicio);
        // Only the message-form parameter is checked; a "1" value with incomplete mail settings
        // becomes "0" in the returned list.
        result.stream()
                .filter(p -> p.getId().getId().equals(Parametros.PARAM_FORMULARIO_MENSAGEM))
                .forEach(p -> this.verifyConfigMail(Parametros.PARAM_FORMULARIO_MENSAGEM, p, entidade, exercicio));
        return result;
    }

    /**
     * Builds the group's default map first and then overwrites each value from the database. So
     * every id the creator produces is present in the result, even when no row exists at any tier.
     */
    @Override
    public Map<Long, PortalParametroContabil> loadParametrosByGrupo(
            Long entidade, Long exercicio, GrupoParametro grupoParametro) {
        // Busca o parâmetro da entidade no exercício, da entidade sem exercício
        // ou o parâmetro geral (entidade e exercício zerados).
        BooleanExpression parametroNoExercicio = QPortalParametroContabil.portalParametroContabil.id().id
                .in(grupoParametro.getIds())
                .and(
                        QPortalParametroContabil.portalParametroContabil.id().entidade
                                .eq(entidade)
                                .and(QPortalParametroContabil.portalParametroContabil.id().exercicio.eq(exercicio))
                                .or(QPortalParametroContabil.portalParametroContabil.id().entidade
                                        .eq(entidade)
                                        .and(QPortalParametroContabil.portalParametroContabil.id().exercicio
                                                .eq(0L))
                                )
                                .or(QPortalParametroContabil.portalParametroContabil.id().entidade
                                        .eq(0L)
                                        .and(QPortalParametroContabil.portalParametroContabil.id().exercicio
                                                .eq(0L))
                                )
                );
        // findAll returns an Iterable; copying it into a list lets insereValorDoBanco stream over
        // it several times for each map entry.
        List<PortalParametroContabil> parametrosDB = Lists.newArrayList(
                portalParametroRepository.findAll(parametroNoExercicio));
        // The creator's entries carry the entidade and exercicio that the tier predicates compare
        // against, so their keys must match the arguments used in the query.
        Map<Long, PortalParametroContabil> parametrosByGrupo = grupoParametro.getCreator().create(entidade, exercicio);
        this.insereValorDoBanco(parametrosDB, parametrosByGrupo);
        return parametrosByGrupo;
    }

    /**
     * For each entry, takes the first row matching the exact tier, else the entidade tier, else
     * the global tier. Example: rows (entidade 3, exercicio 0, value "A") and (0, 0, "B") for the
     * same id, with a request for entidade 3 and exercicio 7: no exact row, the entidade tier
     * gives "A", and "B" is ignored. The orElse arguments are evaluated eagerly, so all three
     * searches run each time; only the priority decides the result.
     */
    private void insereValorDoBanco(List<PortalParametroContabil> parametrosDB,
            Map<Long, PortalParametroContabil> parametrosByGrupo) {
        parametrosByGrupo.forEach((key, parametro) -> {
            PortalParametroContabil parametroDB = parametrosDB.stream()
                    .filter(getParametroEntidadeExercicioPredicate(parametro))
                    .findFirst()
                    .orElse(parametrosDB.stream()
                            .filter(getParametroEntidadePredicate(parametro))
                            .findFirst()
                            .orElse(parametrosDB.stream()
                                    .filter(getParametroPredicate(parametro))
                                    .findFirst()
                                    .orElse(null)));
            // A value found in the database, even a blank one, replaces the creator's default.
            // Without a match, a null default becomes "" so callers never get a null value from
            // the map.
            if (Objects.nonNull(parametroDB)) {
                parametro.setValor(parametroDB.getValor());
                return;
            }
            if (Objects.isNull(parametro.getValor())) {
                parametro.setValor("");
            }
        });
    }

    /**
     * Exact tier: same parameter id, entidade and exercicio as the creator's entry. When the
     * entry's exercicio is 0, this matches the same rows as the entidade tier.
     */
    private static Predicate<PortalParametroContabil> getParametroEntidadeExercicioPredicate(PortalParametroContabil parametro) {
        return t -> t.getIdParametro().equals(parametro.getIdParametro()) &&
                t.getId().getEntidade().equals(parametro.getId().getEntidade()) &&
                t.getId().getExercicio().equals(parametro.getId().getExercicio());
    }

    /**
     * Entidade tier: same parameter id and entidade, with exercicio stored as 0.
     */
    private static Predicate<PortalParametroContabil> getParametroEntidadePredicate(PortalParametroContabil parametro) {
        return t -> t.getIdParametro().equals(parametro.getIdParametro()) &&
                t.getId().getEntidade().equals(parametro.getId().getEntidade()) &&
                t.getId().getExercicio().equals(0L);
    }

    /**
     * Global tier: same parameter id with both entidade and exercicio stored as 0.
     */
    private static Predicate<PortalParametroContabil> getParametroPredicate(PortalParametroContabil parametro) {
        return t -> t.getIdParametro().equals(parametro.getIdParametro()) &&
                t.getId().getEntidade().equals(0L) &&
                t.getId().getExercicio().equals(0L);
    }

    /**
     * Does a single primary-key lookup with no tier fallback and no latest-exercicio search.
     * Returns 0 when the row is missing or its value is blank, and the file lookups treat 0 as "no
     * file".
     */
    @Override
    public Long getIdArquivo(Long entidade, Long exercicio, Long parametro) {
        PortalParametroContabil portalParametro = portalParametroRepository
                .findOne(new PortalParametroPK(entidade, exercicio, parametro));
        if (Objects.nonNull(portalParametro) && StringUtils.isNotBlank(portalParametro.getValor())) {
            return NumberUtils.toLong(portalParametro.getValor());
        }
        return IDARQUIVO_0;
    }

    @Override
    public ArquivoInterface getLeieSIC(Long entidade, Long exercicio) {
        // Uses the entity and exercicio specific LAI parameter; an absent or zero id yields null.
        Long idArquivo = getIdArquivo(entidade, exercicio, Parametros.PARAM_IDARQUIVO_LAI);
        return findArquivoContabilByIdArquivo(idArquivo);
    }

    @Override
    public ArquivoInterface getLeiOrganicaMunicipio() {
        // Read only from the global row (entidade 0, exercicio 0).
        Long idArquivo = getIdArquivo(ENTIDADE_0, EXERCICIO_0, Parametros.PARAM_LEI_ORGANICA_DO_MUNICIPIO);
        return findArquivoContabilByIdArquivo(idArquivo);
    }

    @Override
    public ArquivoInterface getInstrucaoNormativa(Long entidade, Long exercicio) {
        // Read from the exact entidade and exercicio row only.
        Long idArquivo = getIdArquivo(entidade, exercicio, Parametros.PARAM_INSTRUCAO_NORMATIVA);
        return findArquivoContabilByIdArquivo(idArquivo);
    }
    
    @Override
    public ArquivoInterface getArquivoLGPD(Long entidade, Long exercicio) {
        // Read from the exact entidade and exercicio row only; no global fallback is tried.
        Long idArquivo = getIdArquivo(entidade, exercicio, Parametros.PARAM_IDARQUIVO_LGPD);
        return findArquivoContabilByIdArquivo(idArquivo);
    }

    @Override
    public ArquivoInterface getArquivoAjuda() {
        // Read only from the global row. The positive-id check makes the null result for an
        // unconfigured help file explicit.
        Long idArquivo = getIdArquivo(ENTIDADE_0, EXERCICIO_0, Parametros.PARAM_IDARQUIVO_AJUDA);
        if (NumberUtils.isBiggerThanZero(idArquivo)) {
            return findArquivoContabilByIdArquivo(idArquivo);
        }
        return null;
    }

    /**
     * With exercicio 0, the Spring Data derived query returns the entidade's row for this code
     * with the highest exercicio, or null when none exists. Any other exercicio needs an exact
     * match. Neither path falls back to the global entidade 0.
     */
    @Override
    public PortalParametroContabil getPortalParametro(Long entidade, Long exercicio, Long codigo) {

        if (EXERCICIO_0.equals(exercicio)) {
            return portalParametroRepository.findFirstByIdEntidadeAndIdIdOrderByIdExercicioDesc(entidade, codigo);
        }

        return portalParametroRepository.findOneByIdEntidadeAndIdExercicioAndIdId(entidade, exercicio, codigo);
    }

    /**
     * REQUIRES_NEW runs the read in its own transaction and suspends the caller's. The annotation
     * only takes effect when this method is called through the Spring proxy, not from inside this
     * class.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW)
    public PortalParametroContabil getPortalParametroIsolado(Long entidade, Long exercicio, Long codigo) {
        return getPortalParametro(entidade, exercicio, codigo);
    }

    /**
     * The mail settings are read at the exact entidade and exercicio, with no tier fallback. If
     * any of the four is missing or blank, the flag is set to "0" on the passed object only. A
     * flag value other than "1" skips the four queries.
     */
    private void verifyConfigMail(Long codigo, PortalParametroContabil portalParametro, Long entidade, Long exercicio) {
        if (Parametros.PARAM_FORMULARIO_MENSAGEM.equals(codigo)
                && "1".equals(portalParametro.getValor())) {
            PortalParametroContabil paramMailHost = this.portalParametroRepository
                    .findOneByIdEntidadeAndIdExercicioAndIdId(entidade, exercicio, Parametros.PARAM_MAIL_HOST);
            PortalParametroContabil paramMailPort = this.portalParametroRepository
                    .findOneByIdEntidadeAndIdExercicioAndIdId(entidade, exercicio, Parametros.PARAM_MAIL_PORT);
            PortalParametroContabil paramMailUsername = this.portalParametroRepository
                    .findOneByIdEntidadeAndIdExercicioAndIdId(entidade, exercicio, Parametros.PARAM_MAIL_USERNAME);
            PortalParametroContabil paramMailPassword = this.portalParametroRepository
                    .findOneByIdEntidadeAndIdExercicioAndIdId(entidade, exercicio, Parametros.PARAM_MAIL_PASSWORD);
            if (this.notValidMailParams(paramMailHost, paramMailPort, paramMailUsername, paramMailPassword)) {
                portalParametro.setValor("0");
            }
        }
    }

    /**
     * True as soon as any of the four rows is null or has a blank value. The null checks come
     * before each getValor call, so the short-circuit avoids dereferencing a missing row.
     */
    private boolean notValidMailParams(PortalParametroContabil paramMailHost, PortalParametroContabil paramMailPort,
            PortalParametroContabil paramMailUsername, PortalParametroContabil paramMailPassword) {
        return Objects.isNull(paramMailHost) || StringUtils.isBlank(paramMailHost.getValor())
                || Objects.isNull(paramMailPort) || StringUtils.isBlank(paramMailPort.getValor())
                || Objects.isNull(paramMailUsername) || StringUtils.isBlank(paramMailUsername.getValor())
                || Objects.isNull(paramMailPassword) || StringUtils.isBlank(paramMailPassword.getValor());
    }


    /**
     * Returns only the two contract display defaults stored for this entidade and exercicio, as
     * the repository query selects them.
     */
    @Override
    public List<PortalParametroContabil> getParametrosPadraoExercicio(Long entidade, Long exercicio) {
        return portalParametroRepository.findAllByEntidadeExercicioAndIdsParametrosIn(
                entidade,
                exercicio,
                List.of(Parametros.PARAM_NAO_FILTRAR_CONTRATO_EXERCICIO_PADRAO,
                        Parametros.PARAM_DEMONSTRA_CONTRATO_VIGENTES_POR_PADRAO));
    }

    /**
     * Shares getPortalParametro's rules, so exercicio 0 means the latest exercicio. Both a missing
     * row and a blank value give null here, not an empty string.
     */
    @Override
    public String getPortalParametroValor(Long entidade, Long exercicio, Long codigo) {
        PortalParametroContabil portalParametro = getPortalParametro(entidade, exercicio, codigo);
        if (Objects.nonNull(portalParametro) && StringUtils.isNotBlank(portalParametro.getValor())) {
            return portalParametro.getValor();
        }
        return null;
    }

    @Override
    public ArquivoInterface getManualFornecedor() {
        Long idArquivo = getIdArquivo(ENTIDADE_0, EXERCICIO_0, Parametros.PARAM_IDARQUIVO_MANUAL_FORNECEDOR);
        return findArquivoContabilByIdArquivo(idArquivo);
    }

    @Override
    public ArquivoInterface getArquivoSicFisico() {
        Long idArquivo = getIdArquivo(ENTIDADE_0, EXERCICIO_0, Parametros.PARAM_IDARQUIVO_SIC_FISICO);
        return findArquivoContabilByIdArquivo(idArquivo);
    }


    /* (non-Javadoc)
     * @see br.com.ralronex.portaltransparencia.admportal.service.PortalParametroService#getMensagemParametroTexto(java.lang.Long, java.lang.Long, java.lang.Long)
     */
    @Override
    public EloPortalParametroTextoDTO getMensagemParametroTexto(Long entidade, Long exercicio, Long tipoCadastro) {
        // Always returns a DTO. When no text is stored, it echoes the requested keys with empty
        // text, so a caller can edit it and pass it to saveMensagemParametroTexto.
        EloPortalParametroTexto parametro = this.eloPortalParametroTexto
                .findByIdEntidadeAndIdExercicioAndIdTipoCadastro(entidade, exercicio, tipoCadastro);
        EloPortalParametroTextoDTO parametroDTO = new EloPortalParametroTextoDTO();
        if (Objects.nonNull(parametro)) {
            parametroDTO.setEntidade(parametro.getId().getEntidade());
            parametroDTO.setExercicio(parametro.getId().getExercicio());
            parametroDTO.setTexto(parametro.getTexto());
            parametroDTO.setTipoCadastro(parametro.getId().getTipoCadastro());
            return parametroDTO;
        }
        parametroDTO.setEntidade(entidade);
        parametroDTO.setExercicio(exercicio);
        parametroDTO.setTexto("");
        parametroDTO.setTipoCadastro(tipoCadastro);
        return parametroDTO;
    }


    /* (non-Javadoc)
     * @see br.com.ralronex.portaltransparencia.admportal.service.PortalParametroService#saveMensagemParametroTexto(br.com.ralronex.portaltransparencia.admportal.domain.dto.EloPortalParametroTextoDTO)
     */
    @Override
    public EloPortalParametroTextoDTO saveMensagemParametroTexto(EloPortalParametroTextoDTO parametroTextoDTO) {
        // Converts to the entity, saves it and converts the saved entity back. The returned DTO
        // therefore reflects what the repository persisted, not the input object.
        return EloPortalParametroTextoConverter
                .toDTO(this.eloPortalParametroTexto.save(EloPortalParametroTextoConverter.toEntity(parametroTextoDTO)));
    }

    
    /**
     * Ids of 0 or less, an unknown ArquivoContab id, or a record whose elo arquivo has a null id
     * all give null. Otherwise the result is the projection loaded from the administration
     * database, not the contábil record itself.
     */
    private ArquivoInterface findArquivoContabilByIdArquivo(Long idArquivo) {
        // Verifica se o módulo de portal possui algum arquivo vinculado ao
        // parâmetro.
        if (NumberUtils.isBiggerThanZero(idArquivo)) {

            // Baixa o arquivo do DB.
            ArquivoContab arquivo = arquivoRepository.findOne(idArquivo);

            // Verifica se o arquivo está vinculado ao ELOArquivo para obter o
            // conteúdo.
            if (Objects.nonNull(arquivo) && Objects.nonNull(arquivo.getEloArquivo().getId())) {
                return eloArquivoRepository.findByIdProjection(arquivo.getEloArquivo().getId());
            }
        }
        return null;
    }

    /**
     * The parameter value is parsed with Long.valueOf, so a non-numeric value throws
     * NumberFormatException. A null supplier yields null. Only a null phone or email is filled
     * from the global service-contact parameters; an empty string is kept, and the global value is
     * copied even when blank.
     */
    @Override
    public Fornecedor findResponsavelLai(Long entidade, Long exercicio) {
        PortalParametroContabil param = getPortalParametro(entidade, exercicio, Parametros.PARAM_RESPONSAVEL_LAI);
        if (Objects.nonNull(param) && StringUtils.isNotBlank(param.getValor())) {
            Long id = Long.valueOf(param.getValor());
            return Optional.ofNullable(fornecedorService.getFornecedor(id)).map(fornecedor -> {
                if (Objects.isNull(fornecedor.getTel())) {
                    // Exercicio 0 here makes getPortalParametro take the latest exercicio of the
                    // global entidade 0.
                    PortalParametroContabil paramTel = getPortalParametro(ENTIDADE_0, EXERCICIO_0, Parametros.PARAM_ATENDIMENTO_TELEFONE);
                    if (Objects.nonNull(paramTel)) {
                        fornecedor.setTel(paramTel.getValor());
                    }
                }
                if (Objects.isNull(fornecedor.getEmail())) {
                    PortalParametroContabil paramEmail = getPortalParametro(ENTIDADE_0, EXERCICIO_0, Parametros.PARAM_ATENDIMENTO_EMAIL);
                    if (Objects.nonNull(paramEmail)) {
                        fornecedor.setEmail(paramEmail.getValor());
                    }
                }
                return fornecedor;
            }).orElse(null);
        }
        return null;
    }
    
    /**
     * Follows the same rules as findResponsavelLai, but reads the LGPD responsible parameter; the
     * fallbacks use the same global phone and email parameters.
     */
    @Override
    public Fornecedor findResponsavelLGPD(Long entidade, Long exercicio) {
        PortalParametroContabil param = getPortalParametro(entidade, exercicio, Parametros.PARAM_RESPONSAVEL_LGPD);
        if (Objects.nonNull(param) && StringUtils.isNotBlank(param.getValor())) {
            Long id = Long.valueOf(param.getValor());
            return Optional.ofNullable(fornecedorService.getFornecedor(id)).map(fornecedor -> {
                if (Objects.isNull(fornecedor.getTel())) {
                    PortalParametroContabil paramTel = getPortalParametro(ENTIDADE_0, EXERCICIO_0, 
                            Parametros.PARAM_ATENDIMENTO_TELEFONE);
                    if (Objects.nonNull(paramTel)) {
                        fornecedor.setTel(paramTel.getValor());
                    }
                }
                if (Objects.isNull(fornecedor.getEmail())) {
                    PortalParametroContabil paramEmail = getPortalParametro(ENTIDADE_0, EXERCICIO_0, 
                            Parametros.PARAM_ATENDIMENTO_EMAIL);
                    if (Objects.nonNull(paramEmail)) {
                        fornecedor.setEmail(paramEmail.getValor());
                    }
                }
                return fornecedor;
            }).orElse(null);
        }
        return null;
    }


    @Override
    public ArquivoInterface getMedidasAdotadasCobranca (Long entidade, Long exercicio) {
        // Reads the exact entidade and exercicio row; an absent or zero id yields null.
        Long idArquivo = this.getIdArquivo(entidade, exercicio, Parametros.PARAM_IDARQUIVO_MEDIDAS_ADOTADAS);
        return findArquivoContabilByIdArquivo(idArquivo);
    }


    @Override
    public PortalParametroContabil save(PortalParametroContabil parametro) {
        // Saves the entity as given, with no tier or validation logic.
        return this.portalParametroRepository.save(parametro);
    }


    @Override
    public List<PortalParametroContabil> findAllByParametroAndValor(Long idParametro, String valor) {
        // Delegates the filter on parameter id and stored value entirely to the repository query.
        return this.portalParametroRepository.findAllByParametroAndValor(idParametro, valor);
    }
    
}

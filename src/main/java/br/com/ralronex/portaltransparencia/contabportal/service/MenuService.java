/*
 * Builds the portal's navigation menu for one entity and fiscal year as a tree of MenuDTO nodes,
 * showing or hiding each entry from stored portal parameters. getMenu loads the matching parameter
 * rows into the shared listParametro and resets the idMenuDTO counter. It then calls the build
 * methods in a fixed order; each adds a parent through addMenu and fills its submenu only if that
 * parent was kept. getMontaMenu reads listParametro, so it depends on getMenu loading it first,
 * and getMenu is synchronized because both fields are instance state shared by every caller of
 * this bean. Finally, empty "/" parents are dropped and the result may be passed through the
 * template service.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.core.enumerable.common.EntidadeTipo;
import br.com.ralronex.core.enumerable.common.SimNao;
import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.admportal.repository.PortalParametroRepository;
import br.com.ralronex.portaltransparencia.admportal.service.TemplateService;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroContabil;
import br.com.ralronex.portaltransparencia.contabportal.domain.PublicacaoGrupo;
import br.com.ralronex.portaltransparencia.contabportal.domain.PublicacaoGrupoEntidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.QPortalParametroContabil;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.MenuDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.PublicacaoGrupoEntidadeRepository;
import br.com.ralronex.portaltransparencia.enums.MenuEnum;
import br.com.ralronex.portaltransparencia.enums.MenuItem;
import br.com.ralronex.portaltransparencia.enums.MenuItemImpl;
import br.com.ralronex.portaltransparencia.enums.TipoAcessoInformacao;

import com.google.common.collect.Lists;
import com.querydsl.core.types.dsl.BooleanExpression;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class MenuService {

    /**
     * Used three ways: as the idMenu that shows an item without checking any parameter, as the
     * entity id of global parameter rows in getMenu's query, and as the starting value of the id
     * counter.
     */
    private static final Long ZERO = 0L;

    /**
     * Parameter value that enables PARAM_WEBSERVICE_MARINGA items in getMontaMenu, as an
     * alternative to the usual "S".
     */
    private static final String WEBSERVICE = "1";
    private final PublicacaoGrupoEntidadeRepository publicacaoGrupoEntidadeRepository;
    private final PortalParametroRepository portalParametroRepository;
    private final EntidadeContabilidadeService entidadeContabilidadeService;
    private final TemplateService templateService;

    /**
     * Parameter rows loaded by the most recent getMenu call; getMontaMenu looks visibility up
     * here, so its contents only match the request while getMenu is running.
     */
    private List<PortalParametroContabil> listParametro = new ArrayList<>();

    /**
     * Running counter that gives each built node an id within one menu; getMenu resets it, so the
     * first node built gets id 1.
     */
    private  Long idMenuDTO = ZERO;

    /**
     * When true, getMenu returns the template service's result instead of the raw menu; set from a
     * property through setMenuTemplate.
     */
    private Boolean menuTemplate = Boolean.FALSE;

    /**
     * Passed as flagParam for the health items in buildMenuSaude, so a configured parameter row is
     * enough to show them.
     */
    @Value("${ralronex.sistemaSaude.enabled:false}")
    private Boolean sistemaSaude;

    @Autowired
    public MenuService(PublicacaoGrupoEntidadeRepository publicacaoGrupoEntidadeRepository,
                       PortalParametroRepository portalParametroRepository,
                       EntidadeContabilidadeService entidadeContabilidadeService,
                       TemplateService templateService) {
        this.entidadeContabilidadeService = entidadeContabilidadeService;
        this.portalParametroRepository = portalParametroRepository;
        this.publicacaoGrupoEntidadeRepository = publicacaoGrupoEntidadeRepository;
        this.templateService = templateService;
    }

    /**
     * Creates the node from the item's title, route, icon and shortcut, then decides whether it is
     * visible; returns the node if so, or null so the caller skips it.
     */
    private MenuDTO getMontaMenu(Long idMenu, MenuItem menuEnum, Boolean flagParam) {

        MenuDTO menuDTO = new MenuDTO();
        // The counter is incremented before the visibility check, so a hidden item still uses up
        // an id and visible ids can skip numbers (e.g. 1, 2, 4 if the third item built is hidden).
        menuDTO.setId(idMenuDTO = idMenuDTO + 1);
        menuDTO.setTitle(menuEnum.getTitulo());
        menuDTO.setSubtitle(menuEnum.getSubTitulo());
        menuDTO.setRoute(menuEnum.getRota());
        menuDTO.setImage(menuEnum.getIcone());
        menuDTO.setAtalho(menuEnum.getAtalho());

        // The link is read from an entity- and year-independent parameter through the repository
        // on every call, not from listParametro.
        if(Objects.nonNull(menuEnum.getParametroLink())){
            PortalParametroContabil link = this.portalParametroRepository.findOneByIdEntidadeAndIdExercicioAndIdId(Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO, menuEnum.getParametroLink());
            menuDTO.setLink(safeGetValueParametro(link));
        }

        // An idMenu equal to ZERO bypasses the parameter lookup, so the item is always shown.
        if (MenuService.ZERO.equals(idMenu)){
            return menuDTO;
        }

        // If both an entity row and a global row have this id, the first one in repository order
        // wins; no row gives null, which safeGetValueParametro turns into "".
        PortalParametroContabil portalParametro = listParametro.stream().filter(p -> p.getIdParametro().equals(idMenu)).findFirst().orElse(null);

        // Any one of these makes the item visible: a row exists and flagParam is true; its value
        // is the SIM sigla; it is the webservice parameter holding "1"; or it is the COVID
        // contacts or open-data id. The last two have no value check here because their builders
        // check the value before calling addMenu.
        if ((Objects.nonNull(portalParametro) && flagParam)
            || SimNao.SIM.getSigla().equals(safeGetValueParametro(portalParametro))
            || (idMenu.equals(Parametros.PARAM_WEBSERVICE_MARINGA) && WEBSERVICE.equals(safeGetValueParametro(portalParametro)))
            || idMenu.equals(Parametros.PARAM_CONTATOS_COVID) || idMenu.equals(Parametros.PARAM_DADOS_ABERTOS)){

            return menuDTO;
        }

        // Null means hidden; every caller must check for it before using the node.
        return null;
    }

    /**
     * Without flagParam, only the value-based rules and the always-shown ids can make an item
     * visible.
     */
    private MenuDTO getMontaMenu(Long idMenu, MenuItem menuEnum) {
        return  getMontaMenu(idMenu, menuEnum, false);
    }

    /**
     * Appends the node only when visible and returns it either way, so builders can test for null
     * and then fill the parent's submenu.
     */
    private MenuDTO addMenu(List<MenuDTO> menu, Long idMenu, MenuItem menuEnum) {
        MenuDTO menuDTO = getMontaMenu(idMenu, menuEnum);

        if(menuDTO != null){
            menu.add(menuDTO);
        }

        return menuDTO;
    }

    /**
     * An entity id of zero or less means none was chosen, so the principal entity is used; if
     * there is none, the id of a newly built Entidade is passed on instead.
     */
    public List<MenuDTO> getMenuSelecionado(Long entidade, Long exercicio) {
        if (entidade > 0) {
            return getMenu(entidade, exercicio);
        } else {
            return getMenu(entidadeContabilidadeService.getEntidadePrincipal().orElse(new Entidade()).getId(),
                exercicio);
        }
    }
    
    /**
     * Each request overwrites listParametro and idMenuDTO on this shared instance, so the method
     * is synchronized to stop concurrent builds from mixing their parameters and ids.
     */
    public synchronized List<MenuDTO> getMenu(Long entidade, Long exercicio) {
        // Matches parameter rows stored for exactly this entity and year.
        BooleanExpression parametroNoExercicio
            = QPortalParametroContabil.portalParametroContabil.id().entidade.eq(entidade)
                .and(QPortalParametroContabil.portalParametroContabil.id().exercicio.eq(exercicio));
        // The OR also brings in every global row (entity zero), for any year, so global switches
        // count alongside entity-specific ones.
        Iterable<PortalParametroContabil> list
            = this.portalParametroRepository.findAll(parametroNoExercicio
                .or(QPortalParametroContabil.portalParametroContabil.id().entidade
                    .eq(ZERO)));

        // Must run before any addMenu call, because visibility is read from this list.
        listParametro = Lists.newArrayList(list);

        // May be null for an unknown entity; the builders that take it check for null before
        // reading its type.
        Entidade entidadeObj = entidadeContabilidadeService.findOne(entidade);

        // Publication groups used by buildMenuPublicacoes to add one dynamic item per group.
        List<PublicacaoGrupoEntidade> pubGrupos = publicacaoGrupoEntidadeRepository
            .findByIdEntidadeIdAndMostraAcessoRapidoAndMostraWeb(entidade);

        // Reset so ids restart at 1 for each menu built, rather than continuing from the previous
        // request.
        this.idMenuDTO = ZERO;

        List<MenuDTO> menu = new ArrayList<>();

        // The order of these calls is the order of the top-level entries in the returned menu.
        buildMenuAcessoInformacao(menu);

        addMenu(menu, Parametros.PARAM_GERAL, MenuEnum.DASHBOARD);

        buildMenuPessoal(menu);

        buildMenuCovid(menu, entidade, exercicio);

        buildMenuLicitacoesAdministracao(menu);

        buildMenuFornecedores(menu);

        buildMenuExecucaoDespesa(menu, entidadeObj);

        buildMenuExecucaoReceita(menu, entidadeObj, exercicio);

        buildMenuLeisAtos(menu, entidadeObj);

        buildMenuPublicacoes(menu, pubGrupos);

        buildMenuDadosAbertos(menu, exercicio);

        addMenu(menu, Parametros.PARAM_GERAL, MenuEnum.LEIS_REGEM_PORTAL);

        addMenu(menu, Parametros.PARAM_PLANEJAMENTOS, MenuEnum.ORCAMENTO);

        addMenu(menu, Parametros.PARAM_GERAL, MenuEnum.ORGANOGRAMA);

        addMenu(menu, Parametros.PARAM_PERGUNTASFREQUENTES, MenuEnum.PERGUNTAS_FREQUENTES);

        addMenu(menu, Parametros.PARAM_LINKS_UTEIS, MenuEnum.LINKS_UTEIS);

        addMenu(menu, Parametros.PARAM_AVALIACAO_PPA, MenuEnum.AVALIACAO_PPA);

        addMenu(menu, Parametros.PARAM_MOSTRA_SUBVENCOES, MenuEnum.SUBVENCAO);

        addMenu(menu, Parametros.PARAM_AUDIENCIAS_PUBLICAS, MenuEnum.AUDIENCIAS_PUBLICAS);

        addMenu(menu, Parametros.PARAM_CARTA_SERVICOS, MenuEnum.CARTA_SERVICOS);

        buildMenuSaude(menu);

        buildMenuAtaDeAdesao(menu);

        // Removes grouping parents that ended up with no visible children.
        menu = limpaSubMenusSemItens(menu);

        // With templating on, the built menu is handed to the template service along with the
        // entity and year, and its result is returned instead.
        if (menuTemplate)
            return templateService.generateTemplateByEntidadeExercicio(entidade, exercicio, menu);

        return menu;
    }

    /**
     * The entity/year-independent contact-form parameter chooses the request channel:
     * PROTOCOLO_WEB adds three e-SIC items, ESIC_PROPRIO adds one, and any other value, including
     * blank, adds neither. The physical SIC and confidential-process items are tried in every
     * case.
     */
    private void buildMenuAcessoInformacao(List<MenuDTO> menu) {

        MenuDTO menuDTO = addMenu(menu, Parametros.PARAM_GERAL, MenuEnum.ACESSO_INFORMACAO);

        if (Objects.isNull(menuDTO)) return;

        // Read straight from the repository with entity- and year-independent keys, not from
        // listParametro.
        PortalParametroContabil parametroContato = this.portalParametroRepository.findOneByIdEntidadeAndIdExercicioAndIdId(Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_FORMULARIO_MENSAGEM);

        List<MenuDTO> subMenuDto = menuDTO.getSubMenu();

        if (TipoAcessoInformacao.PROTOCOLO_WEB.getValue().equals(safeGetValueParametro(parametroContato))) {
            addMenu(subMenuDto, Parametros.PARAM_GERAL, MenuEnum.ESIC);
            addMenu(subMenuDto, Parametros.PARAM_GERAL, MenuEnum.ESIC_ESTATISTICA);
            addMenu(subMenuDto, Parametros.PARAM_GERAL, MenuEnum.SIC_CONSULTA);
        } else if (TipoAcessoInformacao.ESIC_PROPRIO.getValue().equals(safeGetValueParametro(parametroContato))) {
            addMenu(subMenuDto, Parametros.PARAM_GERAL, MenuEnum.ESIC_PROPRIO);
        }
        addMenu(subMenuDto, Parametros.PARAM_GERAL, MenuEnum.SIC_FISICO);
        addMenu(subMenuDto, Parametros.PARAM_GERAL, MenuEnum.PROCESSOS_SIGILOSOS);

    }

    /**
     * Each child has its own parameter; the last three share the webservice parameter, so they
     * appear together when it holds "S" or "1".
     */
    private void buildMenuPessoal(List<MenuDTO> menu) {

        MenuDTO menuDTO = addMenu(menu, Parametros.PARAM_GERAL, MenuEnum.PESSOAL);

        if (Objects.isNull(menuDTO)) return;

        List<MenuDTO> subMenuDto = menuDTO.getSubMenu();

        addMenu(subMenuDto, Parametros.PARAM_SERVIDORES, MenuEnum.PESSOAL_SERVIDORES);
        addMenu(subMenuDto, Parametros.PARAM_GERAL, MenuEnum.PESSOAL_SERVIDORES_APOSENTADOS);
        addMenu(subMenuDto, Parametros.PARAM_CEDIDOS, MenuEnum.PESSOAL_CEDIDOS);
        addMenu(subMenuDto, Parametros.PARAM_DIARIAS, MenuEnum.PESSOAL_DIARIAS);
        addMenu(subMenuDto, Parametros.PARAM_ADIANTAMENTO, MenuEnum.PESSOAL_ADIANTAMENTO_REEMBOLSO);
        addMenu(subMenuDto, Parametros.PARAM_CARGOS, MenuEnum.PESSOAL_CARGOS);
        addMenu(subMenuDto, Parametros.PARAM_AJUDA_CUSTO, MenuEnum.PESSOAL_AJUDA_CUSTO);
        addMenu(subMenuDto, Parametros.PARAM_LEISEATOS, MenuEnum.LEIS_ATOS_PESSOAL);
        // Shown either by the usual "S" or by the WEBSERVICE value "1", per the special case in
        // getMontaMenu.
        addMenu(subMenuDto, Parametros.PARAM_WEBSERVICE_MARINGA, MenuEnum.PESSOAL_HORA_EXTRA);
        addMenu(subMenuDto, Parametros.PARAM_WEBSERVICE_MARINGA, MenuEnum.PESSOAL_SERVIDORES_PERMUTA);
        addMenu(subMenuDto, Parametros.PARAM_WEBSERVICE_MARINGA, MenuEnum.PESSOAL_SERVIDORES_PROCESSO_DISCIPINAR);

    }

    /**
     * Every COVID child except contacts is gated twice: the entity/year row read here must hold
     * "S", and addMenu then checks listParametro again for the same id.
     */
    private void buildMenuCovid(List<MenuDTO> menu, Long entidade, Long exercicio) {

        MenuDTO menuDTO = addMenu(menu, Parametros.PARAM_GERAL, MenuEnum.COVID19);

        if (Objects.isNull(menuDTO)) return;

        List<MenuDTO> subMenuDto = menuDTO.getSubMenu();

        PortalParametroContabil parametroServidoresCovid = this.portalParametroRepository.findOneByIdEntidadeAndIdExercicioAndIdId(entidade, exercicio, Parametros.PARAM_SERVIDORES_COVID);
        // safeGetValueParametro never returns null, so equals is safe even when no row exists.
        if(safeGetValueParametro(parametroServidoresCovid).equals("S")){
            addMenu(subMenuDto, Parametros.PARAM_SERVIDORES_COVID, MenuEnum.COVID19_SERVIDORES);
        }

        PortalParametroContabil parametroLicitacaoCovid = this.portalParametroRepository.findOneByIdEntidadeAndIdExercicioAndIdId(entidade, exercicio, Parametros.PARAM_LICITACAO_COVID);
        if(safeGetValueParametro(parametroLicitacaoCovid).equals("S")){
            addMenu(subMenuDto, Parametros.PARAM_LICITACAO_COVID, MenuEnum.COVID19_LICITACOES);
        }

        PortalParametroContabil parametroContatoAtasCovid = this.portalParametroRepository.findOneByIdEntidadeAndIdExercicioAndIdId(entidade, exercicio, Parametros.PARAM_CONTRATO_ATAS_COVID);
        if(safeGetValueParametro(parametroContatoAtasCovid).equals("S")){
            addMenu(subMenuDto, Parametros.PARAM_CONTRATO_ATAS_COVID, MenuEnum.COVID19_CONTRATOS_ATAS);
        }

        PortalParametroContabil parametroReceitasCovid = this.portalParametroRepository.findOneByIdEntidadeAndIdExercicioAndIdId(entidade, exercicio, Parametros.PARAM_RECEITAS_COVID);
        if(safeGetValueParametro(parametroReceitasCovid).equals("S")){
            addMenu(subMenuDto, Parametros.PARAM_RECEITAS_COVID, MenuEnum.COVID19_RECEITAS);
        }

        PortalParametroContabil parametroExecucaoDespesaCovid = this.portalParametroRepository.findOneByIdEntidadeAndIdExercicioAndIdId(entidade, exercicio, Parametros.PARAM_EXECUCAO_DESPESA_COVID);
        if(safeGetValueParametro(parametroExecucaoDespesaCovid).equals("S")){
            addMenu(subMenuDto, Parametros.PARAM_EXECUCAO_DESPESA_COVID, MenuEnum.COVID19_EMPENHADAS);
            addMenu(subMenuDto, Parametros.PARAM_EXECUCAO_DESPESA_COVID, MenuEnum.COVID19_LIQUIDADAS);
            addMenu(subMenuDto, Parametros.PARAM_EXECUCAO_DESPESA_COVID, MenuEnum.COVID19_PAGAS);
        }

        PortalParametroContabil parametroPublicacaoCovid = this.portalParametroRepository.findOneByIdEntidadeAndIdExercicioAndIdId(entidade, exercicio, Parametros.PARAM_PUBLICACAO_COVID);
        if(safeGetValueParametro(parametroPublicacaoCovid).equals("S")){
            addMenu(subMenuDto, Parametros.PARAM_PUBLICACAO_COVID, MenuEnum.COVID19_PUBLICACOES);
        }

        PortalParametroContabil parametroBoletinsEpidemiologicosCovid = this.portalParametroRepository.findOneByIdEntidadeAndIdExercicioAndIdId(entidade, exercicio, Parametros.PARAM_BOLETINS_EPIDEMIOLOGICOS_COVID);
        if(safeGetValueParametro(parametroBoletinsEpidemiologicosCovid).equals("S")){
            addMenu(subMenuDto, Parametros.PARAM_BOLETINS_EPIDEMIOLOGICOS_COVID, MenuEnum.COVID19_BOLETINS_EPIDEMIOLOGICOS);
        }

        // The contacts parameter ignores the entity but depends on the year, and is enabled by
        // "1", "2" or "3". getMontaMenu always lets this id through, so this check is its only
        // gate.
        PortalParametroContabil parametroContatosCovid = this.portalParametroRepository.findOneByIdEntidadeAndIdExercicioAndIdId(Parametros.NAO_DEPENDE_ENTIDADE, exercicio, Parametros.PARAM_CONTATOS_COVID);
        if(safeGetValueParametro(parametroContatosCovid).equals("1") ||
           safeGetValueParametro(parametroContatosCovid).equals("2") ||
           safeGetValueParametro(parametroContatosCovid).equals("3")){
            addMenu(subMenuDto, Parametros.PARAM_CONTATOS_COVID, MenuEnum.COVID19_CONTATOS);
        }

        PortalParametroContabil parametroReceitaXDespesa = this.portalParametroRepository.findOneByIdEntidadeAndIdExercicioAndIdId(entidade, exercicio, Parametros.PARAM_RECEITA_X_DESPESA_COVID);
        if(safeGetValueParametro(parametroReceitaXDespesa).equals("S")){
            addMenu(subMenuDto, Parametros.PARAM_RECEITA_X_DESPESA_COVID, MenuEnum.COVID19_RECEITAXDESPESA);
        }

    }

    /**
     * Administration section; each child follows its own parameter, and the parent is tried with
     * PARAM_GERAL.
     */
    private void buildMenuLicitacoesAdministracao(List<MenuDTO> menu) {

        MenuDTO menuDTO = addMenu(menu, Parametros.PARAM_GERAL, MenuEnum.LICITACOES_ADMINISTRACAO);

        if (Objects.isNull(menuDTO)) return;

        List<MenuDTO> subMenuDto = menuDTO.getSubMenu();

        addMenu(subMenuDto, Parametros.PARAM_LICITACOES, MenuEnum.LICITACOES_ADMINISTRACAO_LICITACOES);
        addMenu(subMenuDto, Parametros.PARAM_CONVENIOS, MenuEnum.LICITACOES_ADMINISTRACAO_CONVENIOS);
        addMenu(subMenuDto, Parametros.PARAM_CONTRATOS, MenuEnum.LICITACOES_ADMINISTRACAO_CONTRATOS_ATAS);
        addMenu(subMenuDto, Parametros.PARAM_PATRIMONIO, MenuEnum.LICITACOES_ADMINISTRACAO_PATRIMONIO);
        addMenu(subMenuDto, Parametros.PARAM_OBRASPUBLICAS, MenuEnum.LICITACOES_ADMINISTRACAO_OBRAS_PUBLICAS);
        addMenu(subMenuDto, Parametros.PARAM_ALMOXARIFADO_POSICAO, MenuEnum.LICITACOES_ADMINISTRACAO_ALMOXARIFADO_POSICAO);
        addMenu(subMenuDto, Parametros.PARAM_ALMOXARIFADO_CONSUMO, MenuEnum.LICITACOES_ADMINISTRACAO_ALMOXARIFADO_CONSUMO);
        addMenu(subMenuDto, Parametros.PARAM_VEICULOS, MenuEnum.LICITACOES_ADMINISTRACAO_VEICULOS);
        addMenu(subMenuDto, Parametros.PARAM_MOVIMENTACAO_GARAGEM, MenuEnum.LICITACOES_ADMINISTRACAO_GARAGEM);
        addMenu(subMenuDto, Parametros.PARAM_LICITACOES_PARTICIPANTES, MenuEnum.LICITACOES_PARTICIPANTES);
        // Uses the contracts parameter, so the officials item appears and disappears together with
        // contracts and atas.
        addMenu(subMenuDto, Parametros.PARAM_CONTRATOS, MenuEnum.LICITACOES_ADMINISTRACAO_RESPONSAVEIS);
        addMenu(subMenuDto, Parametros.PARAM_PCA, MenuEnum.LICITACOES_ADMINISTRACAO_PCA);

    }

    /**
     * Most supplier items share PARAM_EMPENHOS, so switching that one parameter off hides several
     * entries together.
     */
    private void buildMenuFornecedores(List<MenuDTO> menu) {

        MenuDTO menuDTO = addMenu(menu, Parametros.PARAM_GERAL, MenuEnum.FORNECEDORES);

        if (Objects.isNull(menuDTO)) return;

        List<MenuDTO> subMenuDto = menuDTO.getSubMenu();

        addMenu(subMenuDto, Parametros.PARAM_EMPENHOS, MenuEnum.FORNECEDORES_EMPENHO);
        addMenu(subMenuDto, Parametros.PARAM_EM_LIQUIDACAO, MenuEnum.EM_LIQUIDACAO);
        addMenu(subMenuDto, Parametros.PARAM_EMPENHOS, MenuEnum.LIQUIDACOES);
        addMenu(subMenuDto, Parametros.PARAM_EMPENHOS, MenuEnum.LIQUIDACOES_PAGAS);
        addMenu(subMenuDto, Parametros.PARAM_EMPENHOS, MenuEnum.FORNECEDORES_A_PAGAR);
        addMenu(subMenuDto, Parametros.PARAM_COMPRASDIRETAS, MenuEnum.COMPRAS_DIRETAS_FORNECEDOR);
        addMenu(subMenuDto, Parametros.PARAM_EMPENHOS, MenuEnum.APTOS_PAGAMENTOS);
        addMenu(subMenuDto, Parametros.PARAM_AGENDA_PREVISAO_PAGAMENTO, MenuEnum.AGENDA_PREVISAO_PAGAMENTO);
        addMenu(subMenuDto, Parametros.PARAM_NOTAS_EXTRAS, MenuEnum.NOTAS_EXTRAORCAMENTARIAS);
        addMenu(subMenuDto, Parametros.PARAM_SUSPENSAO_FORNECEDORES,
            MenuEnum.LICITACOES_ADMINISTRACAO_SUSPENSAO_FORNECEDORES);

    }

    /**
     * Unlike most sections, the parent has its own parameter, so switching it off hides the whole
     * expense-execution tree.
     */
    private void buildMenuExecucaoDespesa(List<MenuDTO> menu, Entidade entidadeObj) {

        MenuDTO menuDTO = addMenu(menu, Parametros.PARAM_EXECUCAO_DESPESA, MenuEnum.EXECUCAO_DESPESA);

        if (Objects.isNull(menuDTO)) return;

        List<MenuDTO> subMenuDto = menuDTO.getSubMenu();

        addMenu(subMenuDto, Parametros.PARAM_COMPRASDIRETAS, MenuEnum.COMPRAS_DIRETA_ITENS);
        addMenu(subMenuDto, Parametros.PARAM_EMPENHOS, MenuEnum.SUPRIMENTOS_FUNDOS);
        addMenu(subMenuDto, Parametros.PARAM_REPASSES, MenuEnum.EXECUCAO_DESPESA_REPASSES);
        addMenu(subMenuDto, Parametros.PARAM_GERAL, MenuEnum.EXECUCAO_DESPESAS);
        addMenu(subMenuDto, Parametros.PARAM_GERAL, MenuEnum.EXECUCAO_DESPESA_POR_ORGAO);
        addMenu(subMenuDto, Parametros.PARAM_GERAL, MenuEnum.EXECUCAO_DESPESA_POR_FUNCAO);
        addMenu(subMenuDto, Parametros.PARAM_GERAL, MenuEnum.EXECUCAO_DESPESA_POR_PROGRAMA);
        addMenu(subMenuDto, Parametros.PARAM_GERAL, MenuEnum.EXECUCAO_DESPESA_POR_PROJETO);
        addMenu(subMenuDto, Parametros.PARAM_GERAL, MenuEnum.EXECUCAO_DESPESA_POR_ELEMENTO);
        addMenu(subMenuDto, Parametros.PARAM_GERAL, MenuEnum.EXECUCAO_DESPESA_POR_FONTE_RECURSO);
        addMenu(subMenuDto, Parametros.PARAM_GERAL, MenuEnum.EXECUCAO_DESPESA_POR_ESFERA_ADMINISTRATIVA);

        // Legislative entities do not get the expense-laws item; a null entity skips it as well.
        if (Objects.nonNull(entidadeObj) &&
            !EntidadeTipo.LEGISLATIVO.getValue().equals(entidadeObj.getTipo().getValue())) {
            addMenu(subMenuDto, Parametros.PARAM_LEI_ATOS_CONTABIL, MenuEnum.LEIS_ATOS_DESPESA);
        }

    }

    /**
     * The whole revenue section is skipped when the entity was not found.
     */
    private void buildMenuExecucaoReceita(List<MenuDTO> menu, Entidade entidadeObj, Long exercicio) {
        if (Objects.nonNull(entidadeObj)) {
            MenuDTO menuDTO = addMenu(menu, Parametros.PARAM_EXECUCAO_RECEITA, MenuEnum.EXECUCAO_RECEITA);

            if (Objects.isNull(menuDTO)) return;

            List<MenuDTO> subMenuDto = menuDTO.getSubMenu();

            addMenu(subMenuDto, Parametros.PARAM_DIVIDAATIVA, MenuEnum.EXECUCAO_RECEITA_DIVIDA_ATIVA);
            addMenu(subMenuDto, Parametros.PARAM_GERAL, MenuEnum.EXECUCAO_RECEITA_RECEITA);
            addMenu(subMenuDto, Parametros.PARAM_GERAL, MenuEnum.EXECUCAO_RECEITA_DETALHADA);
            addMenu(subMenuDto, Parametros.PARAM_GERAL, MenuEnum.EXECUCAO_RECEITA_POR_FONTE_RECURSO);
            addMenu(subMenuDto, Parametros.PARAM_REPASSES, MenuEnum.EXECUCAO_RECEITA_REPASSES);

            if (!EntidadeTipo.LEGISLATIVO.getValue().equals(entidadeObj.getTipo().getValue())) {
                addMenu(subMenuDto, Parametros.PARAM_LEI_ATOS_CONTABIL, MenuEnum.LEIS_ATOS_RECEITA);
            }

            // The collection-measures item needs any non-blank value in this entity/year
            // parameter, not just "S".
            PortalParametroContabil parametroMedidasAdotadas = this.portalParametroRepository.findOneByIdEntidadeAndIdExercicioAndIdId(entidadeObj.getId(), exercicio, Parametros.PARAM_IDARQUIVO_MEDIDAS_ADOTADAS);
            if (StringUtils.isNotBlank(safeGetValueParametro(parametroMedidasAdotadas))) {
                addMenu(subMenuDto, Parametros.PARAM_GERAL, MenuEnum.MEDIDAS_ADOTADAS_COBRANCA);
            }

            // Added after the optional items, so the alvarás entry always comes last in this
            // submenu when visible.
            addMenu(subMenuDto, Parametros.PARAM_MOSTRA_ALVARAS, MenuEnum.ALVARAS);
        }
    }

    private void buildMenuLeisAtos(List<MenuDTO> menu, Entidade entidadeObj) {

        MenuDTO menuDTO = addMenu(menu, Parametros.PARAM_GERAL, MenuEnum.LEIS_ATOS);

        if (Objects.isNull(menuDTO)) return;

        List<MenuDTO> subMenuDto = menuDTO.getSubMenu();

        addMenu(subMenuDto, Parametros.PARAM_LEISEATOS, MenuEnum.LEIS_ATOS_GERAIS);

        // Same legislative rule as in the execution builders, but here the type is compared
        // directly instead of by getValue.
        if(Objects.nonNull(entidadeObj) && !EntidadeTipo.LEGISLATIVO.equals(entidadeObj.getTipo())){

            addMenu(subMenuDto, Parametros.PARAM_LEI_ATOS_CONTABIL, MenuEnum.LEIS_ATOS_DESPESA);
            addMenu(subMenuDto, Parametros.PARAM_LEI_ATOS_CONTABIL, MenuEnum.LEIS_ATOS_RECEITA);

        }
        // This item can also appear under Pessoal, since both places use PARAM_LEISEATOS.
        addMenu(subMenuDto, Parametros.PARAM_LEISEATOS, MenuEnum.LEIS_ATOS_PESSOAL);
        addMenu(subMenuDto, Parametros.PARAM_LEI_ATOS_CONTABIL, MenuEnum.LEIS_ATOS_CREDITOSADICIONAIS);

    }

    /**
     * The first child repeats the PUBLICACOES item itself, followed by one entry per publication
     * group built from the group's id and description.
     */
    private void buildMenuPublicacoes(List<MenuDTO> menu, List<PublicacaoGrupoEntidade> pubGrupos){

        MenuDTO menuDTO = addMenu(menu, Parametros.PARAM_GERAL, MenuEnum.PUBLICACOES);

        if (Objects.isNull(menuDTO)) return;

        List<MenuDTO> subMenuDto = menuDTO.getSubMenu();

        addMenu(subMenuDto, Parametros.PARAM_GERAL, MenuEnum.PUBLICACOES);

        for (PublicacaoGrupoEntidade pubGrupo : pubGrupos) {
            PublicacaoGrupo grupo = pubGrupo.getId().getGrupo();
            // For example, a group with id 7 gets the route "/publicacoes/7".
            String rota = String.format("/publicacoes/%d", grupo.getId());
            String descricao = grupo.getDescricao();
            MenuItemImpl menuItem = new MenuItemImpl(descricao, descricao, rota, "fa fa-newspaper-o", "");
            // Dynamic items are checked against PARAM_GERAL like the fixed ones, so they follow
            // the same visibility rule.
            addMenu(subMenuDto, Parametros.PARAM_GERAL, menuItem);
        }

    }

    /**
     * Calls getMontaMenu directly to pass sistemaSaude as flagParam; when the property is false,
     * only the value rules for NAO_USA_PARAMETRO can show these items.
     */
    private void buildMenuSaude(List<MenuDTO> menu) {

        MenuDTO menuDTO = getMontaMenu(Parametros.NAO_USA_PARAMETRO, MenuEnum.SAUDE, sistemaSaude);

        if (Objects.isNull(menuDTO)) return;

        menu.add(menuDTO);

        List<MenuDTO> subMenuDto = menuDTO.getSubMenu();

        // The variable is reused for the child; the parent was already added above, so the parent
        // can stay even if this child is hidden.
        menuDTO = getMontaMenu(Parametros.NAO_USA_PARAMETRO, MenuEnum.SAUDE_FILA_ESPERA_ATENDIMENTO, sistemaSaude);

        if (Objects.nonNull(menuDTO)) subMenuDto.add(menuDTO);

    }

    /**
     * The open-data value is global but year-dependent and must be "S"; getMontaMenu always lets
     * PARAM_DADOS_ABERTOS through, so this check is the real gate for the three children.
     */
    private void buildMenuDadosAbertos(List<MenuDTO> menu, Long exercicio){

        MenuDTO menuDTO = addMenu(menu, Parametros.PARAM_GERAL, MenuEnum.DADOS_ABERTOS);

        if (Objects.isNull(menuDTO)) return;

        List<MenuDTO> subMenuDto = menuDTO.getSubMenu();

        PortalParametroContabil parametroDadosAbertos = this.portalParametroRepository.findOneByIdEntidadeAndIdExercicioAndIdId(Parametros.NAO_DEPENDE_ENTIDADE, exercicio, Parametros.PARAM_DADOS_ABERTOS);
        if(safeGetValueParametro(parametroDadosAbertos).equals("S")){
            addMenu(subMenuDto, Parametros.PARAM_DADOS_ABERTOS, MenuEnum.DADOS_ABERTOS_CONJUNTO_DADOS);
            addMenu(subMenuDto, Parametros.PARAM_DADOS_ABERTOS, MenuEnum.DADOS_ABERTOS_DICIONARIOS_REGRAS);
            addMenu(subMenuDto, Parametros.PARAM_DADOS_ABERTOS, MenuEnum.DADOS_ABERTOS_HISTORICO_BASES);
        }

    }

    /**
     * Both children use PARAM_GERAL, so they follow the same visibility rule as the parent.
     */
    private void buildMenuAtaDeAdesao(List<MenuDTO> menu) {

        MenuDTO menuDTO = addMenu(menu, Parametros.PARAM_GERAL, MenuEnum.ATAADESAO);

        if (Objects.isNull(menuDTO)) return;

        List<MenuDTO> subMenuDto = menuDTO.getSubMenu();

        addMenu(subMenuDto, Parametros.PARAM_GERAL, MenuEnum.ATAADESAO_LICITACOES);
        addMenu(subMenuDto, Parametros.PARAM_GERAL, MenuEnum.ATAADESAO_CONTRATOS);
    }

    /**
     * Only the top level is filtered: a parent whose route is "/" and whose children were all
     * hidden is dropped. Nested submenus are kept as they are, and a parent with any other route
     * stays even when empty.
     */
    private List<MenuDTO> limpaSubMenusSemItens(List<MenuDTO> menu) {
        List<MenuDTO> menuAux = new ArrayList<>();

        for (MenuDTO menuDTO : menu) {
            if(menuDTO.getRoute().equals("/") && menuDTO.getSubMenu().isEmpty()){   //quando o pai tem menu aninhado com a rota /
                continue;
            }
            menuAux.add(menuDTO);
        }
        return menuAux;
    }

    public Boolean getMenuTemplate() {
        return menuTemplate;
    }

    /**
     * Spring injects the property through this setter; the default is false, which keeps the raw
     * menu.
     */
    @Value("${ralronex.menuTemplate.enabled:false}")
    public void setMenuTemplate(Boolean menuTemplate) {
        this.menuTemplate = menuTemplate;
    }

    /**
     * Returns "" for a missing row or a blank value, and the stored value otherwise, so callers
     * can compare with equals without null checks. A value of only whitespace also counts as "".
     */
    private String safeGetValueParametro(PortalParametroContabil parametro) {
        if (Objects.isNull(parametro)) {
            return "";
        }

        if (StringUtils.isNotBlank(parametro.getValor())) {
            return parametro.getValor();
        }
        return "";
    }

}

/*
 * Builds and serves per-entity portal menu templates. generateTemplateByEntidadeExercicio is the
 * entry point. When findTemplateDiffZeroByEntidade returns null or an empty list, it clones the
 * menus of the default template (id 0) and marks each menu and submenu active only if the caller's
 * MenuDTO list has a matching title. It then adds Publicações submenus from the caller's list,
 * saves the new Template and returns its DTOs. Otherwise it delegates to
 * loadTemplateByEntidadeExercicio, where TemplateResolver picks the template for the exercise;
 * every entity-to-DTO conversion keeps only active menus and submenus.
 */
package br.com.ralronex.portaltransparencia.admportal.service;

import br.com.ralronex.console.client.UsuarioClient;
import br.com.ralronex.console.dto.Modulo;
import br.com.ralronex.console.dto.RolesUsuarioDTO;
import br.com.ralronex.core.service.support.CrudService;
import br.com.ralronex.portaltransparencia.admportal.domain.Menu;
import br.com.ralronex.portaltransparencia.admportal.domain.Rota;
import br.com.ralronex.portaltransparencia.admportal.domain.SubMenu;
import br.com.ralronex.portaltransparencia.admportal.domain.Template;
import br.com.ralronex.portaltransparencia.admportal.domain.TemplateExercicio;
import br.com.ralronex.portaltransparencia.admportal.repository.RotaRepository;
import br.com.ralronex.portaltransparencia.admportal.repository.TemplateRepository;
import br.com.ralronex.portaltransparencia.admportal.utils.SecurityService;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.domain.Exercicio;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.MenuDTO;
import br.com.ralronex.portaltransparencia.contabportal.service.EntidadeContabilidadeService;
import br.com.ralronex.portaltransparencia.contabportal.service.ExercicioService;
import br.com.ralronex.portaltransparencia.utils.EntidadeServiceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.stereotype.Service;

@Slf4j
@Service
public class TemplateService extends CrudService<Template, Long> {

    /**
     * Matched exactly and case-sensitively against DTO titles and entity rotulos to find the
     * publications menu in generateTemplateMenuPublicacoes.
     */
    private static final String PUBLICACOES = "Publicações";

    /**
     * Exercises below this value drop the COVID-19 menu in loadTemplateByEntidadeExercicio: 2019
     * compares below and loses it, while 2020 keeps it.
     */
    public static final Long EXERCICIO_2020 = 2020L;

    @Autowired
    private RotaRepository rotaRepository;

    @Autowired
    private ExercicioService exercicioService;

    @Autowired
    private EntidadeContabilidadeService entidadeContabilidadeService;

    @Autowired
    private TemplateRepository templateRepository;

    /**
     * Optional, so the service can start without a UsuarioClient bean; findAllTemplatesByUsuario
     * branches on its presence, and hasAdminRole calls get(), so that method needs a present
     * client.
     */
    @Autowired
    private Optional<UsuarioClient> usuarioClient;

    @Autowired
    private EntidadeServiceUtils entidadeUtils;

    @Autowired
    private SecurityService securityService;

    /**
     * Picks, among an entity's templates, the one that applies to a given exercise;
     * findActiveTemplate is its only caller in this class.
     */
    private final TemplateResolver resolver = new TemplateResolver();

    /**
     * The caller's menus decide which cloned menus are active and supply the Publicações entries.
     * The exercicio argument is used only on the load path, not when a new template is created and
     * saved.
     */
    public List<MenuDTO> generateTemplateByEntidadeExercicio(Long entidade, Long exercicio, List<MenuDTO> menus) {
        List<Template> templatesDiffZero = templateRepository.findTemplateDiffZeroByEntidade(entidade);
        if (templatesDiffZero == null || templatesDiffZero.isEmpty()) {
            // The entity must resolve here, because its nome becomes the new template's
            // description.
            Entidade entidadeTemplate = entidadeContabilidadeService.findOne(entidade);
            Template template = new Template();
            template.setDescricao(entidadeTemplate.getNome());
            template.getMenus().addAll(generateTemplateMenu(menus));
            template.getTemplateExercicios().addAll(generateTemplateExercicio(entidade));
            // The DTOs are built before the Publicações submenus are appended. Those SubMenus are
            // created active, so building the DTOs afterwards would convert them here and then add
            // them a second time.
            List<MenuDTO> menusDTOTemplate = generateMenuDTO(template.getMenus());
            generateTemplateMenuPublicacoes(menus, menusDTOTemplate, template.getMenus());
            templateRepository.save(template);
            return menusDTOTemplate;
        }
        return loadTemplateByEntidadeExercicio(entidade, exercicio, menus);

    }

    /**
     * Appends every submenu of the caller's Publicações menu to both the template's DTO tree and
     * its entity tree, keeping the two in step. Nothing happens unless both DTO lists hold a
     * Publicações menu. The entity menu needs no check because menusDTOTemplate is built from
     * menusTemplate with title taken from rotulo, so a DTO match implies a matching entity menu.
     */
    private void generateTemplateMenuPublicacoes(List<MenuDTO> menusDTO, List<MenuDTO> menusDTOTemplate, List<Menu> menusTemplate) {
        Optional<MenuDTO> menuPublicacoesDTO = menusDTO.stream().filter(menu -> PUBLICACOES.equals(menu.getTitle())).findFirst();
        Optional<MenuDTO> menuPublicacoesDTOTemplate = menusDTOTemplate.stream().filter(menu -> PUBLICACOES.equals(menu.getTitle())).findFirst();
        Optional<Menu> menuPublicacaoTemplate = menusTemplate.stream().filter(menu -> PUBLICACOES.equals(menu.getRotulo())).findFirst();
        if (menuPublicacoesDTO.isPresent() && menuPublicacoesDTOTemplate.isPresent()) {
            menuPublicacoesDTO.get().getSubMenu().forEach(subMenuTemp -> {
                MenuDTO subMenu = new MenuDTO();
                subMenu.setAtalho(subMenuTemp.getAtalho());
                subMenu.setDescription(subMenuTemp.getDescription());
                subMenu.setImage(subMenuTemp.getImage());
                subMenu.setId(subMenuTemp.getId());
                subMenu.setTitle(subMenuTemp.getTitle());

                SubMenu submenuTemplate = new SubMenu();
                submenuTemplate.setIcone(subMenuTemp.getImage());
                submenuTemplate.setRotulo(subMenuTemp.getTitle());
                submenuTemplate.setDescricao(subMenuTemp.getTitle());
                submenuTemplate.setAtivo(Boolean.TRUE);
                // Every appended submenu gets ordem 1, and getSubMenuDTO later turns ordem into
                // the DTO id.
                submenuTemplate.setOrdem(1L);

                subMenu.setRoute(subMenuTemp.getRoute());
                // All appended submenus share the Rota whose path matches "/publicacoes" ignoring
                // case; the query runs once per submenu.
                Rota rota = rotaRepository.findFirstByRotaIgnoreCase("/publicacoes");
                submenuTemplate.setRota(rota);
                // The last path segment identifies the publication. "/publicacoes/15" splits to
                // "", "publicacoes", "15", giving urlAuxiliar "/15". A bare "/publicacoes", or one
                // with a trailing slash since split drops trailing empty strings, yields
                // "publicacoes" and leaves urlAuxiliar unset.
                String[] rotaPublicacaoSplit = subMenuTemp.getRoute().split("/");
                String idPublicacao = rotaPublicacaoSplit[rotaPublicacaoSplit.length - 1];
                if (!"publicacoes".equals(idPublicacao)) {
                    String urlAuxiliar = String.format("/%s", idPublicacao);
                    submenuTemplate.setUrlAuxiliar(urlAuxiliar);
                    subMenu.setUrlAuxiliar(urlAuxiliar);
                }
                menuPublicacoesDTOTemplate.get().getSubMenu().add(subMenu);
                menuPublicacaoTemplate.get().getSubMenus().add(submenuTemplate);
            });
        }
    }

    /**
     * Converts the resolved template's active menus to DTOs and hides the COVID-19 menu for
     * exercises before 2020.
     */
    public List<MenuDTO> loadTemplateByEntidadeExercicio(Long entidade, Long exercicio, List<MenuDTO> menus) {

        Template resolved = findActiveTemplate(entidade, exercicio);

        List<MenuDTO> menusTemplate = generateMenuDTO(resolved.getMenus());
        // Only the first menu titled exactly "COVID-19" is removed, and its submenus go with it.
        if (exercicio.compareTo(EXERCICIO_2020) < 0) {
            Optional<MenuDTO> menuTemplateCovid = menusTemplate.stream()
                    .filter(menu -> "COVID-19".equals(menu.getTitle()))
                    .findFirst();
            if (menuTemplateCovid.isPresent()) {
                menusTemplate.remove(menuTemplateCovid.get());
            }
        }
        return menusTemplate;
    }

    /**
     * The resolver receives the entity's templates from findTemplateDiffZeroByEntidade. A
     * NoSuchElementException from it is replaced by one with a fixed message, without the original
     * attached as cause.
     */
    public Template findActiveTemplate(Long entidade, Long exercicio) {
        List<Template> templatesEntidade = templateRepository.findTemplateDiffZeroByEntidade(entidade);
        try {
            return resolver.getResolved(entidade, exercicio, templatesEntidade);
        } catch (NoSuchElementException ex) {
            throw new NoSuchElementException("Nenhum template exercício registrado para o template padrão desta entidade");
        }
    }

    /**
     * Both branches load templates whose TemplateExercicio entity is among the ids from
     * getEntidadesPermitidosAcesso(true); without a UsuarioClient the search is also logged. An
     * empty result comes back as Collections.emptyList(), which is immutable.
     */
    public List<Template> findAllTemplatesByUsuario() {
        if (usuarioClient.isEmpty()) {
            List<Long> idsHabilitados = entidadeContabilidadeService.getEntidadesPermitidosAcesso(true).stream().map(Entidade::getId).collect(Collectors.toList());
            log.debug("Buscando todos templates de todas entidades habilitadas");
            List<Template> templatesEntidade = templateRepository.findByTemplateExercicioEntidadeIn(idsHabilitados);
            if (templatesEntidade.isEmpty()) {
                log.debug("Templates vazio");
            }
            return templatesEntidade.isEmpty() ? Collections.emptyList() : templatesEntidade;
        }
        List<Long> idsHabilitados = entidadeContabilidadeService.getEntidadesPermitidosAcesso(true).stream().map(Entidade::getId).collect(Collectors.toList());
        List<Template> templatesEntidade = templateRepository.findByTemplateExercicioEntidadeIn(idsHabilitados);
        if (templatesEntidade.isEmpty()) {
            log.debug("Templates vazio");
        }
        return templatesEntidade.isEmpty() ? Collections.emptyList() : templatesEntidade;
    }

    /**
     * True when any client role of the user, for this entity in the portal module, is named
     * "administrador", ignoring case. An IllegalArgumentException from the client is treated as no
     * permission for the module: it is logged and yields false.
     */
    private boolean hasAdminRole(UUID userId, UUID entidadeId) {
        try {
            RolesUsuarioDTO rolesDto = usuarioClient.get().findAllRolesByUsuarioAndEntidadeAndModulo(userId, entidadeId, Modulo.OXY_PORTAL_TRANSPARENCIA);
            return rolesDto.getClientRoles().stream().anyMatch(role -> role.getName().equalsIgnoreCase("administrador"));
        } catch (IllegalArgumentException e) {
            log.warn("Módulo OXY Portal Transparência sem permissão para entidade {}", entidadeId);
            return false;
        }
    }

    /**
     * Returns one TemplateExercicio for the entity, starting at the exercise of the last element
     * that getExercicios returns. An empty list makes get(-1) throw IndexOutOfBoundsException.
     */
    private List<TemplateExercicio> generateTemplateExercicio(Long entidade) {
        List<Exercicio> exercicios = exercicioService.getExercicios(entidade);
        Exercicio exercicioInicial = exercicios.get(exercicios.size() - 1);
        List<TemplateExercicio> templateExercicios = new ArrayList<>();
        TemplateExercicio templateExercicio = new TemplateExercicio();
        templateExercicio.setEntidade(entidade);
        templateExercicio.setExercicioInicio(exercicioInicial.getId().getExercicio());
        templateExercicios.add(templateExercicio);
        return templateExercicios;
    }

    /**
     * Deep-copies the menus and submenus of the default template into new entities. Rota
     * references are shared rather than copied, and urlAuxiliar is not carried over. The active
     * flags come from getMenuAtivo and getSubMenuAtivo.
     */
    private List<Menu> generateTemplateMenu(List<MenuDTO> menusDTO) {
        // O template de id 0 é o template padrão
        Template templatePadrao = templateRepository.findOne(0L);
        List<Menu> menusTemplatePadrao = templatePadrao.getMenus();
        List<Menu> menus = new ArrayList<>();
        menusTemplatePadrao.forEach(menuTemp -> {
            Menu menu = new Menu();
            menu.setAtalho(menuTemp.getAtalho());
            menu.setAtivo(getMenuAtivo(menuTemp, menusDTO));
            menu.setDescricao(menuTemp.getDescricao());
            menu.setIcone(menuTemp.getIcone());
            menu.setLinkExterno(menuTemp.getLinkExterno());
            menu.setOrdem(menuTemp.getOrdem());
            menu.setRota(menuTemp.getRota());
            menu.setRotulo(menuTemp.getRotulo());
            menuTemp.getSubMenus().forEach(subMenuTemp -> {
                SubMenu subMenu = new SubMenu();
                subMenu.setAtalho(subMenuTemp.getAtalho());
                subMenu.setAtivo(getSubMenuAtivo(subMenuTemp, menusDTO));
                subMenu.setDescricao(subMenuTemp.getDescricao());
                subMenu.setIcone(subMenuTemp.getIcone());
                subMenu.setLinkExterno(subMenuTemp.getLinkExterno());
                // Submenu ordem takes the default submenu's id, not its ordem, so the DTO ids of
                // cloned submenus equal the default template's submenu ids.
                subMenu.setOrdem(subMenuTemp.getId());
                subMenu.setRota(subMenuTemp.getRota());
                subMenu.setRotulo(subMenuTemp.getRotulo());
                menu.getSubMenus().add(subMenu);
            });
            menus.add(menu);
        });
        return menus;
    }

    /**
     * Checks the label against the submenu titles of every DTO menu, not only the parent with the
     * same title. A submenu is therefore active if its label appears anywhere in the tree; the
     * comparison is case-sensitive.
     */
    private Boolean getSubMenuAtivo(SubMenu subMenuTemp, List<MenuDTO> menusDTO) {
        Optional<MenuDTO> findFirst = menusDTO.stream()
                .filter(menu -> menu.getSubMenu().stream()
                        .anyMatch(subMenu -> subMenu.getTitle().equals(subMenuTemp.getRotulo())))
                .findFirst();
        return findFirst.isPresent();
    }

    /**
     * Active when some top-level DTO title equals the menu rotulo exactly.
     */
    private Boolean getMenuAtivo(Menu menuTemp, List<MenuDTO> menusDTO) {
        Optional<MenuDTO> findFirst = menusDTO.stream()
                .filter(menu -> menu.getTitle().equals(menuTemp.getRotulo()))
                .findFirst();
        return findFirst.isPresent();
    }

    /**
     * Inactive menus are skipped entirely, so their submenus are dropped too. Ordem becomes the
     * DTO id and descricao becomes the subtitle.
     */
    private List<MenuDTO> generateMenuDTO(List<Menu> menus) {
        List<MenuDTO> menusDTO = new ArrayList<>();
        menus.forEach(menu -> {
            if (menu.getAtivo()) {
                MenuDTO menuDTO = new MenuDTO();
                menuDTO.setAtalho(menu.getAtalho());
                menuDTO.setSubtitle(menu.getDescricao());
                menuDTO.setImage(menu.getIcone());
                menuDTO.setLink(menu.getLinkExterno());
                menuDTO.setId(menu.getOrdem());
                // A menu without a Rota leaves the DTO route null.
                if (menu.getRota() != null) {
                    menuDTO.setRoute(menu.getRota().getRota());
                }
                menuDTO.setTitle(menu.getRotulo());
                menuDTO.setUrlAuxiliar(menu.getUrlAuxiliar());
                if (menu.getSubMenus() != null && !menu.getSubMenus().isEmpty()) {
                    menuDTO.getSubMenu().addAll(getSubMenuDTO(menu));
                }
                menusDTO.add(menuDTO);
            }
        });
        return menusDTO;
    }

    /**
     * Only active submenus are converted; inactive ones are left out of the DTO list.
     */
    private List<MenuDTO> getSubMenuDTO(Menu menu) {
        List<MenuDTO> subMenus = new ArrayList<>();
        menu.getSubMenus().forEach(subMenu -> {
            if (subMenu.getAtivo()) {
                MenuDTO subMenuDTO = new MenuDTO();
                subMenuDTO.setAtalho(subMenu.getAtalho());
                subMenuDTO.setSubtitle(subMenu.getDescricao());
                subMenuDTO.setImage(subMenu.getIcone());
                subMenuDTO.setLink(subMenu.getLinkExterno());
                subMenuDTO.setId(subMenu.getOrdem());
                // urlAuxiliar is copied only together with a Rota, so a submenu without one has no
                // urlAuxiliar in its DTO.
                if (subMenu.getRota() != null) {
                    subMenuDTO.setRoute(subMenu.getRota().getRota());
                    subMenuDTO.setUrlAuxiliar(subMenu.getUrlAuxiliar());
                }
                subMenuDTO.setTitle(subMenu.getRotulo());
                subMenus.add(subMenuDTO);
            }
        });
        return subMenus;
    }

    /**
     * Wraps the whole result in a single unpaged PageImpl whose total equals the list size.
     */
    public Page<Template> findAllByEntidade(Long entidadeId) {
        return new PageImpl<>(templateRepository.findByTemplateExercicioEntidadeIn(List.of(entidadeId)));
    }
}

package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An entry of the portal menu. id carries the order of the entry among its siblings; subMenu
 * starts empty and callers add to it in place.
 */
@Data
@NoArgsConstructor
public class MenuDTO {

    private Long id;
    private String title;
    private String subtitle;
    private String description;
    private String route;
    private String image;
    private String atalho;
    private String link;
    private String urlAuxiliar;
    private List<MenuDTO> subMenu = new ArrayList<>();

    /**
     * Sorts the submenus by id, nulls last, and then the submenus of each of them.
     */
    public void orderSubmenus() {
        if (subMenu == null) {
            return;
        }
        subMenu.sort(Comparator.comparing(MenuDTO::getId, Comparator.nullsLast(Comparator.naturalOrder())));
        subMenu.forEach(MenuDTO::orderSubmenus);
    }
}

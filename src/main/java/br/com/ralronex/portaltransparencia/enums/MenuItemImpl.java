/*
 * Holds one menu entry for MenuItem; Lombok @Data adds a setter only for the non-final
 * parametroLink.
 */
package br.com.ralronex.portaltransparencia.enums;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class MenuItemImpl implements MenuItem {

    private final String titulo;

    private final String subTitulo;

    private final String rota;

    private final String icone;

    private Long parametroLink;

    private final String atalho;

    /**
     * Leaves parametroLink null, while the Lombok all-args constructor also sets it.
     */
    public MenuItemImpl(String titulo, String subTitulo, String rota, String icone, String atalho) {
        this.titulo = titulo;
        this.subTitulo = subTitulo;
        this.rota = rota;
        this.icone = icone;
        this.atalho = atalho;
    }

}

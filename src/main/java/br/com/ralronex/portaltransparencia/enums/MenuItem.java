/*
 * Contract of getters a menu entry implements; it holds no state or logic.
 */
package br.com.ralronex.portaltransparencia.enums;

public interface MenuItem {
    String getTitulo();
    String getSubTitulo();
    String getRota();
    String getIcone();
    Long getParametroLink();
    String getAtalho();
}

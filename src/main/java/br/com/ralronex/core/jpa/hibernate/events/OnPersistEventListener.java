/*
 * Callback contract for code run when Hibernate fires a persist event.
 */
package br.com.ralronex.core.jpa.hibernate.events;

import org.hibernate.event.spi.PersistEvent;

public interface OnPersistEventListener {
    void onPersist(PersistEvent event);
}

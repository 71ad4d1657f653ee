package br.com.ralronex.audit.dto;

/**
 * External services whose calls are audited.
 */
public enum TipoServicoExterno {

    /**
     * SOAP web service of the Senior payroll system (servidores, estagiários, permutas and their
     * financial data).
     */
    WEBSERVICE_SENIOR
}

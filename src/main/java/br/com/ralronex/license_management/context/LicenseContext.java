package br.com.ralronex.license_management.context;

/**
 * Tells the licence check what the current request is about: which module and entity it must be
 * licensed for, on which date, and which URLs need no licence.
 */
public interface LicenseContext {

    LicenseContextValues getLicenseContextValues();
}

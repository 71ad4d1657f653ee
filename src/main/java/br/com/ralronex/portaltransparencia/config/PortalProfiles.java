/*
 * Holds Spring profile expressions that combine the cloud, eloweb and test profiles. They are
 * compile-time constants, so they can be used inside annotation attributes, and the class cannot
 * be instantiated.
 */
package br.com.ralronex.portaltransparencia.config;

public final class PortalProfiles {
    private PortalProfiles() {
        //Esta classe não deve ser instanciada
    }

    public static final String NOT_CLOUD_AND_NOT_ELOWEB = "!cloud && !eloweb";

    public static final String NOT_CLOUD_AND_NOT_TEST = "!cloud && !test";

    public static final String CLOUD = "cloud";

    public static final String NOT_CLOUD = "!cloud";

    public static final String ELOWEB = "eloweb";

    public static final String NOT_ELOWEB = "!eloweb";
}

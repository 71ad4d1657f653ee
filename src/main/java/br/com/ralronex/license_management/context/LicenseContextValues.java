package br.com.ralronex.license_management.context;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * What one request is checked against: the module code and entity name the licence must exist for,
 * the date it must be valid on, the paths that need no licence, and whether the request needs none
 * at all.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class LicenseContextValues {

    private String codigoModulo;

    private String nomeEntidade;

    private LocalDate data;

    /**
     * Paths exempt from the check. "/entidades" exempts any request path holding that segment
     * sequence ("/api/entidades", "/api/entidades/1"), not "/api/entidades-x". A path with "*" is
     * matched as an Ant pattern against the whole request path.
     */
    @Builder.Default
    private List<String> urlExclusions = new ArrayList<>();

    /**
     * When true, no URL of the request is checked.
     */
    private boolean isExcludeAll;
}

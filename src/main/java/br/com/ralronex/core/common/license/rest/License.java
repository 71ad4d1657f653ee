package br.com.ralronex.core.common.license.rest;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A licence as the licence service returns it for one module and entity name: its code, its
 * password and the date it is valid until.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class License {

    private String code;

    private String password;

    /**
     * Last day the licence is valid.
     */
    private LocalDate date;
}

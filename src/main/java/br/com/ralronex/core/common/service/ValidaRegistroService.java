/*
 * Contract for checking a registration, either from a machine id and unit or from a RegistroDTO.
 */
package br.com.ralronex.core.common.service;

import br.com.ralronex.core.common.dto.RegistroDTO;

public interface ValidaRegistroService {

    Boolean isValid(String machineId, String unit);

    Boolean isValid(RegistroDTO registro);
}

/*
 * Declares extra queries for job positions and their salary bands, paged and as plain lists.
 */
package br.com.ralronex.portaltransparencia.aiseportal.repository;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.CargoDTO;
import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.CargoFaixaDTO;
import br.com.ralronex.portaltransparencia.aiseportal.resource.params.CargoParams;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface CargoRepositoryCustom {

    /**
     * Pages CargoFaixaDTO rows, while findFaixas returns the same row type without paging.
     */
    Page<CargoFaixaDTO> findCargos(CargoParams params, Pageable pageable);
    List<CargoFaixaDTO> findFaixas(CargoParams params);
    /**
     * Returns CargoDTO rows rather than band rows.
     */
    List<CargoDTO> findCargosComFaixa(CargoParams params);
}

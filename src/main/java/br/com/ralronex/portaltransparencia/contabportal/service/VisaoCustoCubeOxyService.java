/*
 * Thin pass-through to the custos module's AlocadorCustoFeignClient: each method forwards its
 * arguments unchanged and returns the client's response. Nothing is caught, so remote errors reach
 * the caller. The injected client is the only state.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.custos.client.AlocadorCustoFeignClient;
import br.com.ralronex.custos.client.dto.CentroCustoDTO;
import br.com.ralronex.custos.client.dto.DivisorDTO;
import br.com.ralronex.custos.client.dto.IndicadorOficialDTO;
import br.com.ralronex.custos.client.dto.ObjetoCustoDTO;
import br.com.ralronex.custos.client.dto.VisaoCustoParamsDTO;
import br.com.ralronex.custos.client.dto.VisaoCustoPortalDTO;
import br.com.ralronex.custos.client.dto.cube.CubeJsResponse;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Pageable;

@RequiredArgsConstructor
public class VisaoCustoCubeOxyService {

    private final AlocadorCustoFeignClient feignClient;

    /**
     * The cube query string is sent as given, with no parsing or checks here, and the raw
     * CubeJsResponse is returned.
     */
    public CubeJsResponse loadPortal(String cubeQuery) {
        return feignClient.loadPortal(cubeQuery);
    }

    /**
     * The post variant sends a VisaoCustoParamsDTO filter; the find variant below takes no
     * arguments.
     */
    public List<VisaoCustoPortalDTO> postVisaoCustoCubePortalTransparenciaVisaoCustoCube(VisaoCustoParamsDTO params) {
        return feignClient.postVisaoCustoCubePortalTransparenciaVisaoCustoCube(params);
    }

    public List<VisaoCustoPortalDTO> findVisaoCustoCubePortalTransparenciaVisaoCustoCube() {
        return feignClient.findVisaoCustoCubePortalTransparenciaVisaoCustoCube();
    }

    /**
     * The four lookups below share one shape: a free-text search and a Pageable go to the client,
     * and its EloPage comes back unchanged.
     */
    public EloPage<CentroCustoDTO> findAllCentroCusto(String search, Pageable pageable) {
        return feignClient.findAllCentroCusto(
                search,
                pageable
        );
    }

    public EloPage<ObjetoCustoDTO> findAllObjetoCusto(String search, Pageable pageable) {
        return feignClient.findAllObjetoCusto(
                search,
                pageable
        );
    }

    public EloPage<DivisorDTO> findAllDivisor(String search, Pageable pageable) {
        return feignClient.findAllDivisor(
                search,
                pageable
        );
    }

    public EloPage<IndicadorOficialDTO> findAllIndicadorOficial(String search, Pageable pageable) {
        return feignClient.findAllIndicadorOficial(
                search,
                pageable
        );
    }

}

/*
 * Converts a web-service servant record, which carries text fields, into a ServidorDTO with typed
 * values. Text fields are copied as they are, the matrícula becomes a Long, and dates and salary
 * are parsed only when they are not blank.
 */
package br.com.ralronex.portaltransparencia.aiseportal.function;

import br.com.ralronex.portaltransparencia.aiseportal.domain.dto.ServidorDTO;
import br.com.ralronex.portaltransparencia.aiseportal.ws.domain.Servidores;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Optional;
import java.util.function.Function;

import org.apache.commons.lang.StringUtils;

public class ServidorWsToDTO implements Function<Servidores, ServidorDTO> {

    @Override
    public ServidorDTO apply(Servidores servidorWs) {
        // A null matrícula stays null, but non-numeric text makes Long.valueOf throw
        // NumberFormatException, which escapes apply.
        ServidorDTO servidorDTO = ServidorDTO.builder()
                .descricaoCargo(servidorWs.getCargo())
                .descricaoClasse(servidorWs.getClasse())
                .exibePonto(servidorWs.getExibePonto())
                .descricaoLotacao(servidorWs.getLotacao())
                .matricula(Optional.ofNullable(servidorWs.getMatricula())
                        .map(Long::valueOf)
                        .orElse(null))
                .descricaoNatureza(servidorWs.getNatureza())
                .nome(servidorWs.getNome())
                .situacao(servidorWs.getSituacao())
                .vinculo(servidorWs.getVinculo())
                .build();

        // Dates must be in day/month/year form, for example "05/03/2020" becomes 2020-03-05. Any
        // other form throws DateTimeParseException, while a blank or null value leaves the DTO
        // date null.
        if(StringUtils.isNotBlank(servidorWs.getDataDemissao())) {
            LocalDate date = LocalDate.parse(servidorWs.getDataDemissao(), DateTimeFormatter.ofPattern("dd/MM/yyyy"));
            servidorDTO.setDataDemissao(date);
        }

        if(StringUtils.isNotBlank(servidorWs.getDataAdmissao())) {
            LocalDate dataAdmissao = LocalDate.parse(servidorWs.getDataAdmissao(), DateTimeFormatter.ofPattern("dd/MM/yyyy"));
            servidorDTO.setDataAdmissao(dataAdmissao);
        }

        // BigDecimal accepts only plain decimal text with a dot, so "1234.56" parses. Text such as
        // "1.234,56" throws NumberFormatException.
        if(StringUtils.isNotBlank(servidorWs.getUltimoSalario())) {
            servidorDTO.setRemuneracao(new BigDecimal(servidorWs.getUltimoSalario()));
        }

        return servidorDTO;
    }
}

/*
 * Turns a commitment into a list row for the portal, with identification fields, a supplier label
 * and six monetary totals. The supplier label uses the name in effect on the commitment date and
 * depends on the person type: a legal entity shows its full masked document, anyone else only part
 * of it. Each total is the sum of one value over the commitment's fichas, starting from zero, so a
 * commitment with no fichas gets zero in every total.
 */
package br.com.ralronex.portaltransparencia.contabportal.mapper;

import br.com.ralronex.portaltransparencia.contabportal.domain.Empenho;
import br.com.ralronex.portaltransparencia.contabportal.domain.FichaEmpenho;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmpenhosListaDTO;
import br.com.ralronex.portaltransparencia.utils.MaskFormatterUtils;

import java.math.BigDecimal;
import java.util.Optional;
import java.util.function.Function;

public class EmpenhoToDTO implements Function<Empenho, EmpenhosListaDTO> {

    @Override
    public EmpenhosListaDTO apply(Empenho empenho) {

        EmpenhosListaDTO empDto = new EmpenhosListaDTO();
        empDto.setEntidade(empenho.getId().getEntidade());
        empDto.setExercicio(empenho.getId().getExercicio());
        empDto.setEmpenho(empenho.getId().getEmpenho());
        // Number and exercise are joined by a slash: empenho 15 in exercise 7 gives "15/7".
        empDto.setEmpenhoExercicio(empenho.getId().getEmpenho() + "/" + empenho.getId().getExercicio());
        empDto.setData(empenho.getData());

        Optional.ofNullable(empenho.getFornecedor()).ifPresent(fornecedor -> {
            final String nomeFornecedor;
            // The old name applies when the commitment date is on or before the start of the new
            // name; a commitment dated the same day as inicioVigenciaNome still shows nomeAntigo,
            // because isAfter is then false.
            if (fornecedor.getInicioVigenciaNome() != null && !empenho.getData()
                    .isAfter(fornecedor.getInicioVigenciaNome())) {
                nomeFornecedor = fornecedor.getNomeAntigo();
            } else {
                nomeFornecedor = fornecedor.getNome();
            }
            empDto.setFornecedor(fornecedor.getId());

            // A null tipoPessoa counts as "F", and only "J" gets the full masked document.
            // Otherwise a non-empty document shows only characters 4 to 6, so "12345678901" gives
            // "****567**** - " followed by the name; the document needs at least seven characters,
            // and a null or empty one leaves nome unset.
            if (Optional.ofNullable(fornecedor.getTipoPessoa()).orElse("F").equals("J")) {
                empDto.setNome(MaskFormatterUtils.configMaskCnpjCpf(fornecedor.getCnpj()) + " - " + nomeFornecedor);
            } else if (fornecedor.getCnpj() != null && !fornecedor.getCnpj().isEmpty()) {
                // Pessoa física: exibe apenas parte do documento
                empDto.setNome(
                        "****" + Optional.ofNullable(fornecedor.getCnpj()).orElse("***********").substring(4, 7) + "**** - "
                                + nomeFornecedor);
            }
        });

        empDto.setHistorico(empenho.getHistorico());
        empDto.setValorEmpenhado(getValorEmpenhado(empenho));
        empDto.setValorAnulado(getValorAnulado(empenho));
        empDto.setValorLiquidado(getValorLiquidado(empenho));
        empDto.setValorRetido(getValorRetido(empenho));
        empDto.setValorPago(getValorPago(empenho));
        empDto.setValorAPagar(getValorAPagar(empenho));
        return empDto;
    }

    /**
     * Fichas of 100.00 and 50.00 give 150.00; getFichasEmpenho and every ficha value must be
     * non-null, or the stream or add throws NullPointerException.
     */
    public BigDecimal getValorEmpenhado(Empenho empenho) {
        return empenho.getFichasEmpenho()
                .stream()
                .map(FichaEmpenho::getValor)
                .reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /**
     * The remaining totals repeat this sum with the ficha's own calculation methods, so their
     * rules live in FichaEmpenho.
     */
    public BigDecimal getValorAnulado(Empenho empenho) {
        return empenho.getFichasEmpenho()
                .stream()
                .map(FichaEmpenho::calcularValorAnulado)
                .reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    public BigDecimal getValorLiquidado(Empenho empenho) {
        return empenho.getFichasEmpenho()
                .stream()
                .map(FichaEmpenho::calcularValorLiquidado)
                .reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    public BigDecimal getValorRetido(Empenho empenho) {
        return empenho.getFichasEmpenho()
                .stream()
                .map(FichaEmpenho::getValorRetencoes)
                .reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    public BigDecimal getValorPago(Empenho empenho) {
        return empenho.getFichasEmpenho()
                .stream()
                .map(FichaEmpenho::calcularValorPago)
                .reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    public BigDecimal getValorAPagar(Empenho empenho) {
        return empenho.getFichasEmpenho()
                .stream()
                .map(FichaEmpenho::calcularValorAPagar)
                .reduce(BigDecimal.ZERO, BigDecimal::add);
    }
}

package br.com.ralronex.core.web.ui;

import br.com.ralronex.core.metamodel.MetaModelField;

import java.util.List;

import org.springframework.data.domain.Page;

/**
 * @deprecated {@link br.com.ralronex.reportexport.exporter.ReportViewData}
 **/
@Deprecated
public class ReportViewData extends br.com.ralronex.reportexport.exporter.ReportViewData {

    /**
     * Construtor protegido que deverá ser utilizado pelas subclasses do {@link ReportViewData}
     *
     * @param nomeEntidade   Nome da entidade utilizada no gerador ({@link #getNomeEntidade})
     * @param reportTitle    Título
     * @param reportSubTitle Subtítulo
     * @param horaGeracao    Hora da Geração do Relatório
     * @param filtroUtilizado     Filtro Utilizado
     * @param maxRecordExcedido Indica se a tabela possui registros a mais do definido por parâmetro, apenas se houver paginação do {@link Page}
     * @param headerFields   Fields order no Cabeçalho do Relatório
     * @param fields         Lista de Metamodel Fields
     * @param sumFields      Lista de Metamodel Fields utilizado para calcular a soma
     * @param sumFieldValues Valor do Metamodel Fields selecionado para somar a totalização
     * @param page           Resultado paginado do sistema
     */
    protected ReportViewData(String nomeEntidade, String reportTitle, String reportSubTitle, String horaGeracao,
                             String filtroUtilizado, String maxRecordExcedido,
                             List<String> headerFields, List<MetaModelField> fields, List<MetaModelField> sumFields,
                             List<String> sumFieldValues, Page<?> page) {
        // The wildcard page is cast to the raw Page type so it matches the parent constructor. The
        // arguments are passed in the same order they are received, so subclasses written against
        // the old package build the same report data as the new class.
        super(nomeEntidade, reportTitle, reportSubTitle, horaGeracao, filtroUtilizado, maxRecordExcedido, headerFields,
                fields, sumFields, sumFieldValues, (Page) page);
    }
}

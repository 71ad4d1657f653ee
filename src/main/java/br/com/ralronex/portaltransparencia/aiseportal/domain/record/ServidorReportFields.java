/*
 * Holds a servant report's column layout, and each factory builds one variant. The layout is a
 * comma-separated header list, the matching comma-separated property names, a float per column and
 * an int per column, all in the same column order.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain.record;

/**
 * Position i in the header list, in the property list, in fieldsPerc and in fieldsTab all describe
 * the same column. A column added to one part must be added to all four at the same place. The
 * record accessors return the stored arrays themselves, so a caller that edits them changes this
 * instance.
 */
public record ServidorReportFields(String headerFields, String fields, float[] fieldsPerc, int[] fieldsTab) {
    public static ServidorReportFields ofWebService() {
        return new ServidorReportFields(
                "Nome,Matrícula,Situação,Admissão,Desligamento,Vínculo,Cargo,Lotação",
                "nome,matricula,situacao,dataAdmissao,dataDemissao,vinculo,descricaoCargo,descricaoLotacao",
                new float[]{1.5F, 0.9F, 1F, 1F, 1F, 1F, 1.5F, 1.8F},
                new int[]{100, 20, 20, 20, 20, 100, 100, 100});
    }

    /**
     * Matches ofWebService with one extra column at the end, headed Remuneração and read from the
     * remuneracao property, with weight 1 and int 20.
     */
    public static ServidorReportFields ofWebServiceComRemuneracao() {
        return new ServidorReportFields(
            "Nome,Matrícula,Situação,Admissão,Desligamento,Vínculo,Cargo,Lotação,Remuneração",
            "nome,matricula,situacao,dataAdmissao,dataDemissao,vinculo,descricaoCargo,descricaoLotacao,remuneracao",
            new float[]{1.5F, 0.9F, 1F, 1F, 1F, 1F, 1.5F, 1.8F, 1f},
            new int[]{100, 20, 20, 20, 20, 100, 100, 100, 20});
    }

    /**
     * Here the Desligamento header reads dataFimContrato, not dataDemissao. The layout adds Carga
     * Horária, Classe and Natureza columns and drops Vínculo.
     */
    public static ServidorReportFields ofOxy() {
        return new ServidorReportFields(
            "Nome,Matrícula,Situação,Admissão,Desligamento,Cargo,Carga Horária,Classe,Natureza,Lotação,Remuneração",
            "nome,matricula,situacao,dataAdmissao,dataFimContrato,descricaoCargo,horasSemanais,descricaoClasse,descricaoNatureza,descricaoLotacao,remuneracao",
            new float[]{1.5F, 1F, 1F, 1F, 1.3F, 1.5F, 1.5F, 1.3F, 1.5F, 1.5F, 1f},
            new int[]{100, 20, 20, 20, 20, 100, 20, 100, 100, 100, 20});
    }

    /**
     * Matches ofOxy without the final remuneration column, giving ten properties, ten weights and
     * ten ints.
     */
    public static ServidorReportFields ofOxySemRemuneracao() {
        return new ServidorReportFields(
            "Nome,Matrícula,Situação,Admissão,Desligamento,Cargo,Carga Horária,Classe,Natureza,Lotação,",
            "nome,matricula,situacao,dataAdmissao,dataFimContrato,descricaoCargo,horasSemanais,descricaoClasse,descricaoNatureza,descricaoLotacao",
            new float[]{1.5F, 1F, 1F, 1F, 1.3F, 1.5F, 1.5F, 1.3F, 1.5F, 1.5F},
            new int[]{100, 20, 20, 20, 20, 100, 20, 100, 100, 100});
    }

    /**
     * Cargo/Função and Classe/Natureza each fill one column, read from descricaoCargo and
     * descricaoClasse.
     */
    public static ServidorReportFields ofLegado() {
        return new ServidorReportFields(
            "Nome,Matrícula,Situação,Admissão,Desligamento,Cargo/Função,Carga Horária,Classe/Natureza,Lotação,Remuneração",
            "nome,matricula,situacao,dataAdmissao,dataDemissao,descricaoCargo,horasSemanais,descricaoClasse,descricaoLotacao,remuneracao",
            new float[]{1.5F, 0.9F, 1F, 0.9F, 0.9F, 0.9F, 1.5F, 1.8F, 1.8F, 1f},
            new int[]{100, 20, 20, 20, 20, 20, 100, 100, 100, 20});
    }

    public static ServidorReportFields ofLegadoSemRemuneracao() {
        return new ServidorReportFields(
                "Nome,Matrícula,Situação,Admissão,Desligamento,Cargo/Função,Carga Horária,Classe/Natureza,Lotação",
                "nome,matricula,situacao,dataAdmissao,dataDemissao,descricaoCargo,horasSemanais,descricaoClasse,descricaoLotacao",
                new float[]{1.5F, 0.9F, 1F, 0.9F, 0.9F, 0.9F, 1.5F, 1.8F, 1.8F},
                new int[]{100, 20, 20, 20, 20, 20, 100, 100, 100});
    }
}

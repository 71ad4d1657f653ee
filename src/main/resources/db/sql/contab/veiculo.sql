SELECT V.BEM AS VEICULO,
       V.ENTIDADE,
       V.CHAPA,
       V.DESCRICAO,
       V.LETRAPLACA || '-' || V.NUMEROPLACA AS PLACA,
       V.CHASSI,
       V.RENAVAN,
       V.MARCA,
       V.MODELO,
       V.ANOFABRICACAO,
       V.ANOMODELO,
       V.COR,
       V.COMBUSTIVEL,
       CC.DESCRICAO AS CENTROCUSTO,
       V.DATAAQUISICAO
  FROM ${db.contabilidade.schema}.PAT_VEICULO V
  LEFT JOIN ${db.contabilidade.schema}.EST_CENTROCUSTO CC
         ON CC.ENTIDADE = V.ENTIDADE
        AND CC.CENTROCUSTO = V.CENTROCUSTO
 WHERE V.ENTIDADE = :entidade
   AND V.BEM = :veiculo

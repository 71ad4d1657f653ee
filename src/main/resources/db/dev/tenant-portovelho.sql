-- The tenant portovelho on the dev and cloud start: the servants of entity 1 in 2024 come from the web service (parameter 73).
INSERT INTO SISCOP.ELOPORTALPUBLICACAOPARAMETRO (ENTIDADE, EXERCICIO, ID, DESCRICAO, VALOR) VALUES (1, 2024, 73, 'Servidores pelo web service', '1');

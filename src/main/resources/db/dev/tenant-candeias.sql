-- The tenant candeias on the dev and cloud start: its entity 1 is Candeias do Jamari's, and its servants of 2024 come from the web service (parameter 73).
UPDATE SISCOP.ENTIDADE SET NOME = 'PREFEITURA MUNICIPAL DE CANDEIAS DO JAMARI', CIDADE = 'CANDEIAS DO JAMARI' WHERE ID = 1;
INSERT INTO SISCOP.ELOPORTALPUBLICACAOPARAMETRO (ENTIDADE, EXERCICIO, ID, DESCRICAO, VALOR) VALUES (1, 2024, 73, 'Servidores pelo web service', '1');

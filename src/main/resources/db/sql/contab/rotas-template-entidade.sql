/* Routes reachable from the menus of a template: the route of each active menu of the template
   and of each active submenu of those menus. Bound parameter: template. The caller appends "AND ..."
   filters on r and an ORDER BY, so the text ends inside the WHERE clause. */
SELECT r.ID,
       r.DESCRICAO,
       r.ROTA
  FROM ELOPORTALROTA r
 WHERE r.ID IN (SELECT m.ROTA
                  FROM ELOPORTALMENU m
                 WHERE m.TEMPLATE = :template
                   AND m.ATIVO = 'S'
                   AND m.ROTA IS NOT NULL
                 UNION
                SELECT s.ROTA
                  FROM ELOPORTALSUBMENU s
                  JOIN ELOPORTALMENU m ON m.ID = s.MENU
                 WHERE m.TEMPLATE = :template
                   AND m.ATIVO = 'S'
                   AND s.ATIVO = 'S'
                   AND s.ROTA IS NOT NULL)

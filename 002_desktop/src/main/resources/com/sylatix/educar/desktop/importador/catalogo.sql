-- Catalogo de la base local: los niveles (nivel 1, con "Varios", id 0, donde
-- el importador deja los temas que no conoce), sus areas y subareas, y los
-- tipos educativos, con los ids y nombres del portal (VALUES completa los
-- textos con espacios: TRIM los quita). Se carga al arrancar
-- (applicationContext.xml), solo las filas que faltan.
MERGE INTO TEMAS USING (VALUES
    (0, 'Varios'), (1, 'Inicial'), (2, 'Primaria'), (3, 'Secundaria'), (4, 'Superior')
) AS CATALOGO (ID, DESCRIPCION) ON TEMAS.ID = CATALOGO.ID
WHEN NOT MATCHED THEN INSERT (ID, DESCRIPCION, NIVEL) VALUES (CATALOGO.ID, TRIM(CATALOGO.DESCRIPCION), 1);

MERGE INTO TEMAS USING (VALUES
    (10, 'Matemática', 2, 2), (11, 'Ciencias Naturales', 2, 2), (12, 'Lengua', 2, 2),
    (13, 'Literatura infantil', 2, 1), (20, 'Matemática', 2, 3), (21, 'Historia', 2, 3),
    (22, 'Física', 2, 3), (40, 'Formación docente', 2, 4),
    (110, 'El agua', 3, 11), (200, 'Álgebra', 3, 20), (201, 'Geometría', 3, 20)
) AS CATALOGO (ID, DESCRIPCION, NIVEL, IDPADRE) ON TEMAS.ID = CATALOGO.ID
WHEN NOT MATCHED THEN INSERT (ID, DESCRIPCION, NIVEL, IDPADRE)
    VALUES (CATALOGO.ID, TRIM(CATALOGO.DESCRIPCION), CATALOGO.NIVEL, CATALOGO.IDPADRE);

MERGE INTO TIPOSEDUCATIVOS USING (VALUES
    (1, 'Actividad'), (2, 'Propuesta didáctica'), (3, 'Recurso audiovisual'),
    (4, 'Material de consulta'), (5, 'Juego'), (6, 'Experiencia')
) AS CATALOGO (ID, DESCRIPCION) ON TIPOSEDUCATIVOS.ID = CATALOGO.ID
WHEN NOT MATCHED THEN INSERT (ID, DESCRIPCION) VALUES (CATALOGO.ID, TRIM(CATALOGO.DESCRIPCION));

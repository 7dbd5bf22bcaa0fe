<%@ page pageEncoding="UTF-8" %><%@ include file="cabecera.jspf" %>
<p>Se importaron los zips de la carpeta de importación; la biblioteca se actualiza en segundo plano.</p>
<p><a href="refresh.do">Actualizar la biblioteca ahora</a> | <a href="gestorDescargas.do">Ver las descargas</a></p>
</body></html>

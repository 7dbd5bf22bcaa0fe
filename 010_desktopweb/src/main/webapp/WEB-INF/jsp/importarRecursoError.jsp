<%@ page pageEncoding="UTF-8" %><%@ include file="cabecera.jspf" %>
<p>No se pudo importar el recurso: el archivo tiene que ser el zip de un recurso descargado (su nombre es el número del recurso, por ejemplo 1234.zip).</p>
</body></html>

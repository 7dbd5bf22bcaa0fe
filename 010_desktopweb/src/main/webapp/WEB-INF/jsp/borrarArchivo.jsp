<%@ page pageEncoding="UTF-8" %><%@ include file="cabecera.jspf" %>
<p>${borroArchivo ? "Se borró el archivo." : "No se pudo borrar el archivo (puede estar en uso en una clase)."} <a href="archivosDeUsuario.do">Mis archivos</a></p>
</body></html>

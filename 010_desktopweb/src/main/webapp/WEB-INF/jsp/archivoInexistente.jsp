<%@ page pageEncoding="UTF-8" %><%@ include file="cabecera.jspf" %>
<p>El archivo no existe. <a href="archivosDeUsuario.do">Mis archivos</a></p>
</body></html>

<%@ page pageEncoding="UTF-8" %><%@ include file="cabecera.jspf" %>
<p>${borroMiClase ? "Se borró la clase." : "No se pudo borrar la clase."} <a href="clasesDeUsuario.do">Mis clases</a></p>
</body></html>

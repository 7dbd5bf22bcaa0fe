<%@ page pageEncoding="UTF-8" %><%@ include file="cabecera.jspf" %>
<p>${exito ? "La clase se exportó." : mensaje} <a href="clasesDeUsuario.do">Mis clases</a></p>
</body></html>

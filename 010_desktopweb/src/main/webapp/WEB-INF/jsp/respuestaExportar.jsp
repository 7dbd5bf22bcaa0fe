<%@ page pageEncoding="UTF-8" %><%@ include file="cabecera.jspf" %>
<p>${exito ? "El recurso se exportó." : mensaje}</p>
</body></html>

<%@ page pageEncoding="UTF-8" %><%@ include file="cabecera.jspf" %>
<%-- El servidor de la escuela no respondio (o respondio un error). --%>
<p>${mensajeEstilizado}</p>
<p><small>${fn:escapeXml(mensajeError)}</small></p>
</body></html>

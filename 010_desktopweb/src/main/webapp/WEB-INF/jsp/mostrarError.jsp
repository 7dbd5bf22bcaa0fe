<%@ page pageEncoding="UTF-8" %><%@ include file="cabecera.jspf" %>
<p>${mensajeEstilizado}</p>
<p><small>${fn:escapeXml(mensajeError)}</small></p>
</body></html>

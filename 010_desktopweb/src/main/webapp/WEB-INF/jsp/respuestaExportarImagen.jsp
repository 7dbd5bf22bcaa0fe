<%@ page pageEncoding="UTF-8" %><%@ include file="cabecera.jspf" %>
<p>${exito ? "La imagen se exportó." : respuesta}</p>
</body></html>

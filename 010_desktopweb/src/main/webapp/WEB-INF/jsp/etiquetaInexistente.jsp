<%@ page pageEncoding="UTF-8" %><%@ include file="cabecera.jspf" %>
<p>La etiqueta personal no existe.</p>
</body></html>

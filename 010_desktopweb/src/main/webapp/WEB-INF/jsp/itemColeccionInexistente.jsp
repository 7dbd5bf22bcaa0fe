<%@ page pageEncoding="UTF-8" %><%@ include file="cabecera.jspf" %>
<p>El ítem de la colección no existe.</p>
</body></html>

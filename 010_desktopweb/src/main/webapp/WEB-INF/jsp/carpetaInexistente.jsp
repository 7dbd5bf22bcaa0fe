<%@ page pageEncoding="UTF-8" %><%@ include file="cabecera.jspf" %>
<p>La carpeta no existe.</p>
</body></html>

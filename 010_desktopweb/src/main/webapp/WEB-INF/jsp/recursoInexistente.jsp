<%@ page pageEncoding="UTF-8" %><%@ include file="cabecera.jspf" %>
<p>El recurso no existe en la biblioteca local.</p>
</body></html>

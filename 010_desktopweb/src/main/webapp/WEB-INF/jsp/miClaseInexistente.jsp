<%@ page pageEncoding="UTF-8" %><%@ include file="cabecera.jspf" %>
<p>La clase no existe. <a href="clasesDeUsuario.do">Mis clases</a></p>
</body></html>

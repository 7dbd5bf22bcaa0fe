<%@ include file="cabecera.jspf" %><c:set var="tipo" value="UnidadHtml"/><%@ include file="item.jspf" %>

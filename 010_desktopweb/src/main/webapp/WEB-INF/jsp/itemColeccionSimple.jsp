<%@ include file="cabecera.jspf" %><c:set var="tipo" value="Simple"/><%@ include file="item.jspf" %>

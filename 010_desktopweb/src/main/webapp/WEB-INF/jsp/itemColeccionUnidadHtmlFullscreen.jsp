<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><c:set var="tipo" value="UnidadHtml"/><%@ include file="pantallaCompleta.jspf" %>

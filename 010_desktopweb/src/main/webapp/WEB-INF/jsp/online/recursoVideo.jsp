<%@ page pageEncoding="UTF-8" %><%@ include file="cabecera.jspf" %>
<p><a href="verDetalleRecursoAjax.do?id=${recurso.id}">Volver al recurso</a></p>
<h1>${recurso.titulo}</h1>
<video src="${configuracion.videoBaseUrl}/videos/archivos/${recurso.contenido.streaming}" controls width="640"></video>
</body></html>

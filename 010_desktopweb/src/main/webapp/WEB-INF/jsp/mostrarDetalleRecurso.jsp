<%@ page pageEncoding="UTF-8" %><%@ include file="cabecera.jspf" %>
<c:set var="id" value="${recurso.id}"/>
<h1>${recurso.titulo}</h1>
<p><a href="visualizarRecurso.do?idRecurso=${id}">Ver el recurso</a> | <a href="visualizarRecursoFullscreen.do?idRecurso=${id}">Pantalla completa</a> | <a href="exportarRecurso.do?recursoId=${id}">Exportar</a> | <a href="borrarArchivo.do?idRecurso=${id}">Borrar</a></p>
<div>${recurso.descripcion}</div>
<p>Tipo: ${recurso.tipoEducativo.descripcion}. Editor: ${recurso.editor.descripcion}. Autores: <c:forEach var="a" items="${recurso.autores}">${a.descripcion} </c:forEach></p>
<p>Áreas: <c:forEach var="t" items="${recurso.temas}"><a href="buscarRecursosPorArea.do?areaId=${t.id}">${t.descripcion}</a> </c:forEach></p>
<p>Etiquetas: <c:forEach var="e" items="${recurso.etiquetas}"><a href="buscarRecursosPorEtiqueta.do?idEtiqueta=${e.id}">${e.descripcion}</a> </c:forEach></p>
<p>Fecha: <fmt:formatDate value="${recurso.fecha}" pattern="dd/MM/yyyy"/>. Incorporado: <fmt:formatDate value="${recurso.fechaImportacion}" pattern="dd/MM/yyyy"/>. ${recurso.derechos}</p>
<c:if test="${not empty recurso.recursosRelacionados}"><p>Relacionados: <c:forEach var="r" items="${recurso.recursosRelacionados}"><c:choose><c:when test="${r.descargado}"><a href="verDetalleRecurso.do?id=${r.id}">${r.titulo}</a></c:when><c:otherwise>${r.titulo}</c:otherwise></c:choose>; </c:forEach></p></c:if>

<h2>Carpetas</h2>
<ul><c:forEach var="p" items="${carpetasPorRecurso}"><li><a href="buscarRecursosPorCarpetas.do?idCarpeta=${p.id}">${p.descripcion}</a> <a href="borrarCarpetaRecurso.do?idCarpeta=${p.id}&amp;idRecurso=${id}">Quitar</a></li></c:forEach></ul>
<form action="asignarCarpeta.do" method="post"><input type="hidden" name="id" value="${id}">
 <select name="carpetaSelect"><option value="0">Elegir carpeta</option><c:forEach var="p" items="${carpetas}"><option value="${p.id}">${p.descripcion}</option></c:forEach></select>
 o una nueva: <input name="nombreCarpetaSalvar"> <button>Agregar a la carpeta</button></form>

<h2>Mis etiquetas</h2>
<ul><c:forEach var="e" items="${recurso.etiquetasPersonales}"><li><a href="buscarRecursosPorEtiquetaPersonal.do?etiquetaPersonalId=${e.id}">${e.descripcion}</a> <a href="borrarEtiquetaPersonalizada.do?idEtiquetaPersonal=${e.id}&amp;idRecurso=${id}">Quitar</a></li></c:forEach></ul>
<form action="crearEtiquetaPersonalizada.do" method="post"><input type="hidden" name="idRecurso" value="${id}">
 Nueva <input name="nuevaEtiqueta" maxlength="30"> o existente <select name="asignaEtiquetaPersonal"><option value=""></option><c:forEach var="e" items="${misEtiquetasPersonales}"><option value="${e.id}">${e.descripcion}</option></c:forEach></select>
 <button>Etiquetar</button></form>

<h2>Mi nota</h2>
<form action="modificarNotaLocal.do" method="post"><input type="hidden" name="idRecurso" value="${id}"><input type="hidden" name="idNotaLocal" value="${recurso.notaLocal.id}">
 <textarea name="cuerpoNota" rows="4" cols="60">${fn:escapeXml(recurso.notaLocal.cuerpo)}</textarea><br><button>Guardar la nota</button></form>
</body></html>

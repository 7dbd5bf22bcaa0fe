<%@ page pageEncoding="UTF-8" %><%@ include file="cabecera.jspf" %>
<h1>Mi biblioteca</h1>
<p><a href="online/inicio.do">Portal educ.ar</a></p>
<p><a href="escuela/inicioDestacados.do">Recursos de la escuela</a></p>
<c:if test="${param.existeCarpeta}"><p>Ya existe una carpeta llamada "${fn:escapeXml(param.nombreCarpetaPersonal)}".</p></c:if>
<c:if test="${not empty param.mensajeDeClase}"><p>${fn:replace(fn:escapeXml(param.mensajeDeClase), "&lt;br /&gt;", " ")}</p></c:if>
<p>${cantidadRecursos} recursos (<a href="ultimosIncorporados.do">los últimos incorporados</a>) | <a href="archivosDeUsuario.do">${cantidadArchivos} archivos míos</a> | <a href="clasesDeUsuario.do">${cantidadClases} clases</a> (<a href="miClase.do">nueva clase</a>)</p>

<h2>Áreas</h2>
<ul><c:forEach var="a" items="${areas}"><li><a href="buscarRecursosPorArea.do?areaId=${a.id}">${a.descripcion}</a></li></c:forEach></ul>

<h2>Tipos de recurso</h2>
<ul><c:forEach var="t" items="${tiposEducativos}"><c:if test="${not empty t}"><li><a href="busquedaAvanzada.do?palabra=&amp;tipoEducativoId=${t.id}">${t.descripcion}</a></li></c:if></c:forEach></ul>

<h2>Búsqueda avanzada</h2>
<form action="busquedaAvanzada.do">Palabra <input name="palabra">
 Área <select name="temaId"><option value="">Todas</option><c:forEach var="a" items="${areas}"><option value="${a.id}">${a.descripcion}</option></c:forEach></select>
 Tipo <select name="tipoEducativoId"><option value="">Todos</option><c:forEach var="t" items="${tiposEducativos}"><c:if test="${not empty t}"><option value="${t.id}">${t.descripcion}</option></c:if></c:forEach></select>
 <button>Buscar</button></form>

<h2>Mis carpetas</h2>
<ul><c:forEach var="p" items="${portafolios}"><li><a href="buscarRecursosPorCarpetas.do?idCarpeta=${p.id}">${p.descripcion}</a>
 <form action="carpeta.do" method="post"><input type="hidden" name="idCarpetaEditar" value="${p.id}"><input name="nombreCarpetaEditar" value="${fn:escapeXml(p.descripcion)}"> <button>Renombrar</button></form>
 <a href="carpeta.do?borrarCarpetaId=${p.id}">Borrar</a></li></c:forEach></ul>
<form action="carpeta.do" method="post">Nueva carpeta <input name="nombreCarpetaSalvar"> <button>Crear</button></form>

<h2>Importar</h2>
<form action="importarRecurso.do" method="post" enctype="multipart/form-data">Un recurso (su zip, por ejemplo 1234.zip) <input type="file" name="recurso" accept=".zip" required>
 <c:forEach var="p" items="${portafolios}"><label><input type="checkbox" name="carpeta" value="${p.id}">${p.descripcion}</label> </c:forEach>
 <button>Importar recurso</button></form>
<form action="importarArchivoDeUsuario.do" method="post" enctype="multipart/form-data">Un archivo mío <input type="file" name="archivo" required>
 Título <input name="tituloArchivo"> Descripción <input name="descripcionArchivo"> <button>Importar archivo</button></form>
<form action="importarMiClase.do" method="post" enctype="multipart/form-data">Una clase (zip exportado) <input type="file" name="clase" accept=".zip" required> <button>Importar clase</button></form>
<p>Descargas del portal: <a href="importar.do">importar los zips descargados</a> | <a href="refresh.do">actualizar la biblioteca</a> | <a href="gestorDescargas.do">ver las descargas</a></p>
</body></html>

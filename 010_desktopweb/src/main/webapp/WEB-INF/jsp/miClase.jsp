<%@ page pageEncoding="UTF-8" %><%@ include file="cabecera.jspf" %>
<h1>${empty miClase ? 'Nueva clase' : 'Editar la clase'}</h1>
<form action="miClaseCreate.do" method="post">
<c:if test="${not empty miClase}"><input type="hidden" name="claseId" value="${miClase.id}"></c:if>
<input type="hidden" name="nuevaClase" value="${empty miClase or nuevaClase}">
<p>Título <input name="tituloClase" value="${fn:escapeXml(miClase.titulo)}" size="60"></p>
<p>Descripción <input name="descripcionClase" value="${fn:escapeXml(miClase.descripcion)}" size="60"></p>
<p>Cuerpo<br><textarea name="cuerpoClase" rows="12" cols="80">${fn:escapeXml(miClase.cuerpo)}</textarea></p>
<fieldset id="recursos"><legend>Recursos de la clase</legend>
<c:forEach var="r" items="${miClase.recursos}"><label><input type="checkbox" name="recursosAdjuntos" value="${r.id}" checked>${r.titulo}</label><br></c:forEach>
<input id="palabra"> <button type="button" onclick="buscarRecursos()">Buscar recursos para agregar</button><br></fieldset>
<fieldset id="archivos"><legend>Archivos de la clase</legend>
<c:forEach var="a" items="${miClase.archivos}"><label><input type="checkbox" name="misArchivos" value="${a.id}" checked>${a.titulo}</label><br></c:forEach>
<button type="button" onclick="mostrarArchivos()">Mostrar mis archivos para agregar</button><br></fieldset>
<p><button>Guardar</button> <button name="agregadoNuevoArchivo" value="true">Guardar e importar un archivo nuevo</button></p>
</form>
<c:if test="${not empty miClase}"><h2>Importar un archivo nuevo a la clase</h2>
<form action="archivoDeUsuarioMiClaseImport.do" method="post" enctype="multipart/form-data"><input type="hidden" name="claseId" value="${miClase.id}"><input type="hidden" name="nuevaClase" value="${nuevaClase}">
 <input type="file" name="archivo" required> Título <input name="tituloArchivo"> Descripción <input name="descripcionArchivo"> <button>Importar a la clase</button></form>
<p><a href="detalleDeMiClase.do?id=${miClase.id}">Detalle de la clase</a></p></c:if>
<script>
// Agrega a la caja una casilla (sin marcar) por cada recurso o archivo que todavia no esta.
function agregar(caja, nombre, lista) {
  lista.forEach(function (e) {
    if (document.querySelector('input[name=' + nombre + '][value="' + e.id + '"]')) return;
    var l = document.createElement('label'), c = document.createElement('input');
    c.type = 'checkbox'; c.name = nombre; c.value = e.id;
    l.append(c, e.titulo); document.getElementById(caja).append(l, document.createElement('br'));
  });
}
function buscarRecursos() {
  fetch('listarRecursos.do?palabra=' + encodeURIComponent(document.getElementById('palabra').value))
    .then(function (r) { return r.json(); }).then(function (j) { agregar('recursos', 'recursosAdjuntos', j.recursos[0]); });
}
function mostrarArchivos() {
  fetch('listarArchivosDeUsuario.do').then(function (r) { return r.json(); }).then(function (l) { agregar('archivos', 'misArchivos', l); });
}
</script>
</body></html>

<%@ page pageEncoding="UTF-8" %><%@ include file="cabecera.jspf" %>
<c:set var="id" value="${recurso.id}"/>
<c:set var="tipoContenido" value="${recurso.contenido['class'].simpleName}"/>
<h1>${recurso.titulo}</h1>
<p><img src="${configuracion.urlImagenesOnlineCompleta}${recurso.iconoMediano}" alt=""></p>
<div>${recurso.descripcion}</div>
<p>Tipo: ${recurso.tipoEducativo.descripcion}. Editor: ${recurso.editor.descripcion}. Autores: <c:forEach var="a" items="${recurso.autores}">${a.descripcion} </c:forEach></p>
<p>Áreas: <c:forEach var="t" items="${recurso.temas}"><a href="busquedaAvanzada.do?temaId=${t.id}&amp;pagina=1">${t.descripcion}</a> </c:forEach></p>
<p>Etiquetas: <c:forEach var="e" items="${recurso.etiquetas}"><c:url var="u" value="busquedaPorEtiqueta.do"><c:param name="etiquetaId" value="${e.id}"/><c:param name="etiquetaDescripcion" value="${e.descripcion}"/><c:param name="pagina" value="1"/></c:url><a href="${u}">${e.descripcion}</a> </c:forEach></p>
<p>Fecha: <fmt:formatDate value="${recurso.fecha}" pattern="dd/MM/yyyy"/>. Versión: ${recurso.version}. ${recurso.cantidadVotos} me gusta, ${recurso.cantidadComentarios} comentarios, ${recurso.cantidadDescargas} descargas. ${recurso.derechos}</p>

<h2>Usarlo</h2>
<p><c:choose>
 <c:when test="${recurso.actualizable}"><a href="../verDetalleRecurso.do?id=${id}">Ver en mi biblioteca</a> | <a href="actualizarRecurso.do?recursoId=${id}" target="respuesta">Actualizarlo (hay una versión nueva)</a></c:when>
 <c:when test="${recurso.descargado}"><a href="../verDetalleRecurso.do?id=${id}">Ver en mi biblioteca</a></c:when>
 <c:otherwise><button onclick="descargar()">Descargar a mi biblioteca</button> <span id="avance"></span> <button id="cancelar" onclick="cancelar()" hidden>Cancelar</button>
  | <a href="descargarRecursoOffline.do?recursoId=${id}" target="respuesta">Descargarlo ahora (sin seguir el avance)</a></c:otherwise>
</c:choose>
<c:if test="${visualizableOnline}"> | <a href="visualizarRecurso.do?id=${id}">Verlo en línea</a></c:if>
<%-- El contenido en el portal, en el navegador del sistema (unidades HTML, videos y descargables). --%>
<c:choose>
 <c:when test="${tipoContenido == 'ContenidoUnidadHtml'}"><c:set var="enLinea" value="${configuracion.urlUnidadHtmlOnlineCompleta}${recurso.contenido.indexFile}"/></c:when>
 <c:when test="${tipoContenido == 'ContenidoVideo'}"><c:set var="enLinea" value="${configuracion.videoBaseUrl}/videos/archivos/${recurso.contenido.streaming}"/></c:when>
 <c:when test="${tipoContenido == 'ContenidoDescargable'}"><c:set var="enLinea" value="${configuracion.urlFilesOnlineCompleta}${recurso.contenido.archivo}"/></c:when>
</c:choose>
<c:if test="${not empty enLinea}"><c:url var="u" value="abrirBrowserExterno.do"><c:param name="url" value="${enLinea}"/></c:url> | <a href="${u}" target="respuesta">Abrirlo en el navegador</a></c:if></p>

<h2>Opiniones</h2>
<p><a href="comentarios.do?recursoId=${id}">Comentarios</a> | <a href="meGusta.do?recursoId=${id}" target="respuesta">Me gusta</a>
 | <a href="puedeVotar.do?recursoId=${id}" target="respuesta">¿Puedo votarlo?</a></p>

<script>
// Descarga en segundo plano: pide la descarga, sigue su avance cada segundo y permite cancelarla.
var descargaId;
function descargar() {
  fetch('descargarRecurso.do?recursoId=${id}&recursoTitulo=' + encodeURIComponent(document.querySelector('h1').textContent))
    .then(function (r) { return r.json(); }).then(function (d) {
      if (!d.descargaId) { document.getElementById('avance').textContent = JSON.stringify(d); return; }
      descargaId = d.descargaId;
      document.getElementById('cancelar').hidden = false;
      var reloj = setInterval(function () {
        fetch('avanceDescarga.do?descargaId=' + descargaId).then(function (r) { return r.json(); }).then(function (a) {
          document.getElementById('avance').textContent = (a.estadoDescarga || '') + ' ' + (a.transferidos || 0) + ' KB';
          if (!a.activa) { clearInterval(reloj); document.getElementById('cancelar').hidden = true; }
        });
      }, 1000);
    });
}
function cancelar() {
  fetch('cancelarDescargaRecurso.do?descargaId=' + descargaId).then(function (r) { return r.json(); })
    .then(function (c) { document.getElementById('avance').textContent = c.descargaCancelada ? 'cancelada' : 'no se pudo cancelar'; });
}
</script>
</body></html>

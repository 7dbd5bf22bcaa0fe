/*
 * Downloads the zip of an offline resource into the import folder. ejecutarComando runs from the
 * base class's execute once the user is resolved. It asks the API for the resource's download URL
 * through a request from the RequestRepository. saveUrl then streams that URL into <import
 * path>/<recursoId>.zip with the HTTP client from the repository's proxy configuration. A failed
 * download turns a successful API result into an error with code 3 and a message, so callers only
 * need to check hasError.
 */
package com.sylatix.educar.desktop.online.application;

import com.sylatix.educar.apidomain.api.ObtenerRecursoOfflineRequest;
import com.sylatix.educar.apidomain.api.ObtenerRecursoOfflineResult;
import com.sylatix.educar.desktop.online.domain.RequestRepository;
import com.sylatix.educar.desktop.online.support.LocalHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Descarga el zip de un recurso offline en la carpeta de importacion.
 */
public class DescargarRecursoOfflineCommand extends
        GeneralLoggedUserCommand {

    /**
     * Error code written into the result's JSON when the API answered but the file itself could
     * not be downloaded.
     */
    private static final Integer RECURSO_INEXISTENTE = 3;

    private RequestRepository requestRepository;

    private Long recursoId;

    /**
     * Helper de cosas varias.
     */
    protected LocalHelper localHelper;

    private static Logger log =
            LoggerFactory.getLogger(DescargarRecursoOfflineCommand.class);

    /**
     * The request is stored through setRequest so the base class holds it too. The API's result is
     * returned as given unless the download step fails.
     */
    @Override
    public ObtenerRecursoOfflineResult ejecutarComando() {
        ObtenerRecursoOfflineRequest request =
                requestRepository.getObtenerRecursoOfflineRequest();
        setRequest(request);
        request.setRecursoId(getRecursoId());
        request.setLoguedUser(getUsuario());
        ObtenerRecursoOfflineResult result =
                request.ejecutar();
        if (!result.hasError()) {
            // For recursoId 42 this gives <importar path>/42.zip. An existing file with that name
            // is overwritten, because FileOutputStream truncates it.
            String path = localHelper.getImportarPath() + "/" + getRecursoId() + ".zip";
            if (!saveUrl(result.getUrlDescarga(), path)) {
                result.setError(true);
                // put is chained, so the JSON object from getJsonResult gets both codigo and
                // mensaje. The message holds an HTML entity, so it is meant to be shown as HTML.
                result.getJsonResult().put("codigo", RECURSO_INEXISTENTE).put("mensaje",
                        "No se pudo descargar el recurso, por favor, intentalo m&aacute;s tarde");
            }
        }
        return result;
    }

    /** Descarga la url en el archivo; false si no pudo (y no deja el archivo a medias). */
    private boolean saveUrl(final String url, final String filename) {
        // The client comes from the repository's proxy configuration, so the download uses the
        // same client settings as the rest of the repository's traffic.
        HttpClient cliente =
            requestRepository.getProxyConfig().getHttpClient();
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            final HttpGet method = new HttpGet();
            // A malformed URL makes new URI throw URISyntaxException, which the general catch
            // below reports as a failed download.
            method.setURI(new URI(url));
            HttpResponse response = cliente.execute(method);
            // Any status other than 200 is turned into an IOException so that it takes the same
            // cleanup path as network and file errors.
            if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                throw new IOException("respuesta " + response.getStatusLine());
            }
            is = response.getEntity().getContent();
            BufferedInputStream bis = new BufferedInputStream(is);
            fos = new FileOutputStream(filename);
            // The body is copied in 8 KB chunks. read returns -1 at the end of the stream, which
            // ends the loop.
            byte[] bytes = new byte[8192];
            int count = bis.read(bytes);
            while (count != -1 && count <= 8192) {
                fos.write(bytes, 0, count);
                count = bis.read(bytes);
            }
            if (count != -1) {
                fos.write(bytes, 0, count);
            }
            fos.close();
            bis.close();
            is.close();
        } catch (Exception e) {
            log.error("No se pudo descargar el recurso offline "
                              + getRecursoId() + " de " + url + " en " + filename
                              + e.getMessage());
            IOUtils.closeQuietly(is);
            if (fos != null) {
                IOUtils.closeQuietly(fos);
                new File(filename).delete();
            }
            return false;
        }
        return true;
    }

    public RequestRepository getRequestRepository() {
        return requestRepository;
    }

    public void setRequestRepository(RequestRepository requestRepository) {
        this.requestRepository = requestRepository;
    }

    public Long getRecursoId() {
        return recursoId;
    }

    public void setRecursoId(Long recursoId) {
        this.recursoId = recursoId;
    }

    @Override
    public LocalHelper getLocalHelper() {
        return localHelper;
    }

    @Override
    public void setLocalHelper(LocalHelper localHelper) {
        this.localHelper = localHelper;
    }
}

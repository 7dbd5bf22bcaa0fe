/*
 * Fetches a user's latest comments in two REST calls. The first returns a status and the comment
 * ids; the second, on another URL, turns those ids into Comentario objects. Both calls use the
 * same request data map and client, and the client's URL is changed between them. Status, message
 * and comment list are set on the result directly, without calling parsearResultado.
 */
package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.Constants;
import com.sylatix.educar.apidomain.converters.JSONConverter;
import com.sylatix.educar.apidomain.domain.Comentario;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * MisComentariosRequest puede pedir al servidor una lista de comentarios hechos
 * por un usuario. Se puede ejecutar {@link #ejecutar() ejecutar} para recibir
 * el objeto {@link MisComentariosResult MisComentariosResult}.
 *
 */
public class MisComentariosRequest extends AuthenticatedRequest {

	private static String url = UrlRepository
			.getUrl("urlUltimosComentariosDeUsuario");
	private static Logger log = LoggerFactory
			.getLogger(MisComentariosRequest.class);

	private String baseUrl = null;

	public MisComentariosRequest(String baseUrl,
			IClienteHttp clientConfigurator, String sitioId, String appName,
			String privateKey) {
		super(baseUrl + url, clientConfigurator, sitioId, appName, privateKey);
		this.baseUrl = baseUrl;
	}

	@Override
	public MisComentariosResult ejecutar() {
		MisComentariosResult misComentariosResult = new MisComentariosResult();

		try {
			JSONObject jsonObject;

			getData().put("cantidad", Constants.MAX_MIS_COMENTARIOS);

			List<Long> comentarioIDs;
			List<Comentario> comentarios;

			jsonObject = getCliente().callRestService(getData());
			misComentariosResult.setCodigoError(jsonObject.getLong("codigo"));
			misComentariosResult.setMessage(jsonObject.getString("mensaje"));

			// A non-zero codigo marks the result as failed and skips the second call; the server's
			// mensaje stays as the message.
			if (misComentariosResult.getCodigoError() != 0) {
				misComentariosResult.setError(true);

			} else {
				comentarioIDs = JSONConverter.getInstance().convertLongList(
						jsonObject.getJSONArray("comentarios"));

				// A null or empty id list gives an empty comment list rather than an error, and no
				// second call is made.
				if (comentarioIDs != null && comentarioIDs.size() > 0) {
					// From here the client targets the comments-list service, and the ids are
					// added to the same data map.
					getCliente().setUrl(
							baseUrl
									+ UrlRepository.getUrl("urlComentariosList"));
					getData().put("comentarios", comentarioIDs);

					jsonObject = getCliente().callRestService(getData());

					comentarios = JSONConverter.getInstance().convert(
							jsonObject.getJSONArray("comentarios"),
							Comentario.class);

				} else {
					comentarios = new ArrayList<Comentario>();
				}

				misComentariosResult.setComentarios(comentarios);
			}

		} catch (Exception e) {
			log.error(e.getLocalizedMessage());

			// Any exception, including a missing JSON key, replaces the result with a fresh one,
			// which drops the codigo and any comments set so far.
			misComentariosResult = new MisComentariosResult();
			misComentariosResult.setError(true);
			misComentariosResult.setMessage(e.getLocalizedMessage());
		}

		return misComentariosResult;
	}
}

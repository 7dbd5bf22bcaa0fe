/*
 * Turns the media part of a resource's JSON into a ContenidoVideo or a ContenidoCapitulo. Each
 * method reads file_id from fixed nested objects. Audio description and caption ids are put after
 * the files URL, and streaming ids fill the video URL template. When an id is the literal text
 * null, an empty string is stored instead. Unlike Configurador, no base URL is put in front here.
 */
package com.sylatix.educar.apidomain.converters;

import com.sylatix.educar.apidomain.api.UrlRepository;
import com.sylatix.educar.apidomain.domain.ContenidoCapitulo;
import com.sylatix.educar.apidomain.domain.ContenidoVideo;

import java.text.MessageFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversorJSONContenido {
	public static ContenidoVideo convertirJsonAVideo(JSONObject jsonObject) throws JSONException {
		ContenidoVideo contenido = new ContenidoVideo();

		// getJSONObject and getString throw JSONException when a nested object or its file_id key
		// is missing, so each of these keys is required.
		String audio = jsonObject.getJSONObject("audio_description").getString("file_id");
		String streaming = jsonObject.getJSONObject("streaming").getString("file_id");
		String closeCaption = jsonObject.getJSONObject("close_caption").getString("file_id");
		
		// The check ignores case, so both null and NULL give an empty string. An id such as abc
		// becomes the files URL followed by abc, while streaming ids fill placeholder {0} of the
		// video template.
		audio = (audio != null && !audio.equalsIgnoreCase("null"))?(UrlRepository.getUrl("urlFilesFormatoOnline")+audio):"";
		streaming = (streaming != null && !streaming.equalsIgnoreCase("null"))?MessageFormat.format(UrlRepository.getUrl("urlVideoFormatoOnline"), streaming):"";
		closeCaption = (closeCaption != null && !closeCaption.equalsIgnoreCase("null"))?(UrlRepository.getUrl("urlFilesFormatoOnline")+closeCaption):"";
		
		contenido.setAudioDescripcion(audio);
		contenido.setCloseCaption(closeCaption);
		contenido.setStreaming(streaming);

		return contenido;
	}
	
	public static ContenidoCapitulo convertirJsonACapitulo(JSONObject jsonObject) throws JSONException {
		ContenidoCapitulo contenido = new ContenidoCapitulo();
		
		String audio = jsonObject.getJSONObject("audio_description").getString("file_id");
		// Chapters have separate SD and HD streams, and both are built from the same video
		// template.
		String streamingSD = jsonObject.getJSONObject("streaming_sd").getString("file_id");
		String streamingHD = jsonObject.getJSONObject("streaming_hd").getString("file_id");
		String closeCaption = jsonObject.getJSONObject("close_caption").getString("file_id");
		
		audio = (audio != null && !audio.equalsIgnoreCase("null"))?(UrlRepository.getUrl("urlFilesFormatoOnline")+audio):"";
		streamingSD = (streamingSD != null && !streamingSD.equalsIgnoreCase("null"))?MessageFormat.format(UrlRepository.getUrl("urlVideoFormatoOnline"), streamingSD):"";
		streamingHD = (streamingHD != null && !streamingHD.equalsIgnoreCase("null"))?MessageFormat.format(UrlRepository.getUrl("urlVideoFormatoOnline"), streamingHD):"";
		closeCaption = (closeCaption != null && !closeCaption.equalsIgnoreCase("null"))?(UrlRepository.getUrl("urlFilesFormatoOnline")+closeCaption):"";
		
		contenido.setAudioDescripcion(audio);
		contenido.setCloseCaption(closeCaption);
		contenido.setStreamingSD(streamingSD);
		contenido.setStreamingHD(streamingHD);
		
		return contenido;
	}
}

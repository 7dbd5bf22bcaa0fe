/*
 * Reads the reply of the can-vote service. parsear takes the service's mensaje and turns the
 * recursos_ya_votados array into a list of string ids. A missing key or bad JSON marks the result
 * as failed with the parser's message. recIds stays null unless that array was read.
 */
package com.sylatix.educar.apidomain.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Contiene los recursos que el usuario no puede votar
 *
 */
public class PuedeVotarResult extends AbstractGeneralResult {
	
	private static Logger log = LoggerFactory.getLogger(LoginResult.class);	
	private List<String> recIds;
			
	@Override
	public void parsear() {	
		try {
			
			// mensaje is read first; if it is missing the array is never read and recIds stays
			// null.
			this.setMessage(getJsonResult().getString("mensaje"));
			this.parserArrayIds(getJsonResult().getJSONArray("recursos_ya_votados"));
			
		} catch (JSONException e) {
			log.error("Hubo un error al intentar realizar el parseo de puedoVotar: "+e.getMessage());
			this.setError(true);
			this.setMessage(e.getMessage());
		}
		
	}
	
	/**
	 * Each array element is read with getString; for example, ["12", "40"] gives recIds [12, 40]
	 * as strings, and an empty array gives an empty list.
	 */
	private void parserArrayIds(JSONArray jsonArray) throws JSONException {
		if( jsonArray != null ){
			recIds = new ArrayList<String>();
			for (int i = 0; i < jsonArray.length(); i++) {
				recIds.add(jsonArray.getString(i));
			}
		}
		
	}

	public List<String> getRecIds() {
		return recIds;
	}

	public void setRecIds(List<String> recIds) {
		this.recIds = recIds;
	}
	

}

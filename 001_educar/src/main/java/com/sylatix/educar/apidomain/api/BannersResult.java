/*
 * Carries the destacado list that BannersRequest fills directly after converting the JSON itself,
 * which is why parsear is left empty.
 */
package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.domain.Destacado;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BannersResult extends AbstractGeneralResult {

	private static Logger log = LoggerFactory.getLogger(BannersResult.class);
	private List<Destacado> bannerList;
	
	
	
	
	
	  public List<Destacado> getBannerList() {
		return bannerList;
	}
	  
	public void setBannerList(List<Destacado> bannerList) {
		this.bannerList = bannerList;
	}

	@Override
	public void parsear() {
		
	}

	

}

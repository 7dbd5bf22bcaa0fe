/*
 * Renders the fixed "miClase" view for every request, with no command, no binding and no model
 * data.
 */
package com.sylatix.educar.desktop.busquedalocal.view;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

public class MiClaseController extends AbstractController{

    @Override
    protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response)
    		throws Exception {

		return new ModelAndView("miClase");
	}
    
    
}

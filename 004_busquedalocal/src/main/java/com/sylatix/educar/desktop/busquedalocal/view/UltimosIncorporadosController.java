/*
 * Shows the latest added resources in the "listaRecursos" view and keeps the display mode in the
 * HTTP session under "tipoDevista". A mode sent by the command is used and stored. An empty mode
 * reuses the session value, or on the first visit stores Constants.VISTAPORDEFECTO. The model also
 * gets a base search URL built from the context path and the servlet path.
 */
package com.sylatix.educar.desktop.busquedalocal.view;

import com.sylatix.educar.desktop.busquedalocal.application.UltimosIncorporadosCommand;
import com.sylatix.educar.desktop.busquedalocal.domain.ResultadoBusqueda;
import com.sylatix.educar.desktop.busquedalocal.utils.Constants;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractCommandController;

public abstract class UltimosIncorporadosController extends AbstractCommandController {

    private String resultadoVista;

    @Override
    protected ModelAndView handle(HttpServletRequest request, HttpServletResponse response, Object command,
            BindException errors) throws Exception {

        UltimosIncorporadosCommand ultimosIncorporadosCommand = (UltimosIncorporadosCommand) command;

        ResultadoBusqueda resultado = ultimosIncorporadosCommand.execute();

        ModelAndView mav = new ModelAndView("listaRecursos");

        // Example: context path "/app" and servlet path "/ultimos.do" give "/app/ultimos.do?". The
        // StringBuilder itself, not a String, is put in the model.
        StringBuilder urlBusqueda = new StringBuilder(request.getContextPath() + request.getServletPath());

        urlBusqueda.append("?");

        // This local shadows the resultadoVista field, so the field's getter and setter are
        // independent of the mode chosen here.
        String resultadoVista = ultimosIncorporadosCommand.getTipoDeVista();

        HttpSession sesion = request.getSession();

        // An empty mode means the request did not choose one. Only in this branch does the model
        // get the breadcrumb title.
        if (resultadoVista.equalsIgnoreCase("")) {
            if (sesion.getAttribute("tipoDevista") == null) {
                resultadoVista = Constants.VISTAPORDEFECTO;
                // On the first visit of the session the default is stored, so later requests
                // without a mode reuse it.
                sesion.setAttribute("tipoDevista", resultadoVista);
            } else {
                resultadoVista = (String) sesion.getAttribute("tipoDevista");
            }

            mav.addObject("tituloBreadcrumb", resultado.getTituloBreadcrumb());
        }

        else if (resultadoVista != sesion.getAttribute("tipoDevista")) {
            // A mode given explicitly becomes the session value, which later requests without a
            // mode then fall back to.
            sesion.setAttribute("tipoDevista", resultadoVista);
        }

        mav.addObject("tipoDeVista", resultadoVista);
        
        mav.addObject("urlBusqueda", urlBusqueda);
        mav.addObject("recursos", resultado.getRecursos());
        mav.addObject("tituloResultado", resultado.getTituloResultado());
        mav.addObject("areas", resultado.getAreas());

        return mav;
    }

    @Override
    protected Object getCommand(HttpServletRequest request) {
        return createCommandBean();
    }

    protected abstract UltimosIncorporadosCommand createCommandBean();

    public String getResultadoVista() {
        return resultadoVista;
    }

    public void setResultadoVista(String resultadoVista) {
        this.resultadoVista = resultadoVista;
    }

}

/*
 * Base Spring MVC command controller that cleans every String request value while it is bound. On
 * each initBinder call, the current flags and removeChars are read to build a removal editor and
 * an escaping editor. A single String editor is registered that runs removal and then escaping.
 * All flags start off.
 */
package com.sylatix.educar.commons.view;

import com.sylatix.educar.commons.utils.StringEscapeEditor;
import com.sylatix.educar.commons.utils.StringRemoveEditor;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.bind.ServletRequestDataBinder;
import org.springframework.web.servlet.mvc.AbstractCommandController;

public abstract class AbstractEducarCommandController extends AbstractCommandController {

    private boolean escapeHTML = false;
    private boolean escapeJavascript = false;
    private boolean escapeSQL = false;
    private boolean removeHTML = false;
    private boolean removeSpecialChars = false;
    /**
     * Left null unless set, and passed as it is to StringRemoveEditor.
     */
    private String removeChars;


    @Override
    protected void initBinder(HttpServletRequest request, ServletRequestDataBinder binder)
            throws Exception {
        super.initBinder(request, binder);
        // Declared final so the anonymous editor below can capture it. Each binder gets its own
        // pair of editors, so flag changes apply to bindings done afterwards.
        final StringEscapeEditor escapeEditor = new StringEscapeEditor(getEscapeHTML(),
                getEscapeJavascript(), getEscapeSQL());
        // un solo editor por tipo: primero quita y despues escapa
        binder.registerCustomEditor(String.class, new StringRemoveEditor(getRemoveHTML(),
                getRemoveSpecialChars(), getRemoveChars()) {
            @Override
            public void setAsText(String text) {
                // The parent applies removal and stores the result. That value is then escaped,
                // and setValue replaces it so the binder receives the removed and escaped text.
                // Without setValue, only the removal result would reach the command object.
                super.setAsText(text);
                escapeEditor.setAsText((String) getValue());
                setValue(escapeEditor.getValue());
            }
        });
    }

    public boolean getEscapeHTML() {
        return escapeHTML;
    }


    public void setEscapeHTML(boolean escapeHTML) {
        this.escapeHTML = escapeHTML;
    }


    public boolean getEscapeJavascript() {
        return escapeJavascript;
    }


    public void setEscapeJavascript(boolean escapeJavascript) {
        this.escapeJavascript = escapeJavascript;
    }


    public boolean getEscapeSQL() {
        return escapeSQL;
    }


    public void setEscapeSQL(boolean escapeSQL) {
        this.escapeSQL = escapeSQL;
    }


    public boolean getRemoveHTML() {
        return removeHTML;
    }


    public void setRemoveHTML(boolean removeHTML) {
        this.removeHTML = removeHTML;
    }


    public boolean getRemoveSpecialChars() {
        return removeSpecialChars;
    }


    public void setRemoveSpecialChars(boolean removeSpecialChars) {
        this.removeSpecialChars = removeSpecialChars;
    }


    public String getRemoveChars() {
        return removeChars;
    }


    /**
     * Read on every bind together with the removal flags, and handed to StringRemoveEditor next to
     * them.
     */
    public void setRemoveChars(String removeChars) {
        this.removeChars = removeChars;
    }

}

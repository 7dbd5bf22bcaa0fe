/*
 * Turns the flat "temas" JSON array into a tree of TemasCanal. parsear converts the array to Tema
 * objects, completarArbolTemas groups them by parent id, and crearHijos walks that map downward
 * from the parentless topics (the channels). parsear catches any exception along the way,
 * including a missing array, and turns it into the error flag and message.
 */
package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.converters.JSONConverter;
import com.sylatix.educar.apidomain.domain.Tema;
import com.sylatix.educar.apidomain.domain.TemasCanal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Almacena el árbol de temas de cada canal.
 * 
 */
public class TemasCanalResult extends AbstractGeneralResult {

    private static Logger log = LoggerFactory.getLogger(TemasCanalResult.class);
    private List<TemasCanal> listaTemasCanal;

    /**
     * Lista de {@link TemasCanal}.
     * 
     * @return Un {@link List} de {@link TemasCanal}
     */
    public List<TemasCanal> getListaTemasCanal() {
        return listaTemasCanal;
    }

    @Override
    public void parsear() {
        try {
            listaTemasCanal = this.completarArbolTemas(JSONConverter.getInstance().convert(this.getJsonResult().getJSONArray("temas"), Tema.class));
        } catch (Exception e) {
            log.error("Problemas al parsear el Json");
            setError(true);
            setMessage(e.getMessage());
        }

    }

    /**
     * Completa el árbol de temas.
     * 
     * @param temas
     *            Un {@link List} de {@link Tema}.
     * @return Un {@link List} de {@link TemasCanal}.
     */
    private List<TemasCanal> completarArbolTemas(List<Tema> temas) {
        // Maps each parent id to its direct children, kept in input order, with -1 standing for
        // "no parent".
        HashMap<Long, List<Tema>> mapaTemasCanal = new HashMap<Long, List<Tema>>();

        for (Tema tema : temas) {
            Long id = tema.getPadre().getId();
            // Los temas sin padre son los canales
            id = (id == null) ? -1 : id;

            List<Tema> subTemasXTema = null;
            if (mapaTemasCanal.containsKey(id)) {
                subTemasXTema = mapaTemasCanal.get(id);
            } else {
                subTemasXTema = new ArrayList<Tema>();
                mapaTemasCanal.put(id, subTemasXTema);
            }

            subTemasXTema.add(tema);
        }

        // Example: A (no parent, id 1), B (parent 1, id 5) and C (parent 5) give {-1:[A], 1:[B],
        // 5:[C]}, so the tree is A → B → C. If every topic has a parent, this is null, crearHijos
        // throws, and parsear records an error.
        List<Tema> canales = mapaTemasCanal.get(-1L);
        return crearHijos(canales, mapaTemasCanal);
    }

    /**
     * Recursive: each topic looks up its own children in the map. Topics whose parent id matches
     * no topic are never reached, and setHijos is not called for leaves.
     */
    private List<TemasCanal> crearHijos(List<Tema> temas, HashMap<Long, List<Tema>> mapaTemasCanal) {
        List<TemasCanal> temasCanal = new ArrayList<TemasCanal>();
        for (Tema tema : temas) {
            TemasCanal temaCanal = new TemasCanal();
            temaCanal.setTema(tema);
            List<Tema> hijos = mapaTemasCanal.get(tema.getId());

            if (hijos != null) {
                temaCanal.setHijos(crearHijos(hijos, mapaTemasCanal));
            }
            temasCanal.add(temaCanal);
        }
        return temasCanal;
    }

}

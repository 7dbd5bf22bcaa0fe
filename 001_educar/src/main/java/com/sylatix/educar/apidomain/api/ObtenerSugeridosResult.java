package com.sylatix.educar.apidomain.api;

/**
 * El lote de recursos sugeridos al usuario: como el de destacados, la URL de
 * descarga del lote, su token y su md5.
 */
public class ObtenerSugeridosResult extends ObtenerDestacadosResult {
}

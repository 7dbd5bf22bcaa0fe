/*
 * Builds one request object for each remote operation, all from a single shared set of connection
 * settings. A concrete subclass supplies the HTTP client through getProxyConfig. Callers fill in
 * the sitio id, app name, private key and base URL through the setters. Each get...Request method
 * reads those four values and the client when it is called, and passes them to a new request's
 * constructor. The settings must be set before a factory runs, otherwise the request is built with
 * nulls. Setting a value later affects only requests built after that.
 */
package com.sylatix.educar.apidomain.api;

/**
 * Keeps no request state of its own, only the four settings. Each factory returns a fresh object,
 * so two callers never share a request instance through this class.
 */
public abstract class AbstractRequestRepository{

    /**
     * These four settings are copied into every request when it is built. Each stays null until
     * its setter runs, and nothing here checks that it has been set.
     */
    private String sitioId;
    private String appname;
    private String privateKey;
    private String baseUrl;

    /**
     * Called once per factory call, so each request receives whatever client the subclass returns
     * at that moment. Whether that is one shared client or a new one each time is up to the
     * subclass.
     */
    public abstract IClienteHttp getProxyConfig();

    /**
     * The constructor order here is sitio id, client, app name, private key, base URL. Most
     * factories below put the base URL first instead. Four of the five arguments are Strings, so
     * swapping two of them still compiles. Each call must therefore match the parameter order of
     * its own constructor.
     */
    public NovedadesRequest getNovedadesRequest() {
        return new NovedadesRequest(getSitioId(), getProxyConfig(), getAppname(), getPrivateKey(), getBaseUrl());
    }
    
    /**
     * Takes the client first, then sitio id, app name, private key and base URL. The destacados,
     * login, valorar, logout, me gusta and chequear factories use this same client-first order.
     */
    public BusquedaAvanzadaVideosRequest getBusquedaAvanzadaVideosRequest() {
		return new BusquedaAvanzadaVideosRequest(getProxyConfig(), getSitioId(), getAppname(), getPrivateKey(), getBaseUrl());
	}
    
  /**
   * Passes base URL, client, sitio id, app name, private key. This is the order used by most
   * factories in this class, including every one that has no other order noted.
   */
  public TemaRequest getTemaRequest() {
		TemaRequest temaRequest= new TemaRequest(getBaseUrl(), getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());;
		return temaRequest;
	}
  
  public NubeDeTagsRequest getNubeDeTagsRequest() {
	  NubeDeTagsRequest nubeDeTagsRequest = new NubeDeTagsRequest(getBaseUrl(), getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());;
		return nubeDeTagsRequest;
	}
    
    public BannersRequest getBannersRequest() {
		BannersRequest bannersRequest = new BannersRequest(getBaseUrl(), getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());;
		return bannersRequest;
	}
    
    public CanalRequest getCanalRequest() {
    	CanalRequest canalRequest = new CanalRequest(getBaseUrl(), getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());;
		return canalRequest;
	}
    
    public TemasCanalRequest getTemasCanalRequest() {
    	TemasCanalRequest temasCanalRequest = new TemasCanalRequest(getBaseUrl(), getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());;
		return temasCanalRequest;
	}
    
    public TemasCanalCantidadesRequest getTemasCanalCantidadesRequest() {
    	TemasCanalCantidadesRequest temasCanalCantidadesRequest = new TemasCanalCantidadesRequest(getBaseUrl(), getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());;
		return temasCanalCantidadesRequest;
	}
    
    
    /**
     * Client-first order, the same as getBusquedaAvanzadaVideosRequest. The arguments are split
     * over two lines, but they are the same five values every other factory reads.
     */
    public DestacadosRequest getDestacadosRequest() {
        return new DestacadosRequest(getProxyConfig(), 
                getSitioId(), getAppname(), getPrivateKey(),getBaseUrl());
    }


    public BusquedaSimpleRequest getBusquedaSimpleRequest() {
    	BusquedaSimpleRequest busquedaSimpleRequest= new BusquedaSimpleRequest(getBaseUrl(), getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());;
		return busquedaSimpleRequest;
	}

    /**
     * Login uses the client-first order. This class keeps no login state, so nothing a built
     * request receives from the server carries into the next request built here.
     */
    public LoginRequest getLoginRequest() {
    	LoginRequest loginRequest = new LoginRequest(getProxyConfig(), 
               getSitioId(), getAppname(), getPrivateKey(),getBaseUrl());
		return loginRequest;
	}
    
    /**
     * Client-first order, like the login factory just above it.
     */
    public ValorarRecursoRequest getValorarRecursoRequest() {
        ValorarRecursoRequest valorarRecursoRequest = new ValorarRecursoRequest(getProxyConfig(), 
                getSitioId(), getAppname(), getPrivateKey(),getBaseUrl());
		return valorarRecursoRequest;
	}
 
    public ListarLiteRequest getListarLiteRequest() {
    	ListarLiteRequest listarLiteRequest = new ListarLiteRequest(getBaseUrl(), getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());;
		return listarLiteRequest;
	}
    public RecursoGetLiteRequest getRecursoGetLiteRequest() {
    	RecursoGetLiteRequest getLiteRequest = new RecursoGetLiteRequest(getBaseUrl(), getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());;
		return getLiteRequest;
	}
    
    
    public PortafolioListRequest getPortafolioListRequest() {
    	PortafolioListRequest portafolioListRequest = new PortafolioListRequest(getBaseUrl(), getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());;
		return portafolioListRequest;
	}
    
    public PortafolioCreateRequest getPortafolioCreateRequest() {
        PortafolioCreateRequest portafolioCreateRequest = new PortafolioCreateRequest(getBaseUrl(), getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());;
        return portafolioCreateRequest;
	}
    
    public PortafolioEditRequest getPortafolioEditRequest() {
        PortafolioEditRequest portafolioEditRequest = new PortafolioEditRequest(getBaseUrl(), getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());;
        return portafolioEditRequest;
	}
    public PortafolioAddRecursosRequest getPortafolioAddRecursoRequest() {
        PortafolioAddRecursosRequest portafolioAddRecursoRequest = new PortafolioAddRecursosRequest(getBaseUrl(), getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());;
        return portafolioAddRecursoRequest;
    }
    public PortafolioDeleteRequest getPortafolioDeleteRequest() {
        PortafolioDeleteRequest portafolioDeleteRequest = new PortafolioDeleteRequest(getBaseUrl(), getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());;
        return portafolioDeleteRequest;
    }
    
    public PortafolioGetRequest getPortafolioGetRequest() {
        PortafolioGetRequest portafolioGetRequest = new PortafolioGetRequest(getBaseUrl(), getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());;
        return portafolioGetRequest;
    }
    
    public PortafolioRemoveRecursosRequest getPortafolioRemoveRecursoRequest() {
        PortafolioRemoveRecursosRequest portafolioRemoveRecursoRequest = new PortafolioRemoveRecursosRequest(getBaseUrl(), getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());;
        return portafolioRemoveRecursoRequest;
    }
    
    
    /**
     * Logout also takes the client first. It gets exactly the same settings as login, so both
     * requests reach the same base URL with the same app name and private key.
     */
    public LogoutRequest getLogoutRequest() {
    	LogoutRequest logoutRequest = new LogoutRequest(getProxyConfig(), 
    			getSitioId(), getAppname(), getPrivateKey(),getBaseUrl());
		return logoutRequest;
	}
    
	public BusquedaAvanzadaRequest getBusquedaAvanzadaRequest() {
		BusquedaAvanzadaRequest busquedaAvanzadaRequest = new BusquedaAvanzadaRequest(getBaseUrl(), getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());;
		return busquedaAvanzadaRequest;
	}
	
	public RecursoFullRequest getRecursoFullRequest() {
		RecursoFullRequest recursoFullRequest = new RecursoFullRequest(getBaseUrl(), getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());;
		return recursoFullRequest;
	}

	public MasDescargadosRequest getMasDescargadosRequest() {
		MasDescargadosRequest masDescargadosRequest = new MasDescargadosRequest(getBaseUrl(), getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());;
		return masDescargadosRequest;
	}
	
	public MasDescargadosVideosRequest getMasDescargadosVideosRequest() {
		// Base-URL-first order, the same as getMasDescargadosRequest. The only difference is the
		// local variable name.
		MasDescargadosVideosRequest request = new MasDescargadosVideosRequest(getBaseUrl(), getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());
		return request;
	}
	
    public MisComentariosRequest getMisComentariosRequest() {
        MisComentariosRequest misComentariosRequest = new MisComentariosRequest(getBaseUrl(), getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());;
        return misComentariosRequest;
    }
	
	public MasVotadosRequest getMasVotadosRequest() {
		MasVotadosRequest masVotadosRequest = new MasVotadosRequest(getBaseUrl(), getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());;
		return masVotadosRequest;
	}

	public MasVotadosVideosRequest getMasVotadosVideosRequest() {
		MasVotadosVideosRequest request = new MasVotadosVideosRequest(getBaseUrl(), getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());
		return request;
	}
	
	public RankingRecursosRequest getRankingRecursosRequest() {
		RankingRecursosRequest rankingRecursosRequest = new RankingRecursosRequest(getBaseUrl(), getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());;
		return rankingRecursosRequest;
	}
    
	public SitioDataRequest getSitioDataRequest() {
		SitioDataRequest sitioDataRequest = new SitioDataRequest(getBaseUrl(), getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());;
		return sitioDataRequest;
	}

	public VotarRequest getVotarRequest() {
		VotarRequest votarRequest = new VotarRequest(getBaseUrl(), getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());;
		return votarRequest;
	}

	/**
	 * Sitio id comes first here, as in getNovedadesRequest, followed by the client, app name,
	 * private key and base URL. This differs from the getVotarRequest factory just above it, which
	 * puts the base URL first.
	 */
	public PuedeVotarRequest getPuedeVotarRequest(){
		PuedeVotarRequest puedeVotarRequest = new PuedeVotarRequest(getSitioId(), getProxyConfig(),getAppname(), getPrivateKey(),getBaseUrl());
		return puedeVotarRequest;
	}


	public ListaIdiomasRequest getListaIdiomasRequest() {
		ListaIdiomasRequest listaIdiomasRequest = new ListaIdiomasRequest(getBaseUrl(), getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());;
		return listaIdiomasRequest;
	}
	
	public ListaModalidadesRequest getListaModalidadesRequest() {
		ListaModalidadesRequest listaModalidadesRequest = new ListaModalidadesRequest(getBaseUrl(), getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());;
		return listaModalidadesRequest;
	}
	
    public ListaExtracurricularesRequest getListaExtracurricularesRequest() {
		ListaExtracurricularesRequest extracurricularesRequest = new ListaExtracurricularesRequest(getBaseUrl(), getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());;
		return extracurricularesRequest;
	}

    public ListaFormatosRequest getListaFormatosRequest() {
		ListaFormatosRequest formatoRequest = new ListaFormatosRequest(getBaseUrl(), getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());;
		return formatoRequest;
	}

	public ListaTiposRecursosEducativosRequest getListaTiposRecursosEducativos() {
		ListaTiposRecursosEducativosRequest tiposEducativosRequest = new ListaTiposRecursosEducativosRequest(getBaseUrl(), getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());;
		return tiposEducativosRequest;
	}

	/**
	 * Client-first order, unlike the neighbouring comment and tag factories, which take the base
	 * URL first.
	 */
	public MeGustaRequest getMeGustaRequest(){
		MeGustaRequest meGustaRequest = new MeGustaRequest(getProxyConfig(), getSitioId(), getAppname(), getPrivateKey(),getBaseUrl());
		return meGustaRequest;
	}
	
	public ListaComentariosDeRecursoRequest getListaComentariosRequest() {
		// From here to the end of the factories, every method uses the base-URL-first order except
		// getChequearUsuarioLogueadoRequest.
		ListaComentariosDeRecursoRequest listaComentarios = new ListaComentariosDeRecursoRequest(getBaseUrl(), getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());
		return listaComentarios;
	}

	public ComentarUnRecursoRequest getComentarRecursoRequest(){
		ComentarUnRecursoRequest comentarUnRecursoRequest = new ComentarUnRecursoRequest(getBaseUrl(), getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());
		return comentarUnRecursoRequest;
	}

	public EtiquetaCrearRequest getEtiquetaCrearRequest(){
		EtiquetaCrearRequest etiquetaCrearRequest = new EtiquetaCrearRequest(getBaseUrl(), getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());
		return etiquetaCrearRequest;
	}

	public EtiquetaBorrarRequest getEtiquetaBorrarRequest(){
		EtiquetaBorrarRequest etiquetaBorrarRequest = new EtiquetaBorrarRequest(getBaseUrl(), getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());
		return etiquetaBorrarRequest;
	}

	public EtiquetaModificarRequest getEtiquetaModificarRequest(){
		EtiquetaModificarRequest etiquetaModificarRequest = new EtiquetaModificarRequest(getBaseUrl(), getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());
		return etiquetaModificarRequest;
	}

	public BusquedaRecursosEtiquetaRequest getBusquedaRecursosEtiquetaRequest() {
		BusquedaRecursosEtiquetaRequest busquedaRecursosEtiquetaRequest = new BusquedaRecursosEtiquetaRequest(getBaseUrl(),getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());
		return busquedaRecursosEtiquetaRequest;
	}

	public BusquedaEtiquetaRequest getBusquedaEtiquetaRequest() {
		BusquedaEtiquetaRequest busquedaEtiquetaRequest = new BusquedaEtiquetaRequest(getBaseUrl(),getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());
		return busquedaEtiquetaRequest;
	}

	public EtiquetarRecursoRequest getEtiquetarRecursoRequest() {
		EtiquetarRecursoRequest etiquetarRecursoRequest = new EtiquetarRecursoRequest(getBaseUrl(),getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());
		return etiquetarRecursoRequest;
	}

	public QuitarRecursoEtiquetaRequest getQuitarRecursoEtiquetaRequest() {
		QuitarRecursoEtiquetaRequest quitarRecursoEtiquetaRequest = new QuitarRecursoEtiquetaRequest(getBaseUrl(),getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());
		return quitarRecursoEtiquetaRequest;
	}
	
	public ListaNotasDeUsuarioRequest getListaNotasDeUsuarioRequest(){
		ListaNotasDeUsuarioRequest listaNotasUsuario = new ListaNotasDeUsuarioRequest(getBaseUrl(),getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());
		return listaNotasUsuario;
	}
	
	public NotearUnRecursoRequest getNotearUnRecursoRequest(){
		NotearUnRecursoRequest notearRequest = new NotearUnRecursoRequest(getBaseUrl(),getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());
		return notearRequest;
	}

	public EliminarNotaDeRecursoRequest getEliminarNotaRequest() {
		EliminarNotaDeRecursoRequest eliminarNotaRequest = new EliminarNotaDeRecursoRequest(getBaseUrl(),getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());
		return eliminarNotaRequest;
	}
	
	public ObtenerRecursoOfflineRequest getObtenerRecursoOfflineRequest(){
		ObtenerRecursoOfflineRequest obtenerRecursoOfflineRequest = new ObtenerRecursoOfflineRequest(getBaseUrl(),getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());
		return obtenerRecursoOfflineRequest;
	}
	
	public ModificarNotaDeRecursoRequest getModificarNotaDeRecursoRequest(){
		ModificarNotaDeRecursoRequest modificarNotaDeRecursoRequest = new ModificarNotaDeRecursoRequest(getBaseUrl(), getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());
		return modificarNotaDeRecursoRequest;
	}

    public MisDescargasRequest getMisDescargasRequest(){
		MisDescargasRequest misDescargasRequest = new MisDescargasRequest(getBaseUrl(), getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());
		return misDescargasRequest;
	}

    public NavegarPorColeccionRequest getNavegarPorColeccionRequest(){
        NavegarPorColeccionRequest navegarPorColeccionRequest = new NavegarPorColeccionRequest(getBaseUrl(), getProxyConfig(),getSitioId(), getAppname(), getPrivateKey());
        return navegarPorColeccionRequest;
    }

    public ObtenerCatalogoRequest getObtenerCatalogoRequest() {
		// The arguments wrap onto a second line, but the order is still base URL, client, sitio
		// id, app name, private key.
		ObtenerCatalogoRequest obtenerCatalogoRequest = new ObtenerCatalogoRequest(getBaseUrl(), getProxyConfig(),
				getSitioId(), getAppname(), getPrivateKey());
		return obtenerCatalogoRequest;
	}
    
    public ObtenerInformacionUsuarioRequest getObtenerInformacionUsuarioRequest() {
		ObtenerInformacionUsuarioRequest obtenerInformacionUsuarioRequest = new ObtenerInformacionUsuarioRequest(getBaseUrl(), getProxyConfig(),
				getSitioId(), getAppname(), getPrivateKey());
		return obtenerInformacionUsuarioRequest;
	}
    
    public ObtenerDestacadosRequest getObtenerDestacadosRequest() {
		ObtenerDestacadosRequest obtenerDestacadosRequest = new ObtenerDestacadosRequest(getBaseUrl(), getProxyConfig(),
				getSitioId(), getAppname(), getPrivateKey());
		return obtenerDestacadosRequest;
	}
    
    public ObtenerSugeridosRequest getObtenerSugeridosRequest() {
		ObtenerSugeridosRequest obtenerSugeridosRequest = new ObtenerSugeridosRequest(getBaseUrl(), getProxyConfig(),
				getSitioId(), getAppname(), getPrivateKey());
		return obtenerSugeridosRequest;
	}

    public ObtenerVersionServicioRequest getObtenerVersionesServiciosRequest() {
		ObtenerVersionServicioRequest obtenerVersionServicioRequest = new ObtenerVersionServicioRequest(getBaseUrl(),
				getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());
		return obtenerVersionServicioRequest;
	}

    public SubirLogReplicadorRequest getSubirLogReplicadorRequest() {
		SubirLogReplicadorRequest subirLogReplicadorRequest = new SubirLogReplicadorRequest(getBaseUrl(),
				getProxyConfig(), getSitioId(), getAppname(), getPrivateKey());
		return subirLogReplicadorRequest;
	}

	/**
	 * Client-first order, like the login and logout factories. It is the last factory, and the
	 * only one near the end of the class that uses this order.
	 */
	public ChequearUsuarioLogueadoRequest getChequearUsuarioLogueadoRequest(){
		ChequearUsuarioLogueadoRequest chequearUsuarioLogueadoRequest = new ChequearUsuarioLogueadoRequest(getProxyConfig(), getSitioId(), getAppname(), getPrivateKey(),getBaseUrl());
		return chequearUsuarioLogueadoRequest;
	}

    /**
     * Setters only store the new value. Requests already built keep the String they were given, so
     * changing a setting never updates them.
     */
    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    /**
     * Every factory reads this on each call rather than caching it, so a new request gets the most
     * recent value passed to setPrivateKey.
     */
    public String getPrivateKey() {
        return privateKey;
    }

    /**
     * Stored as given. Null or empty values are accepted and passed on to every request unchanged.
     */
    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getAppname() {
        return appname;
    }

    /**
     * Replaces the sitio id for future requests only. Every factory passes it in, whatever
     * position its constructor expects it in.
     */
    public void setSitioId(String sitioId) {
        this.sitioId = sitioId;
    }

    public String getSitioId() {
        return sitioId;
    }

    /**
     * Passed to every request. No slash handling or other checking is done here.
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}

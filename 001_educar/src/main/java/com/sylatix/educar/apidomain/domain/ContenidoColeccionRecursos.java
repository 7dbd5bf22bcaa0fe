/*
 * Models a resource collection: a body text, plus items and categories stored through foreign key
 * IDCONTENIDOCOLECCIONRECURSOS, plus a transient list of featured entries. The category queries
 * build on each other. getItemsPorCategoria gathers a category's own items and those of its
 * subcategories. getSubCategorias keeps only children for which getItemsPorCategoria is non-empty,
 * so the two recurse down the padre links. getDestacados merges the featured entries with items
 * already flagged and caches the result.
 */
package com.sylatix.educar.apidomain.domain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "CONTENIDOCOLECCIONRECURSOS")
public class ContenidoColeccionRecursos extends ContenidoFuncional {

	@Transient
	public static Long ID_CONTENIDO_FUNCIONAL = 6L;

	@Column(name = "CUERPO")
	private String cuerpo;

	@OneToMany(cascade = CascadeType.ALL)
	@JoinColumn(name = "IDCONTENIDOCOLECCIONRECURSOS")
	private List<ColeccionRecursosItem> items;

	@OneToMany(cascade = CascadeType.ALL)
	@JoinColumn(name = "IDCONTENIDOCOLECCIONRECURSOS")
	private List<CategoriaColeccionRecursos> categorias;

	@Transient
	private List<DestacadoColeccion> destacadosColeccion;

	/**
	 * Cache filled by getDestacados; it is reused until it is null or empty.
	 */
	@Transient
	private List<ColeccionRecursosItem> destacados;

	public ContenidoColeccionRecursos() {
		super();
		this.setMostrarFullscreen(false);
	}

	public String getCuerpo() {
		return cuerpo;
	}

	public void setCuerpo(String cuerpo) {
		this.cuerpo = cuerpo;
	}

	public void setItems(List<ColeccionRecursosItem> items) {
		this.items = items;
	}

	public List<ColeccionRecursosItem> getItems() {
		return items;
	}

	public List<CategoriaColeccionRecursos> getCategorias() {
		return categorias;
	}

	public void setCategorias(List<CategoriaColeccionRecursos> categorias) {
		this.categorias = categorias;
	}

	/**
	 * Keeps categories whose padre is null, and categories whose padre is the empty string only
	 * when they or their direct subcategories hold items; any other padre leaves a category out.
	 * The result is sorted by ascending id.
	 */
	public List<CategoriaColeccionRecursos> getCategoriasPrincipales() {
		List<CategoriaColeccionRecursos> result = new ArrayList<CategoriaColeccionRecursos>();
		for (CategoriaColeccionRecursos cat : categorias) {
			// Las categorias principales no tienen padre; con padre vacio
			// solo se incluyen si tienen items
			if ((cat.getPadre() == null)
					|| (cat.getPadre().isEmpty()&&!this.getItemsPorCategoria(cat.getId()).isEmpty()))
				result.add(cat);
		}
		Collections.sort(result, new Comparator<CategoriaColeccionRecursos>() {
			public int compare(CategoriaColeccionRecursos o1,
					CategoriaColeccionRecursos o2) {
				return o1.getId().compareTo(o2.getId());
			}
		});
		return result;
	}

	/**
	 * Returns null for a null id. Otherwise it returns the categories whose padre parses to that
	 * id and that have items, sorted by id. A null or non-numeric padre makes parseLong throw
	 * NumberFormatException, which skips that category. The item check calls back into
	 * getItemsPorCategoria, so padre links must not form a cycle.
	 */
	public List<CategoriaColeccionRecursos> getSubCategorias(
			final Long idCategoria) {
		if (idCategoria == null)
			return null;
		List<CategoriaColeccionRecursos> result = new ArrayList<CategoriaColeccionRecursos>();
		for (CategoriaColeccionRecursos cat : categorias) {
			try {
				if (idCategoria.equals(Long.parseLong(cat.getPadre()))
						&&!this.getItemsPorCategoria(cat.getId()).isEmpty())
					result.add(cat);
			} catch (NumberFormatException e) {
				// padre ausente o no numerico: se ignora la categoria
			}
		}
		Collections.sort(result, new Comparator<CategoriaColeccionRecursos>() {
			public int compare(CategoriaColeccionRecursos o1,
					CategoriaColeccionRecursos o2) {
				return o1.getId().compareTo(o2.getId());
			}
		});
		return result;
	}
	/*
	 * Toma los items por la categoría espicificada, como también los items pertenecientes a las subcategorias de la categoria recibida 
	 */
	public List<ColeccionRecursosItem> getItemsPorCategoria(final Long idCategoria) {
		if (idCategoria == null)
			return null;
		// A fresh ArrayList comes back, so appending subcategory items below leaves items
		// untouched.
		List<ColeccionRecursosItem> result = this.getItemsPorCategoriaEspecifica(idCategoria);

		List<CategoriaColeccionRecursos> subcats = this.getSubCategorias(idCategoria);
		// Only direct subcategories add items; deeper levels only decide which children appear.
		// Example: category 3 with items A and B, and child 7 (padre "3") with item C, gives [A,
		// B, C].
		for (CategoriaColeccionRecursos subcat : subcats) {
			result.addAll(this.getItemsPorCategoriaEspecifica(subcat.getId()));
		}
		return result;
	}

	public List<ColeccionRecursosItem> getItemsPorCategoriaEspecifica(final Long idCategoria) {
		if (idCategoria == null)
			return null;
		List<ColeccionRecursosItem> result = new ArrayList<ColeccionRecursosItem>();
		for (ColeccionRecursosItem item : items) {
			if (idCategoria.equals((item.getCategoria())))
				result.add(item);
		}
		// Luego llamo Collections.sort(...) sobre el array, y al
		// ColeccionRecursosItem lo hago comparable para que el ordenamiento sea
		// automatico
		Collections.sort(result);
		return result;
	}

	/**
	 * Matches on recursoId and returns the first match or null; getDestacados resolves featured
	 * entries through this.
	 */
	public ColeccionRecursosItem getItemPorId(final Long itemId) {
		for (ColeccionRecursosItem item : this.getItems()) {
			if (item.getRecursoId().equals(itemId)) {
				return item;
			}
		}
		return null;
	}

	public CategoriaColeccionRecursos getCategoriaPorId(final Long categoriaId) {
		for (CategoriaColeccionRecursos categoria : this.getCategorias()) {
			if (categoria.getId().equals(categoriaId)) {
				return categoria;
			}
		}
		return null;
	}

	public List<ColeccionRecursosItem> getDestacados() {

		// Once the cache is non-empty, later changes to destacadosColeccion or to item flags are
		// not picked up.
		if (destacados == null || destacados.isEmpty()) {
			destacados = new ArrayList<ColeccionRecursosItem>();

			List<DestacadoColeccion> destacadosCol = this.getDestacadosColeccion();

			if (destacadosCol != null && !destacadosCol.isEmpty()) {
				Collections.sort(destacadosCol,
						new Comparator<DestacadoColeccion>() {
							public int compare(DestacadoColeccion destacado1,
									DestacadoColeccion destacado2) {
								return destacado1.getOrden().compareTo(destacado2.getOrden());
							}
						});
				for (DestacadoColeccion destacadoColeccion : destacadosCol) {
					// Each entry's id is looked up as a recursoId. Entries with no matching item
					// are skipped, and found items are flagged as featured.
					ColeccionRecursosItem itemPorId = getItemPorId(destacadoColeccion.getId());
					if (itemPorId != null) {
						itemPorId.setDestacado(true);
						destacados.add(itemPorId);
					}
				}
			}

			List<ColeccionRecursosItem> colRecursosItems = this.getItems();
			// Items already flagged by other means follow in items order. Example: orden 1 → id
			// 40, orden 2 → id 50, plus flagged item 60, gives [40, 50, 60].
			for (ColeccionRecursosItem coleccionRecursosItem : colRecursosItems) {
				// los ya agregados en el orden de los destacados no se repiten
				if (coleccionRecursosItem.getDestacado() && !destacados.contains(coleccionRecursosItem)) {
					destacados.add(coleccionRecursosItem);
				}
			}
		}

		return destacados;
	}

	public List<DestacadoColeccion> getDestacadosColeccion() {
		return destacadosColeccion;
	}

	public void setDestacadosColeccion(
			List<DestacadoColeccion> destacadosColeccion) {
		this.destacadosColeccion = destacadosColeccion;
	}
}

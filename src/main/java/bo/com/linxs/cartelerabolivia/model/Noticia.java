package bo.com.linxs.cartelerabolivia.model;

/**
 * A news item held by Noticias. Nothing reads its members yet.
 */
public class Noticia {
}

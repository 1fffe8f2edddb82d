/*
 * Replacement for the app's own API server (GoazClient, https://api.travel-social.example/api/) and
 * for the tours API (ViatorClient, https://viatorapi.viator.com/service/), neither of which can be
 * had: one small HTTP server on 127.0.0.1 that computes its answers from a JSON data file
 * (stubs/data/menorca.json) holding objects in the JSON shapes the app's model classes read.
 *
 * Under /api/ (answers wrapped as ResponseWrapper, lists as Paginable where the Api declares it):
 *   GET explore/experiences (ne, sw, limit, page, mode, owner), GET explore/places (ne, sw),
 *   GET experience/{id}, GET business/restaurants (ne, sw, price, delivery, from, limit, page),
 *   GET business/accomodations (ne, sw, price, stars, limit, page), GET postal/{id}.
 * Under /viator/ (also wrapped as ResponseWrapper, as ApiViator declares):
 *   GET taxonomy/categories (destId), POST search/products (destId, catId, sortOrder, topX),
 *   GET product (code), GET product/photos (code).
 * GET /img/NAME.png answers a generated picture; data strings starting with /img/ are made
 * absolute URLs of this server. Any other request answers 404.
 */
package replacement;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public class ApiServer {

    // ApiErrorCodes used in the answers
    private static final int CUSTOM_ERROR = 1000, ACTION_FORBIDDEN = 1024, INVALID_BOUNDING_BOX = 2100;

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final JsonNode mData;
    private final HttpServer mServer;

    private ApiServer(JsonNode data, int port) throws IOException {
        mData = data;
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::handle);
        absolutas(mData, "http://127.0.0.1:" + mServer.getAddress().getPort());
        mServer.start();
    }

    /** Starts serving the data file on 127.0.0.1; port 0 takes a free port. */
    public static ApiServer start(File data, int port) throws IOException {
        return new ApiServer(MAPPER.readTree(data), port);
    }

    public static ApiServer start(String json, int port) throws IOException {
        return new ApiServer(MAPPER.readTree(json), port);
    }

    public String goazUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/api/";
    }

    public String viatorUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/viator/";
    }

    public void stop() {
        mServer.stop(0);
    }

    /** Arguments: the data file and the port (0 or none: a free one). Runs until killed. */
    public static void main(String[] args) throws IOException {
        ApiServer server = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("API: " + server.goazUrl());
        System.out.println("Tours: " + server.viatorUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (exchange.getRequestMethod().equals("GET") && path.matches("/img/[^/]+\\.png")) {
                send(exchange, HttpURLConnection.HTTP_OK, "image/png", imagen(path));
                return;
            }
            JsonNode respuesta;
            try {
                respuesta = responder(exchange.getRequestMethod(), path, parametros(exchange.getRequestURI().getRawQuery()), exchange);
            } catch (RuntimeException | JsonProcessingException e) {
                // a malformed parameter or body
                respuesta = error(CUSTOM_ERROR, "Custom error: " + e.getMessage());
            }
            if (respuesta == null)
                send(exchange, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            else
                send(exchange, HttpURLConnection.HTTP_OK, "application/json; charset=utf-8", MAPPER.writeValueAsBytes(respuesta));
        } finally {
            exchange.close();
        }
    }

    /** The wrapped answer for one request, or null for a path this server does not serve. */
    private JsonNode responder(String method, String path, Map<String, String> q, HttpExchange exchange) throws IOException {
        double[] caja;
        try {
            caja = caja(q);
        } catch (RuntimeException e) {
            return error(INVALID_BOUNDING_BOX, "Invalid bounding box arguments");
        }

        switch (method + " " + path) {
            case "GET /api/explore/experiences": {
                boolean oficiales = "official".equals(q.get("owner"));
                List<JsonNode> guias = filtrar(mData.path("experiences"), g -> dentro(caja, g)
                        && (!oficiales || g.path("owner").path("official").asBoolean()));
                if ("small".equals(q.get("mode")))
                    guias.replaceAll(g -> ((ObjectNode) g.deepCopy()).without("groups"));
                return ok(paginar(guias, q));
            }
            case "GET /api/explore/places":
                return ok(MAPPER.createArrayNode().addAll(filtrar(mData.path("places"), p -> dentro(caja, p))));
            case "GET /api/business/restaurants": {
                Set<Integer> precios = enteros(q.get("price"));
                boolean delivery = "1".equals(q.get("delivery"));
                List<JsonNode> restaurantes = filtrar(mData.path("restaurants"), r -> dentro(caja, r)
                        && cumple(precios, simbolos(r.path("price").asText(), Character.CURRENCY_SYMBOL))
                        && (!delivery || r.path("delivery").asBoolean()));
                if (q.get("from") != null) {
                    double[] desde = latLng(q.get("from"));
                    restaurantes.sort(Comparator.comparingDouble(r -> distancia(desde, r)));
                }
                return ok(paginar(restaurantes, q));
            }
            case "GET /api/business/accomodations": {
                Set<Integer> precios = enteros(q.get("price")), estrellas = enteros(q.get("stars"));
                return ok(paginar(filtrar(mData.path("accomodations"), a -> dentro(caja, a)
                        && cumple(precios, simbolos(a.path("price").asText(), Character.CURRENCY_SYMBOL))
                        && cumple(estrellas, simbolos(a.path("stars").asText(), Character.OTHER_SYMBOL))), q));
            }
            case "GET /viator/taxonomy/categories": {
                List<JsonNode> tours = tours(q.get("destId") == null ? null : Integer.parseInt(q.get("destId")), 0);
                return ok(MAPPER.createArrayNode().addAll(filtrar(mData.path("tours").path("categories"),
                        c -> tours.stream().anyMatch(t -> tieneCategoria(t, c.path("id").asInt())))));
            }
            case "POST /viator/search/products": {
                JsonNode busqueda = MAPPER.readTree(exchange.getRequestBody());
                List<JsonNode> tours = tours(busqueda.hasNonNull("destId") ? busqueda.get("destId").asInt() : null, busqueda.path("catId").asInt());
                String orden = busqueda.path("sortOrder").asText();
                String campo = orden.startsWith("PRICE_FROM") ? "price" : orden.startsWith("REVIEW_AVG_RATING") ? "rating" : orden.equals("TOP_SELLERS") ? "rank" : null;
                if (campo != null) {
                    Comparator<JsonNode> comparador = Comparator.comparingDouble(t -> t.path(campo).asDouble());
                    tours.sort(orden.endsWith("_D") ? comparador.reversed() : comparador);
                }
                if (busqueda.hasNonNull("topX")) {
                    // "1-N": the first N, counted from 1
                    String[] rango = busqueda.get("topX").asText().split("-");
                    int desde = Math.min(Math.max(Integer.parseInt(rango[0].trim()) - 1, 0), tours.size());
                    tours = tours.subList(desde, Math.max(desde, Math.min(Integer.parseInt(rango[1].trim()), tours.size())));
                }
                ArrayNode productos = MAPPER.createArrayNode();
                tours.forEach(t -> productos.add(((ObjectNode) t.deepCopy()).without(List.of("reviews", "productPhotos"))));
                return ok(productos);
            }
            case "GET /viator/product":
            case "GET /viator/product/photos": {
                List<JsonNode> tour = filtrar(mData.path("tours").path("products"), t -> t.path("code").asText().equals(q.get("code")));
                if (tour.isEmpty())
                    return error(CUSTOM_ERROR, "Product not found");
                return ok(path.endsWith("/photos") ? MAPPER.createArrayNode().addAll(filtrar(tour.get(0).path("productPhotos"), f -> true)) : tour.get(0));
            }
        }

        String[] partes = path.split("/");
        if (method.equals("GET") && partes.length == 4 && partes[1].equals("api")
                && (partes[2].equals("experience") || partes[2].equals("postal"))) {
            // An unknown id answers ACTION_FORBIDDEN, which the app shows as removed content.
            List<JsonNode> encontrados = filtrar(mData.path(partes[2].equals("experience") ? "experiences" : "postals"),
                    n -> n.path("id").asText().equals(partes[3]) || n.path("name").asText().equals(partes[3]));
            return encontrados.isEmpty() ? error(ACTION_FORBIDDEN, "Action forbidden") : ok(encontrados.get(0));
        }
        return null;
    }

    private List<JsonNode> tours(Integer destino, int categoria) {
        return filtrar(mData.path("tours").path("products"), t -> (destino == null || t.path("primaryDestinationId").asInt() == destino)
                && (categoria == 0 || tieneCategoria(t, categoria)));
    }

    private static boolean tieneCategoria(JsonNode tour, int categoria) {
        for (JsonNode id : tour.path("catIds"))
            if (id.asInt() == categoria) return true;
        return false;
    }

    private static ObjectNode ok(JsonNode data) {
        ObjectNode respuesta = MAPPER.createObjectNode().put("result", 1);
        respuesta.set("data", data);
        return respuesta;
    }

    private static ObjectNode error(int codigo, String mensaje) {
        ObjectNode respuesta = MAPPER.createObjectNode().put("result", 0);
        respuesta.putObject("error").put("code", codigo).put("msg", mensaje);
        return respuesta;
    }

    /**
     * Paginable: the items of page "page" (from 1) of "limit" items, and the count of all. Limit 0
     * (or none) asks for all of them, as the business maps do.
     */
    private static ObjectNode paginar(List<JsonNode> items, Map<String, String> q) {
        int limit = Integer.parseInt(q.getOrDefault("limit", "0"));
        if (limit <= 0) limit = items.size();
        int page = Integer.parseInt(q.getOrDefault("page", "1"));
        ObjectNode paginable = MAPPER.createObjectNode();
        items.stream().skip(Math.max(0, (long) (page - 1) * limit)).limit(limit).forEach(paginable.putArray("result")::add);
        return paginable.put("page", page).put("limit", limit).put("count", items.size());
    }

    private static List<JsonNode> filtrar(JsonNode lista, Predicate<JsonNode> condicion) {
        List<JsonNode> items = new ArrayList<>();
        lista.forEach(n -> {
            if (condicion.test(n)) items.add(n);
        });
        return items;
    }

    /** {neLat, neLng, swLat, swLng} from the ne and sw parameters, or null without them. */
    private static double[] caja(Map<String, String> q) {
        if (q.get("ne") == null && q.get("sw") == null) return null;
        double[] ne = latLng(q.get("ne")), sw = latLng(q.get("sw"));
        if (sw[0] > ne[0] || sw[1] > ne[1]) throw new IllegalArgumentException();
        return new double[]{ne[0], ne[1], sw[0], sw[1]};
    }

    private static double[] latLng(String texto) {
        String[] partes = texto.split(",");
        if (partes.length != 2) throw new IllegalArgumentException("lat,lng: " + texto);
        return new double[]{Double.parseDouble(partes[0].trim()), Double.parseDouble(partes[1].trim())};
    }

    /**
     * Whether an item lies in the box: its own lat/lng, its region's location or, for a guide, any
     * of its entries.
     */
    private static boolean dentro(double[] caja, JsonNode item) {
        if (caja == null) return true;
        List<JsonNode> puntos = new ArrayList<>(List.of(item, item.path("region").path("location")));
        for (JsonNode grupo : item.path("groups"))
            grupo.path("entries").forEach(puntos::add);
        for (JsonNode p : puntos) {
            double lat = p.path("lat").asDouble(), lng = p.path("lng").asDouble();
            if (p.has("lat") && p.has("lng") && lat <= caja[0] && lng <= caja[1] && lat >= caja[2] && lng >= caja[3])
                return true;
        }
        return false;
    }

    /** Enough for ordering: squared degrees with longitude scaled by the latitude. */
    private static double distancia(double[] desde, JsonNode item) {
        double dLat = item.path("lat").asDouble() - desde[0];
        double dLng = (item.path("lng").asDouble() - desde[1]) * Math.cos(Math.toRadians(desde[0]));
        return dLat * dLat + dLng * dLng;
    }

    /** Symbols of one Unicode type in the text: "€€" is price 2, "★★★★ Hotel" 4 stars. */
    private static int simbolos(String texto, int tipo) {
        return (int) texto.codePoints().filter(c -> Character.getType(c) == tipo).count();
    }

    private static Set<Integer> enteros(String lista) {
        Set<Integer> enteros = new HashSet<>();
        if (lista != null && !lista.trim().isEmpty())
            for (String n : lista.split(","))
                enteros.add(Integer.parseInt(n.trim()));
        return enteros;
    }

    private static boolean cumple(Set<Integer> filtro, int valor) {
        return filtro.isEmpty() || filtro.contains(valor);
    }

    private static Map<String, String> parametros(String query) {
        Map<String, String> q = new HashMap<>();
        if (query != null)
            for (String par : query.split("&")) {
                String[] kv = par.split("=", 2);
                q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        return q;
    }

    /** Makes every "/img/..." string of the data an absolute URL of this server. */
    private static void absolutas(JsonNode nodo, String base) {
        if (nodo.isObject()) {
            for (Iterator<Map.Entry<String, JsonNode>> it = nodo.fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> campo = it.next();
                if (campo.getValue().isTextual() && campo.getValue().asText().startsWith("/img/"))
                    campo.setValue(TextNode.valueOf(base + campo.getValue().asText()));
                else
                    absolutas(campo.getValue(), base);
            }
        } else if (nodo.isArray()) {
            ArrayNode array = (ArrayNode) nodo;
            for (int i = 0; i < array.size(); i++) {
                if (array.get(i).isTextual() && array.get(i).asText().startsWith("/img/"))
                    array.set(i, TextNode.valueOf(base + array.get(i).asText()));
                else
                    absolutas(array.get(i), base);
            }
        }
    }

    /** A 320x200 PNG with a diagonal gradient whose two colours come from the name. */
    private static byte[] imagen(String nombre) throws IOException {
        int hash = nombre.hashCode();
        java.awt.Color a = java.awt.Color.getHSBColor((hash & 0xff) / 255f, 0.45f, 0.9f);
        java.awt.Color b = java.awt.Color.getHSBColor(((hash >> 8) & 0xff) / 255f, 0.6f, 0.5f);
        BufferedImage imagen = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 200; y++)
            for (int x = 0; x < 320; x++) {
                float t = (x + y) / 518f;
                imagen.setRGB(x, y, (int) (a.getRed() + (b.getRed() - a.getRed()) * t) << 16
                        | (int) (a.getGreen() + (b.getGreen() - a.getGreen()) * t) << 8
                        | (int) (a.getBlue() + (b.getBlue() - a.getBlue()) * t));
            }
        ByteArrayOutputStream salida = new ByteArrayOutputStream();
        ImageIO.write(imagen, "png", salida);
        return salida.toByteArray();
    }

    private static void send(HttpExchange exchange, int codigo, String tipo, byte[] cuerpo) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", tipo);
        exchange.sendResponseHeaders(codigo, cuerpo.length);
        try (OutputStream salida = exchange.getResponseBody()) {
            salida.write(cuerpo);
        }
    }
}

/*
 * Groups fixed string identifiers into nested interfaces by screen or flow, so callers reference
 * qualified constants such as Eventos.Home.VER instead of literals. Every field is implicitly
 * public, static and final, and nothing here reads or sends them. Values follow two styles: short
 * underscore-joined codes and longer hyphen-joined Spanish paths, some with spaces or non-ASCII
 * letters, so any consumer has to accept both.
 */
package com.valbevan.valbevan.utils.commons;

public interface Eventos {

    interface Guia {
        String GUARDAR = "gui_save";
        String GUARDAR_PREVIEW = "gui_preview_save";
    }

    interface Home {

        String ABRIR_GUIA = "home_gui_open";
        String CLICK_GUIA = "home_gui_tap";

        String ABRIR_GUIA_GRATUITA = "home_freegui_open";
        String CLICK_GUIA_GRATUITA = "home_freegui_tap";

        String CLICK_POSTAL = "home_pos_tap";

        String ABRIR_CODIGO_CANJEABLE = "home_ban_code_tap";
        String ABRIR_TOURS = "home_ban_tour_tap";
        String ABRIR_HOTELES = "home_ban_hotel_tap";
        String ABRIR_VUELOS = "home_ban_fly_tap";
        String ABRIR_CREAR_ALBUM = "hom_ban_album_tap";

        String VER = "home_show";
        /**
         * Home.BUSCAR and Viajes.Hoteles.BUSCAR share a simple name but hold different strings, so
         * the enclosing interface has to be written out.
         */
        String BUSCAR = "home_search";
        String PERMISO_UBICACION = "newuser_locationperm_show";

    }

    interface Explorador {
        String ABRIR_GUIA = "expl_guide_open";
        String GUIA_GUARDAR = "expl_guide_save";
        String GUIA_SCROLL_END = "expl_guide_preview_scrollend";
        String GUIA_INICIAR_COMPRA = "expl_guide_buy_ini";
        String ABRIR_POSTAL = "expl_post_open";

        String POSTAL_LIKE = "expl_post_like";
        String POSTAL_GUARDAR_PLACE = "expl_post_saveplace";


        String ABRIR_HOTEL = "explor_hotels_openhotel";
        String VER_HOTELES = "explor_hotels_seeall";

        String ABRIR_DESTINO_DESTACADO = "expl_search_feat_open";
        String BUSCADOR_ABRIR_EXPLORADOR = "expl_search_result_open";

        /**
         * The suffixes of these three guide constants mark the disjoint count ranges 0, 1 to 3 and
         * 4 or more; a caller picking one by count needs all three to cover every non-negative
         * count.
         */
        String REGION_GUIAS_0 = "expl_reg_guide_0";
        String REGION_GUIAS_1_3 = "expl_reg_guide_1_3";
        String REGION_GUIAS_4_PLUS = "expl_reg_guide_4plus";

        /**
         * Same split for postcards, but with the ranges 0, 1 to 5 and 6 or more, so the bounds
         * differ from the guide set.
         */
        String REGION_POSTALES_0 = "expl_reg_post_0";
        String REGION_POSTALES_1_5 = "expl_reg_post_1_5";
        String REGION_POSTALES_6_PLUS = "expl_reg_post_6plus";

        String PRIMERA_BUSQUEDA_REGION = "expl_search_ini";
        String ABRIR_REGION = "expl_region";
    }

    /**
     * A top-level Hoteles sits beside Viajes.Hoteles, so code importing both must qualify one of
     * them to avoid a name clash.
     */
    interface Hoteles {
        String ABRIR_HOTEL = "hotels_seeall_openhotel";
    }

    /**
     * Declares no constants, so it only reserves the name Feed inside Eventos.
     */
    interface Feed {}

    interface Viajes {
        /**
         * Values under Viajes are hyphen-joined paths that go from section to action, as in
         * viajes-hoteles-resultados-resultado-comprar.
         */
        interface Vuelos {
            String ABRIR = "viajes-vuelos-entrar";
        }

        interface Hoteles {
            String ABRIR = "viajes-hoteles-entrar";
            String BUSCAR = "viajes-hoteles-buscar";
            String LISTAR = "viajes-hoteles-resultados-listar";
            String COMPRAR = "viajes-hoteles-resultados-resultado-comprar";
            String DETALLE = "viajes-hoteles-resultados-resultado-abrir";
        }

        interface Tours {
            String ABRIR = "viajes-tours-entrar";
            String BUSCAR = "viajes-tours-donde";
            String FILTRAR = "viajes-tours-resultados-filtrar";
            String DETALLE = "viajes-tours-resultados-resultado-abrir";
        }
    }

    interface GuiaEdicion {
        /**
         * The value holds the letter ñ, so storing or sending it needs an encoding such as UTF-8
         * that keeps that character.
         */
        String NUEVA_ENTRADA = "experiencia-editar-añadir-lugar";
    }

    interface Perfil {
        /**
         * Several values in Perfil contain a space, unlike the underscore codes elsewhere.
         */
        String EDITAR = "perfil-propio-editor perfil-abrir";
        String ABRIR_LUGAR = "perfil-propio-abrir lugar";

        String ABRIR_SEGUIDORES = "perfil-propio-lista seguidores";
        String ABRIR_SEGUIDOS = "perfil-propio-lista seguidos";

        String ABRIR_AJENO = "perfil-ajeno-abrir";
    }

    interface AlbumViaje {
        String ENTRAR = "alb_own_open";
        String ENTRAR_AJENO = "alb_alien_open";
    }

    interface Guardados {
        String VER = "saved_show";
        String VER_GUIAS = "saved_guides_show";
        String VER_POSTALES = "saved_postcards_show";
        String VER_LUGARES = "saved_places_show";
        String VER_MAPA = "saved_map_show";
        String ABRIR_GUIA_SUGERIDA = "saved_all_related_gui_open";

        /**
         * Each _FILTRO constant mirrors an unfiltered one above and inserts reg into the code, so
         * there is one pair per view.
         */
        String FILTRAR = "saved_reg_show";
        String VER_GUIAS_FILTRO = "saved_reg_guides_show";
        String VER_POSTALES_FILTRO = "saved_reg_postcards_show";
        String VER_LUGARES_FILTRO = "saved_reg_places_show";
        String VER_MAPA_FILTRO = "saved_reg_map_show";
        String ABRIR_GUIA_SUGERIDA_FILTRO = "saved_reg_related_gui_open";
    }

    interface Place {
        String GUARDAR = "place_save";
    }

    interface Postal {
        String GUARDAR = "post_save";

        String NUEVA_PUBLICAR_OK = "postal-nueva-publicar-ok";
        String NUEVA_PUBLICAR_INICIAR = "postal-nueva-publicar-iniciar";
        String NUEVA_EMPEZAR = "postal-nueva-empezar";
        String NUEVA_SELECCIONAR_LUGAR = "postal-nueva-sel.lugar";
        String NUEVA_SELECCIONAR_FOTO = "postal-nueva-sel.foto";
        String NUEVA_TUTORIAL = "postal-nueva-paso0";
    }

    /**
     * Codes here come in _ini and _ok forms, for example gui_buy_ini beside gui_buy_ok.
     */
    interface Conversion {
        String REGISTRO = "register_ok";

        String INICIAR_PROMOCIONAR_GUIA = "gui_share_ini";
        String PUBLICACION_EXPERIENCIA = "gui_pub_ok";
        String COMPARTIR_EXPERIENCIA = "gui_share_ini";

        String INICIAR_COMPRAR_GUIA = "gui_buy_ini";
        String COMPRAR_EXPERIENCIA = "gui_buy_ok";
        String COMPRAR_EXPERIENCIA_GRATUITA = "gui_preview_freebuy_ok";

        String PUBLICACION_POSTAL = "pos_pub_ok";
        String COMPARTIR_POSTAL = "pos_share_ini";
    }

    /**
     * Origen values mix upper and lower case and one contains a space; String.equals matches them
     * only with the same case, so Featured and featured differ.
     */
    interface Origen {
        String BUSCADOR_NUEVO = "buscador_nuevo";
        String EXPLORADOR = "Explore_dest";
        String PLACE = "Place_Detail";
        String FEED = "actividades";
        String LINK_EXTERNO = "Share_link";
        String PERFIL_PROPIO = "Perfil Propio";
        String DESTINO_DESTACADO = "Featured";
        String GUARDADOS = "MySaves";
        String NOTIFICACIONES_IN_APP = "notificaciones";
        String BUSCADO_POR_USUARIO = "UserSearch";
    }

    /**
     * PostalAjena uses post_ codes, which differ from the expl_post_ codes in Explorador, so the
     * two sets do not collide.
     */
    interface PostalAjena {
        String ABRIR = "post_viewer_show";
        String LIKE = "post_like";
        String GUARDAR_PLACE = "post_viewer_place_save";
    }
}

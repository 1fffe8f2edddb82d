/*
 * Wraps the ApiExplorer endpoints for exploring a map area. Each method passes the default
 * Locale's language code and, where a Region is given, its north-east and south-west corners as
 * strings, returning the Call unexecuted. Instances come from getInstance through getClient with
 * Apis.EXPLORE.
 */
package com.valbevan.valbevan.ws.retrofit.client;

import android.content.Context;

import com.valbevan.valbevan.ws.responses.goaz.Paginable;
import com.valbevan.valbevan.ws.responses.goaz.ResponseWrapper;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Region;
import com.valbevan.valbevan.ws.responses.goaz.feed.ExperienciaFeed;
import com.valbevan.valbevan.ws.responses.goaz.place.GoazPlace;
import com.valbevan.valbevan.ws.responses.goaz.postal.Postal;
import com.valbevan.valbevan.ws.retrofit.interfaces.goaz.ApiExplorer;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;

public class ExploreClient extends GoazClient<ApiExplorer>
{
    //----------------- Constructors ---------------- //
    ExploreClient(Context contexto)
    {
        super(contexto, ApiExplorer.class);
    }

    // ----------------- Methods ---------------- //
    public static synchronized ExploreClient getInstance(Context contexto)
    {
        // Synchronized on the class; the cast throws ClassCastException if getClient yields
        // another client type.
        return (ExploreClient)getClient(contexto, Apis.EXPLORE);
    }

    public Call<ResponseWrapper<Paginable<ExperienciaFeed>>> getExperiences(Region region, int limit, int page)
    {
        // Besides bounds and paging, the fixed values "small" and "official" are sent on every
        // call and can't be changed through this method.
        return mRetrofit.getExperiences(Locale.getDefault().getLanguage(), region.getNorthEastToString(), region.getSouthWestToString(), limit, page, "small", "official");
    }

    public Call<ResponseWrapper<ArrayList<Region>>> getPopularDestination()
    {
        return mRetrofit.getPopularDestination(Locale.getDefault().getLanguage());
    }

    public Call<ResponseWrapper<ArrayList<GoazPlace>>> getPlaces(Region region)
    {
        return mRetrofit.getPlaces(Locale.getDefault().getLanguage(), region.getNorthEastToString(), region.getSouthWestToString());
    }

    /**
     * order is forwarded as given, unlike the fixed values in getExperiences.
     */
    public Call<ResponseWrapper<Paginable<Postal>>> getPostals(Region region, int limit, int page, String order)
    {
        return mRetrofit.getPostals(Locale.getDefault().getLanguage(), region.getNorthEastToString(), region.getSouthWestToString(), limit, page, order);
    }
}

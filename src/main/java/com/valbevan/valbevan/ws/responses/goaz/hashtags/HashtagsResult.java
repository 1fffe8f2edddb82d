package com.valbevan.valbevan.ws.responses.goaz.hashtags;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A hashtag found by a search, without its '#', and how many publications carry it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HashtagsResult {

    private String hashtag;
    private long count;

    public String getHashtag() {
        return hashtag;
    }

    public long getCount() {
        return count;
    }
}

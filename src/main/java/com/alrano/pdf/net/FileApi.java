/*
 * Retrofit interface that fetches the raw response body of whatever URL each call passes in.
 */
package com.alrano.pdf.net;

import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface FileApi {
    @GET
    Call<ResponseBody> fetchFile(@Url String name);

}

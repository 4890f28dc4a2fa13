/*
 * Exposes one static download call over a single Retrofit instance that is built once, when the
 * class loads, and shared by every caller.
 */
package com.alrano.pdf.net;

import com.brarevex.wg.config.BackendAddress;
import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class FileService {
    private static final Retrofit retrofit=new Retrofit.Builder()
            .baseUrl(BackendAddress.of("http://download.example/"))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build();
    private static final FileApi fileApi=retrofit.create(FileApi.class);
    /**
     * Returns an unstarted Call that the caller must execute or enqueue; an absolute fileUrl
     * replaces the base address, while a relative one is resolved against it.
     */
    public static Call<ResponseBody> fetchFile(String fileUrl) {
        return fileApi.fetchFile(fileUrl);
    }
}

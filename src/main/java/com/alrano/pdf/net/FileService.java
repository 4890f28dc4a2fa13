package com.alrano.pdf.net;

import h.e0;

import k.b_2;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class FileService {
    /**
     * One shared Retrofit instance; an absolute fileUrl replaces the base url, while a relative
     * one resolves against it.
     */
    private static final Retrofit retrofit=new Retrofit.Builder()
            .baseUrl("http://download.example/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build();
    private static final FileApi fileApi=retrofit.create(FileApi.class);
    public static b_2<e0> fetchFile(String fileUrl) {
        return fileApi.fetchFile(fileUrl);
    }
}

package com.alrano.pdf.net;

import h.e0;

import k.b_2;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface FileApi {
    @GET
    b_2<e0> fetchFile(@Url String name);

}

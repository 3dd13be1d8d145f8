/*
 * Glide module that sets default decoding and replaces the network loader. applyOptions makes
 * RGB_565 the preferred format for bitmaps and GIFs. registerComponents routes
 * GlideUrl-to-InputStream loads through an OkHttp-based loader built on a new HttpClient.
 */
package com.talsatro.nortevan.util

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import decoding.BitmapDecoding
import gifdecoding.GifDecoding
import glidehttp.OkHttpLoaderFactory
import app.delegate.DelegatingHolder
import httpclient.HttpClient
import httpclient.HttpClientBuilder
import imageformat.BitmapFormat
import imagerequests.ImageOptions
import lib.GlideModuleBase

class UnsafeOkHttpGlideModule : GlideModuleBase() {

    // Bitmaps and GIFs are decoded as RGB_565 by default.
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setDefaultRequestOptions(
            ImageOptions()
                .set(BitmapDecoding.formatOption, BitmapFormat.PREFER_RGB_565)
                .set(GifDecoding.formatOption, BitmapFormat.PREFER_RGB_565) as ImageOptions
        )
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Glide's replace drops every loader already registered for the GlideUrl-to-InputStream
        // pair, so this factory alone serves those loads.
        registry.replace(
            com.bumptech.glide.load.model.GlideUrl::class.java, java.io.InputStream::class.java, OkHttpLoaderFactory(HttpClient(HttpClientBuilder()))
        )
    }
}
